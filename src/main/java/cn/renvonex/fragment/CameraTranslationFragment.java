/*
 * Drives a camera translation screen with a live camera preview on a TextureView, a still picture
 * taken from the camera or picked from the album, and an OCR overlay drawn on top of that picture.
 * Lifecycle and surface callbacks open and close the camera through the CameraHelper singleton.
 * When a picture arrives, showBitmap stores it in the bitmap field, hides the preview and swaps
 * the bottom controls. Save, rotate and translate all act on that stored bitmap, and onOcrResult
 * renders the returned text blocks into translateContent and shows that rendering as a bitmap over
 * the picture. The language pair lives in the presenter and is refreshed through translate when
 * fromWhere is 3.
 */
package cn.renvonex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jaldenex.ocr.aidl.OcrRequestController;
import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.floating.widget.FloatingTranslateContentView;
import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.presenter.ImageSavePresenter;
import cn.torvolix.utils.LanguageTransHelper;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.helper.CameraHelper;
import cn.torvolix.utils.helper.ImagePicker;
import cn.torvolix.utils.user.UserManager;
import cn.torvolix.widget.custom.LanguageTransformLayout;
import cn.torvolix.widget.toolbar.CameraTransTitleBarLayout;

import com.garnorio.utils.BitmapUtils;
import com.garnorio.utils.ToastUtils;
import com.garnorio.utils.LogUtil;
import com.garnorio.utils.DisplayUtil;

import java.util.List;

import app.ui.binding.CameraTranslationBinding;
import callback.ImagePickCallback;
import contract.CameraView;
import navigation.Navigator;

public class CameraTranslationFragment extends ActionBarBgFragment<ImageSavePresenter, CameraTranslationBinding> implements CameraView {

    @Override
    public String getPageName() {
        return "CameraTranslationFragment";
    }

    /**
     * When the translated overlay is on screen, this hides it and returns true instead of the base
     * result; otherwise the base class decides.
     */
    @Override
    public boolean isLazyLoad() {
        if (transImageView.getVisibility() == View.VISIBLE) {
            transImageView.setVisibility(View.GONE);
            return true;
        }
        return super.isLazyLoad();
    }

    @Override
    public int getToolbarLayoutId() {
        return 0;
    }

    /**
     * These views are looked up in onRootViewAttached, and the methods below read them only after
     * that has run.
     */
    private TextureView textureView;
    private ImageView transImageView;
    private ImageView imageView;
    private LanguageTransformLayout languageTransformLayout;
    private FloatingTranslateContentView translateContent;

    /**
     * A true value swaps the two languages of the presenter's bean under index 3; false opens the
     * language picker for index 3 at position 1 instead.
     */
    @Override
    public void onTransformChanged(boolean granted) {
        if (granted) {
            LanguageUtils.getInstance().swapLanguages(3, presenter.getLanguageBean());
        } else {
            Navigator.openLanguageSelect(activity, 3, 1, presenter.getLanguageBean());
        }
    }

    /**
     * 返回Camera预览的目标表面。
     *
     * @return 用于显示相机实时内容的 TextureView
     */
    @Override
    public TextureView getTextureView() {
        return textureView;
    }


