package contract;

import android.graphics.Bitmap;
import android.view.TextureView;

import Callbacks.LanguageOption;

import callback.RecognizeCallback;

import cn.torvolix.utils.helper.CameraHelper;

import views.ImageSaveView;

/**
 * The camera/album translation screen: camera preview target, OCR result receiver, language bar
 * and the view of ImageSavePresenter.
 */
public interface CameraView extends ImageSaveView, CameraHelper.PreviewTarget, RecognizeCallback,
        TextureView.SurfaceTextureListener, LanguageOption {

    // Shows a captured or picked picture in place of the preview
    void showBitmap(Bitmap bitmap);
}
