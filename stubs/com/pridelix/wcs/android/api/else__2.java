// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.api;

/**
 * Describes the next file to upload: its file name, its key on the server and its MIME type.
 */
public class else__2 {
    public String try__4;
    public String new__5;
    public String case__4;
}
