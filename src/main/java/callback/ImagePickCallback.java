package callback;

import android.content.Intent;

/**
 * Receives the result Intent of a picture picked from the album (see ImagePicker).
 */
public interface ImagePickCallback {

    void onImagePicked(Intent data);
}