    @Override
    public CameraTranslationBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return CameraTranslationBinding.inflate(inflater, parent, false);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        //语言变化的监听
        LanguageTransHelper.getInstance().addItem(this);
        ((CameraTransTitleBarLayout) findView(R.id.title_bar)).setLanguage(this);
        languageTransformLayout = (LanguageTransformLayout) findView(R.id.layout_language_transform);
        languageTransformLayout.setOnLanguageTransformListener(this);
        // The presenter must hold the index 3 bean before setLanguage reads it back on the next
        // line, and before onTransformChanged or onLanguageClick pass it on.
        presenter.setLanguageBean(LanguageUtils.getInstance().getTransBean(3));
        languageTransformLayout.setLanguage(presenter.getLanguageBean());
        textureView = (TextureView) findView(R.id.textureView);
        // Registering this fragment for surface callbacks means the camera opens in
        // onSurfaceTextureAvailable once the preview surface exists.
        textureView.setSurfaceTextureListener(this);
        // 向 CameraHelper 传递该 Fragment 作为预览目标
        CameraHelper.getInstance().setPreviewTarget(this);
        imageView = (ImageView) findView(R.id.iv_show_image);
        translateContent = (FloatingTranslateContentView) findView(R.id.translate_content);
        transImageView = (ImageView) findView(R.id.iv_show_trans_image);
        // Holding a finger on the overlay reveals the original picture. ACTION_DOWN makes it
        // INVISIBLE, which keeps its layout space, and returns true so the view keeps getting the
        // gesture and sees ACTION_UP, which shows it again.
        transImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        transImageView.setVisibility(View.INVISIBLE);
                        return true;
                    case MotionEvent.ACTION_UP:
                        transImageView.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        binding.takePictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured picture comes back through onBitmapCaptured, which sets account
                // type 3 before showing it.
                CameraHelper.getInstance().takePicture(activity);
            }
        });
        binding.toAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.getInstance().pickImage(activity, new ImagePickCallback() {
                    @Override
                    public void onImagePicked(Intent data) {
                        Bitmap bitmap = ImagePicker.getInstance().decodeBitmap(data);
                        if (bitmap != null) {
                            // Album pictures set account type 2, the value later handed to
                            // checkTranslateTimes; a failed decode leaves the screen unchanged.
                            BoxApplication.instance.setAccountType(2);
                            showBitmap(bitmap);
                        }
                    }
                });
            }
        });
        binding.savePicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a picture already stored by showBitmap; with none, the tap does
                // nothing.
                if (bitmap != null) {
                    presenter.saveImage(bitmap);
                }
            }
        });
        binding.rotatePicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes 90 to rotateBitmap on the current picture and stores the result,
                // so turns add up across taps, and later save and translate use the turned
                // picture.
                Bitmap rotate = BitmapUtils.rotateBitmap(bitmap, 90);
                bitmap = rotate;
                showBitmap(bitmap);
            }
        });
        binding.syncTranslateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is shown before the request starts. The screen dpi (e.g. 440)
                // is sent, which recognize2 reads to turn text heights into text sizes.
                if (UserManager.getInstance().checkTranslateTimes(activity, BoxApplication.instance.getAccountType(), true)) {
                    onLoadingChange(getString(R.string.text_translating), false);
                    int density = DisplayUtil.getInstance().getDisplayMetrics().densityDpi;
                    OcrRequestController.getInstance().startImageRecognize("cameraTranslation", bitmap, density, true, CameraTranslationFragment.this);
                }
            }
        });
        // A picture passed in through the presenter's intent is shown at once, with the same
        // account type 2 as an album pick; the local bitmap shadows the field, which showBitmap
        // sets.
        if (presenter.intent != null) {
            Bitmap bitmap = ImagePicker.getInstance().decodeBitmap(presenter.intent);
            if (bitmap != null) {
                BoxApplication.instance.setAccountType(2);
                showBitmap(bitmap);
            }
        }
    }

    /**
     * 显示bitmap
     */
    @Override
    public void showBitmap(Bitmap showBitmap) {
        // Null input is ignored, leaving the current picture and layout as they are. Otherwise the
        // field is replaced first, since save, rotate, translate and onOcrResult all read it, and
        // the live preview gives way to the picture controls.
        if (showBitmap != null) {
            bitmap = showBitmap;
            textureView.setVisibility(View.GONE);
            binding.hasPictureLayout.setVisibility(View.VISIBLE);
            binding.toTakePhotoLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(showBitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to ImagePicker after the base handling.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the addItem in onRootViewAttached, so the helper stops holding this
        // fragment.
        LanguageTransHelper.getInstance().removeItem(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is paired with onResume: the camera is released whenever the page leaves the
        // foreground and reopened through openWithTexture on return.
        CameraHelper.getInstance().closeCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraHelper.getInstance().openWithTexture(activity, textureView, this);
    }


    @Override
    public void onSwapCancelled() {
        finishActivity();
    }

    private Bitmap bitmap;


    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // The surface's width and height go to setMinPreviewSize before openCamera, so the helper
        // has them when it opens.
        CameraHelper.getInstance().setMinPreviewSize(width, height);
        CameraHelper.getInstance().openCamera(activity);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        CameraHelper.getInstance().closeCamera();
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    @Override
    public void onLanguageClick(int position) {
        Navigator.openLanguageSelect(activity, 3, position, presenter.getLanguageBean());
    }

    @Override
    public void translate(int fromWhere, LanguageTransBean languageTransBean) {
        // Only updates for index 3 are taken, the slot this screen reads and writes; any other
        // fromWhere is ignored.
        if (fromWhere == 3) {
            presenter.setLanguageBean(languageTransBean);
            languageTransformLayout.setLanguage(languageTransBean);
        }
    }

    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        BoxApplication.instance.setAccountType(3);
        showBitmap(bitmap);
    }

    @Override
    public void onOcrResult(List<OCRResultBean> list) {
        LogUtil.logErrorPair("hhhhh","1-onOcrResultSuc");
        hideWaitDialog();
        // The overlay view is sized to the picture's pixel size, so a 3000 by 4000 bitmap gives a
        // 3000 by 4000 layout and the text blocks line up with the picture. It is then drawn
        // offscreen at that size on the color_transparent_70 background and shown on
        // transImageView.
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        ViewGroup.LayoutParams params = translateContent.getLayoutParams();
        params.width = picWidth;
        params.height = picHeight;
        translateContent.setLayoutParams(params);
        // 设置 OCR 文本块到 translateContent
        translateContent.setOcrResultList(list);
        Bitmap viewBitmap = BitmapUtils.createViewBitmap(translateContent,picWidth,picHeight,getResources().getColor(R.color.color_transparent_70));
        // A null rendering leaves transImageView as it was.
        if (viewBitmap != null) {
            transImageView.setVisibility(View.VISIBLE);
            transImageView.setImageBitmap(viewBitmap);
        }
    }

    @Override
    public void onOcrFailed(String callback) {
        // The failure handling is posted to the main thread before it touches the dialog and
        // toast. A null or empty message falls back to the generic failure text.
        BoxApplication.instance.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.logErrorPair("hhhhh","1-onOcrResultFail");
                hideWaitDialog();
                String str = getString(R.string.toast_translation_fail);
                if (!TextUtils.isEmpty(callback)) {
                    str = callback;
                }
                ToastUtils.getInstance().showShort(str);
            }
        });
    }
}
