/*
 * Declares an empty class with no fields or methods.
 */
package cn.torvolix.utils;

public class UtilsPlaceholder {
}
