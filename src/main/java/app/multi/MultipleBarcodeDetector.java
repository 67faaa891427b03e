/*
 * Finds several barcodes in one bitmap by decoding with a wrapped Reader, then recursively
 * decoding the strips left of, above, right of and below each code it finds. Each recursive call
 * works on a crop, so the crop's top-left offset is carried along and added to the result points
 * to map them back to the full image. All levels add to one shared result list, and a result whose
 * text matches one already kept is not added again. Recursion stops past depth 4 or when a side
 * has too little margin, and an empty list becomes NotFoundException.
 */
package app.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultipleBarcodeDetector implements MultipleBarcodeReader {

    /**
     * Margin in pixels a side must have beyond the found code before that side is searched again.
     */
    private static final int MIN_DIMENSION = 100;
    /**
     * Depth starts at 0 and only depth above this returns early, so levels 0 through 4 are
     * decoded, five in all.
     */
    private static final int MAX_DEPTH = 4;

    private final Reader delegate;

    public MultipleBarcodeDetector(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap imageSource) throws NotFoundException {
        return decodeMultipleWithHints(imageSource, null);
    }

    @Override
    public Result[] decodeMultipleWithHints(BinaryBitmap imageSource, Map<DecodeHintType, ?> imageSize)
            throws NotFoundException {
        List<Result> results = new ArrayList<>();
        // Starts on the full image with zero offset and depth 0; subdivide fills results in place.
        subdivide(imageSource, imageSize, results, 0, 0, 0);

        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }

        return results.toArray(new Result[results.size()]);
    }

    private void subdivide(BinaryBitmap imageSource, Map<DecodeHintType, ?> imageSize, List<Result> results,
            int offsetX, int offsetY, int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }

        Result result;
        try {
            // Any ReaderException (not found, checksum or format) ends only this branch, so a
            // failing sub-region never fails the whole call.
            result = delegate.decode(imageSource, imageSize);
        } catch (ReaderException e) {
            return;
        }

        // Duplicates are matched by text alone, ignoring position; a duplicate is still used below
        // to split the region further.
        boolean duplicate = false;
        for (Result existing : results) {
            if (existing.getText().equals(result.getText())) {
                duplicate = true;
                break;
            }
        }
        if (!duplicate) {
            results.add(offsetResult(result, offsetX, offsetY));
        }

        // These points are in this crop's coordinates; without any, there is nothing to split
        // around.
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return;
        }

        int width = imageSource.getWidth();
        int height = imageSource.getHeight();
        // The bounding box starts inverted (min at the far edge, max at 0) so real points pull
        // each bound inward.
        float minX = width;
        float minY = height;
        float maxX = 0;
        float maxY = 0;

        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            float x = point.getX();
            float y = point.getY();
            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        // Example: in a 400x300 crop with the code spanning x 150 to 250, the left strip of width
        // 150 is searched since 150 > 100, and the right strip from 250 since 250 < 300.
        if (minX > MIN_DIMENSION) {
            // Left and top strips begin at the crop origin, so the offset passes through
            // unchanged.
            subdivide(imageSource.crop(0, 0, (int) minX, height), imageSize, results, offsetX, offsetY, depth + 1);
        }
        if (minY > MIN_DIMENSION) {
            subdivide(imageSource.crop(0, 0, width, (int) minY), imageSize, results, offsetX, offsetY, depth + 1);
        }
        if (maxX < width - MIN_DIMENSION) {
            // The right strip starts at maxX truncated to int; adding startX to offsetX maps
            // points found there back to outer coordinates.
            int startX = (int) maxX;
            subdivide(imageSource.crop(startX, 0, width - startX, height), imageSize,
                    results, offsetX + startX, offsetY, depth + 1);
        }
        if (maxY < height - MIN_DIMENSION) {
            // Same for the bottom strip, shifting offsetY by startY.
            int startY = (int) maxY;
            subdivide(imageSource.crop(0, startY, width, height - startY), imageSize,
                    results, offsetX, offsetY + startY, depth + 1);
        }
    }

    /**
     * Builds a new Result with each non-null point moved by the offset, keeping text, raw bytes,
     * bit count, format, timestamp and metadata; null entries stay null and a null point array
     * returns the original Result.
     */
    private static Result offsetResult(Result result, int offsetX, int offsetY) {
        ResultPoint[] originalPoints = result.getResultPoints();
        if (originalPoints == null) {
            return result;
        }

        ResultPoint[] newPoints = new ResultPoint[originalPoints.length];
        for (int i = 0; i < originalPoints.length; i++) {
            ResultPoint point = originalPoints[i];
            if (point != null) {
                newPoints[i] = new ResultPoint(point.getX() + offsetX, point.getY() + offsetY);
            }
        }

        Result newResult = new Result(result.getText(), result.getRawBytes(), result.getNumBits(),
                newPoints, result.getBarcodeFormat(), result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }
}
