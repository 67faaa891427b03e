/*
 * Draws two QR codes into one image and checks two readers from the multi package against it.
 * MultipleBarcodeDetector, wrapped around a QRCodeReader, must return both texts with every result
 * point in the whole image's coordinates. QuadrantSplittingReader must return the top-right code
 * with its points moved back into the image's frame.
 */
package app.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

public class MultiReadersTest {
    /** 400x400 white image: "right" in the top-right quadrant, "left" in the bottom-left one. */
    private static BinaryBitmap twoCodes() throws Exception {
        int[] pixels = new int[400 * 400];
        java.util.Arrays.fill(pixels, 0xffffffff);
        // Each code is a 150-pixel square. "right" covers x 230-379 and y 20-169, and "left"
        // covers x 20-169 and y 230-379, so neither code crosses the middle line at 200.
        draw(pixels, new QRCodeWriter().encode("right", BarcodeFormat.QR_CODE, 150, 150), 230, 20);
        draw(pixels, new QRCodeWriter().encode("left", BarcodeFormat.QR_CODE, 150, 150), 20, 230);
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, pixels)));
    }

    private static void draw(int[] pixels, BitMatrix code, int left, int top) {
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only set modules are painted black, shifted by the code's corner. For the right
                // code, module (0, 0) lands at index 20 * 400 + 230 = 8230.
                if (code.get(x, y)) pixels[(top + y) * 400 + left + x] = 0xff000000;
            }
        }
    }

    @Test
    public void detectorFindsBothCodesInImageCoordinates() throws Exception {
        Result[] results = new MultipleBarcodeDetector(new QRCodeReader()).decodeMultiple(twoCodes());
        Set<String> texts = new HashSet<>();
        for (Result result : results) {
            texts.add(result.getText());
            boolean right = result.getText().equals("right");
            for (ResultPoint point : result.getResultPoints()) {
                // This holds only if the detector reports image coordinates: quadrant-local points
                // of either code would break the x or the y check.
                assertEquals(right, point.getX() > 200);
                assertEquals(right, point.getY() < 200);
            }
        }
        // The texts are kept in a set, so this checks that both codes were read, not how many
        // results came back.
        assertEquals(Set.of("right", "left"), texts);
    }

    @Test
    public void quadrantReaderShiftsPointsOfTheQuadrantItFound() throws Exception {
        Result result = new QuadrantSplittingReader(new QRCodeReader()).decode(twoCodes());
        assertEquals("right", result.getText());
        for (ResultPoint point : result.getResultPoints()) {
            // Points left in quadrant coordinates would lie 200 pixels to the left, below x 230,
            // and fail the check.
            assertTrue(point.getX() > 230 && point.getX() < 380 && point.getY() > 20 && point.getY() < 170);
        }
    }
}
