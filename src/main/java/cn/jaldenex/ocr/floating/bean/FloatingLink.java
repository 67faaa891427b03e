/*
 * Plain holder for a single link URL string.
 */
package cn.jaldenex.ocr.floating.bean;

public class FloatingLink {

    public String linkUrl;
}
