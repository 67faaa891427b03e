package upload;

import com.pridelix.wcs.android.network.class__2;

/**
 * The answer to an upload request. The fields stay null until whoever parses the response sets
 * them.
 */
public class UploadResult extends class__2 {
    public String content;
    public String reason;
    public String errorMessage;
}
