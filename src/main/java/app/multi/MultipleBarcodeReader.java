/*
 * Contract for decoding every barcode found in one bitmap, optionally guided by decode hints,
 * declared to throw NotFoundException when none is found.
 */
package app.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

public interface MultipleBarcodeReader {
    Result[] decodeMultiple(BinaryBitmap imageSource) throws NotFoundException;

    Result[] decodeMultipleWithHints(BinaryBitmap imageSource, Map<DecodeHintType, ?> map) throws NotFoundException;
}
