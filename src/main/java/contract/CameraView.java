package contract;

import android.graphics.Bitmap;
import android.view.TextureView;

import callback.RecognizeCallback;

import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.utils.helper.CameraHelper;

import views.ImageSaveView;

/**
 * The camera/album translation screen: camera preview target, OCR result receiver and the view of
 * ImageSavePresenter.
 */
public interface CameraView extends ImageSaveView, CameraHelper.PreviewTarget, RecognizeCallback,
        TextureView.SurfaceTextureListener {

    void onCameraPermission(boolean granted);

    // Shows a captured or picked picture in place of the preview
    void showBitmap(Bitmap bitmap);

    void onReload();

    // position: which language of the pair was tapped
    void onSourceChanged(int position);

    void onLanguageTransformed(int fromWhere, LanguageTransBean languageTransBean);
}
