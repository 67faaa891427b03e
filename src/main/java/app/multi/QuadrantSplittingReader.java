/*
 * Decodes one barcode by trying the wrapped Reader on each quarter of the image in turn (top-left,
 * top-right, bottom-left, bottom-right) and lastly on a centred half-size crop. The first region
 * that decodes wins, and its result points are moved from crop coordinates back to full-image
 * coordinates. Only NotFoundException moves on to the next region; checksum and format errors from
 * any attempt propagate at once, and any failure on the centre crop goes to the caller.
 */
package app.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class QuadrantSplittingReader implements Reader {

    private final Reader delegate;

    public QuadrantSplittingReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public Result decode(BinaryBitmap imageSource) throws NotFoundException, ChecksumException, FormatException {
        return decode(imageSource, null);
    }

    @Override
    public Result decode(BinaryBitmap imageSource, Map<DecodeHintType, ?> imageSize)
            throws NotFoundException, ChecksumException, FormatException {
        int width = imageSource.getWidth();
        int height = imageSource.getHeight();
        // Integer halves: for an odd size the last column or row is in no quadrant, e.g. width 101
        // gives quadrants covering 0..49 and 50..99.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        try {
            // Top-left needs no shift since its origin is the image origin.
            return delegate.decode(imageSource.crop(0, 0, halfWidth, halfHeight), imageSize);
        } catch (NotFoundException topLeftException) {
            // ignore
        }

        try {
            Result result = delegate.decode(imageSource.crop(halfWidth, 0, halfWidth, halfHeight), imageSize);
            // Shifting by halfWidth makes the top-right points refer to the full image.
            shiftPoints(result.getResultPoints(), halfWidth, 0);
            return result;
        } catch (NotFoundException topRightException) {
            // ignore
        }

        try {
            Result result = delegate.decode(imageSource.crop(0, halfHeight, halfWidth, halfHeight), imageSize);
            shiftPoints(result.getResultPoints(), 0, halfHeight);
            return result;
        } catch (NotFoundException bottomLeftException) {
            // ignore
        }

        try {
            Result result = delegate.decode(imageSource.crop(halfWidth, halfHeight, halfWidth, halfHeight), imageSize);
            shiftPoints(result.getResultPoints(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException bottomRightException) {
            // ignore
        }

        // Centre window is half-size and starts a quarter in, e.g. a 200x100 image gives a 100x50
        // window at (50,25).
        int quarterWidth = halfWidth / 2;
        int quarterHeight = halfHeight / 2;
        BinaryBitmap middleCrop = imageSource.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
        Result result = delegate.decode(middleCrop, imageSize);
        shiftPoints(result.getResultPoints(), quarterWidth, quarterHeight);
        return result;
    }

    /**
     * Replaces each non-null point with a copy moved by (dx, dy), writing into the given array; a
     * null array or null entries are left alone.
     */
    private static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        if (points == null) {
            return;
        }

        for (int i = 0; i < points.length; i++) {
            ResultPoint point = points[i];
            if (point != null) {
                points[i] = new ResultPoint(point.getX() + dx, point.getY() + dy);
            }
        }
    }
}
