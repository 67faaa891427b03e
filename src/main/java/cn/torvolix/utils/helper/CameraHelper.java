/*
 * Runs the back camera with id "0" through camera2 for a live preview on a TextureView and
 * full-size JPEG stills. openCamera sizes an ImageReader to the largest JPEG output and picks a
 * preview size, then opens the device once CAMERA permission is held; stateCallback's onOpened
 * stores the device and builds a session carrying both the preview and reader surfaces with a
 * repeating preview request. takePicture pauses that preview and sends one still capture to the
 * reader; captureCallback resumes the preview, and imageAvailableListener turns the JPEG into a
 * bitmap for the cache and the PreviewTarget. The PreviewTarget and minimum preview size must be
 * set before opening, since the session and size choice read them.
 */
package cn.torvolix.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.torvolix.application.BoxApplication;

import com.garnorio.utils.BitmapUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper
{
    private static volatile CameraHelper instance = null;
    /**
     * Maps the display rotation to the JPEG_ORIENTATION sent with a still, e.g. a display at
     * ROTATION_90 yields 0 degrees and ROTATION_0 yields 90.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    /**
     * Static, so every CameraHelper shares them; chooseOptimalSize uses them as lower bounds and
     * their default 0 lets any size pass.
     */
    public static int minPreviewWidth;
    public static int minPreviewHeight;

    static
    {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    private CameraDevice cameraDevice;
    private CaptureRequest previewRequest;
    private CaptureRequest.Builder previewBuilder;
    private CaptureRequest.Builder stillBuilder;
    private Size previewSize;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    /**
     * Used both for reading characteristics and for opening the device, so the chosen sizes always
     * belong to the camera that is opened.
     */
    private String cameraId = "0";
    private final int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
    private PreviewTarget previewTarget;

    public CameraHelper()
    {
    }

    public static CameraHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (CameraHelper.class)
            {
                if (instance == null) instance = new CameraHelper();
            }
        }
        return instance;
    }

    public void setPreviewTarget(PreviewTarget previewTarget)
    {
        this.previewTarget = previewTarget;
    }

    public void setMinPreviewSize(int w, int h)
    {
        minPreviewWidth = w;
        minPreviewHeight = h;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void openWithTexture(@NonNull Activity activity,
                                TextureView textureView,
                                TextureView.SurfaceTextureListener surfaceTextureListener)
    {
        // When the surface is not ready yet nothing is opened here; only the supplied listener is
        // attached to the view.
        if (textureView.isAvailable())
        {
            if (cameraDevice == null)
            {
                openCamera(activity);
            }
        } else
        {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void openCamera(Activity activity)
    {
        CameraManager cameraManager = (CameraManager) getAppContext().getSystemService(Context.CAMERA_SERVICE);
        // Outputs are prepared before the permission check so the reader and previewSize already
        // exist when onOpened builds the session.
        setUpCameraOutputs(cameraManager);
        try
        {
            // Without permission this call only requests it with request code 1 and does not open
            // the camera; openCamera has to run again after it is granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            else
                cameraManager.openCamera(cameraId, stateCallback, null);
        } catch (CameraAccessException e)
        {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void takePicture(@NonNull Activity activity)
    {
        try
        {
            // Returns silently until onOpened and onConfigured have both run.
            if (cameraDevice == null || captureSession == null) return;
            stillBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            stillBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest
                    .CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            stillBuilder.addTarget(imageReader.getSurface());
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            stillBuilder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
            // Stops the repeating preview so the still capture runs on its own; captureCallback
            // starts the preview again when the capture completes or fails.
            captureSession.stopRepeating();
            CaptureRequest captureRequest = stillBuilder.build();
            captureSession.capture(captureRequest, captureCallback, null);
        } catch (CameraAccessException e)
        {
            e.printStackTrace();
        }

    }

    private TextureView getTextureView()
    {
        if (previewTarget != null)
        {
            return previewTarget.getTextureView();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setUpCameraOutputs(@NonNull CameraManager cameraManager)
    {
        try
        {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Largest JPEG size by area, e.g. 4000x3000 beats 3840x2160; the reader keeps at most
            // 2 images at once.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new AreaComparator());
            // The old reader is closed before being replaced so repeated openCamera calls do not
            // keep earlier readers open.
            if (imageReader != null) imageReader.close();
            imageReader = ImageReader.newInstance(largest.getWidth(),
                    largest.getHeight(),
                    ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(imageAvailableListener, null);
            previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),
                    minPreviewWidth,
                    minPreviewHeight, largest);
        } catch (CameraAccessException e)
        {
            e.printStackTrace();
        } catch (NullPointerException ignored)
        {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    private static Size chooseOptimalSize(Size[] outputSizes,
                                          int minWidth, int minHeight, @NonNull Size largest)
    {
        List<Size> bigEnough = new ArrayList<>();
        int w = largest.getWidth();
        int h = largest.getHeight();
        for (Size option : outputSizes)
        {
            // Keeps sizes with the same aspect ratio as the largest JPEG in integer math: with
            // largest 4000x3000, 1440x1080 matches because 1440*3000/4000 is 1080, and then it
            // must also reach the minimum width and height.
            if (option.getHeight() == option.getWidth() * h / w && option.getWidth() >= minWidth &&
                    option.getHeight() >= minHeight)
            {
                bigEnough.add(option);
            }
        }
        if (bigEnough.size() > 0)
        {
            // The smallest matching size by area wins; with no match the first listed size is used
            // whatever its ratio or size.
            return Collections.min(bigEnough, new AreaComparator());
        } else
        {
            return outputSizes[0];
        }
    }

    /**
     * Clearing the field lets openWithTexture open the camera again. The session closes with the
     * device and is dropped too; the reader is left untouched.
     */
    public void closeCamera()
    {
        if (cameraDevice != null)
        {
            cameraDevice.close();
            cameraDevice = null;
        }
        captureSession = null;
    }

    /**
     * Both outcomes resume the preview with the stored previewRequest, so the preview halted by
     * takePicture restarts even after a failed capture.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
        {
            stillBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            stillBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata
                    .CONTROL_AE_STATE_CONVERGED);
            try
            {
                captureSession.setRepeatingRequest(previewRequest, null, null);
            } catch (CameraAccessException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure)
        {
            super.onCaptureFailed(session, request, failure);
            try
            {
                captureSession.setRepeatingRequest(previewRequest, null, null);
            } catch (CameraAccessException e)
            {
                e.printStackTrace();
            }
        }
    };

    private ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener()
    {
        @Override
        public void onImageAvailable(ImageReader reader)
        {
            // A JPEG image has a single plane, so plane 0 holds the whole encoded file; its bytes
            // are copied out before decoding.
            Image image = reader.acquireNextImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The bitmap is turned a fixed 90 degrees, then cached and passed to the target.
            bitmap = BitmapUtils.rotateBitmap(bitmap, 90);
            BitmapUtils.saveToCache(getAppContext(), bitmap);
            if (previewTarget != null) previewTarget.onBitmapCaptured(bitmap);
            // Closing the image frees one of the reader's two slots; without it later captures
            // could not be acquired.
            image.close();
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createCameraPreviewSession()
    {
        // The buffer is sized to previewSize so the preview stream uses the size picked in
        // setUpCameraOutputs.
        SurfaceTexture surfaceTexture = getTextureView().getSurfaceTexture();
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        Surface previewSurface = new Surface(surfaceTexture);
        try
        {
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest
                    .CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewBuilder.addTarget(previewSurface);
            // Registering the reader surface in the session as well lets takePicture target it
            // later without reconfiguring.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface,
                    imageReader.getSurface()), new CameraCaptureSession.StateCallback()
            {
                @Override
                public void onConfigured(CameraCaptureSession session)
                {
                    try
                    {
                        // Kept in a field so captureCallback can restart the same preview after a
                        // still capture.
                        previewRequest = previewBuilder.build();
                        captureSession = session;
                        captureSession.setRepeatingRequest(previewRequest, null,
                                null);
                    } catch (CameraAccessException e)
                    {
                        e.printStackTrace();
                    }
                }

                // On failure no session is stored, so captureSession stays null and takePicture
                // keeps returning early.
                @Override
                public void onConfigureFailed(CameraCaptureSession session)
                {

                }
            }, null);
        } catch (CameraAccessException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Orders sizes by pixel area; the long products keep large sizes from overflowing int and
     * signum reduces the difference to -1, 0 or 1.
     */
    public static class AreaComparator implements Comparator<Size>
    {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public int compare(Size o1, Size o2)
        {
            return Long.signum((long) o1.getWidth() * o1.getHeight() - (long) o2.getWidth() * o2.getHeight());
        }
    }

    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback()
    {
        @Override
        public void onDisconnected(CameraDevice camera)
        {
            // Disconnection and errors both release the given device and the stored one.
            camera.close();
            closeCamera();
        }

        @Override
        public void onError(CameraDevice camera, int error)
        {
            camera.close();
            closeCamera();
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onOpened(CameraDevice camera)
        {
            // The device is stored before building the session because createCameraPreviewSession
            // reads it.
            cameraDevice = camera;
            createCameraPreviewSession();
        }
    };

    /**
     * Uses the application object as context, so camera service lookups and cache writes do not
     * depend on the activity.
     */
    private Context getAppContext()
    {
        return BoxApplication.instance;
    }

    /**
     * Supplies the view the preview draws into and receives each decoded, rotated capture.
     */
    public interface PreviewTarget
    {
        TextureView getTextureView();

        void onBitmapCaptured(Bitmap bitmap);
    }
}
