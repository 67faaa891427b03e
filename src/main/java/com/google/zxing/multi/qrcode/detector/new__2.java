/*
 * Locates several finder-pattern sets in one image and returns one detector result per set.
 * while__3 takes the optional result-point callback from the hints, has try__2.return__3 produce
 * the candidate FinderPatternInfo sets, and converts each one with the inherited
 * processFinderPatternInfo.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.public__2;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import common.BitMatrix;
import common.DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class new__2 extends Detector {
    private static final DetectorResult[] case__4 = new DetectorResult[0];

    public new__2(BitMatrix image) {
        super(image);
    }

    public DetectorResult[] while__3(Map<DecodeHintType, ?> hints)
            throws NotFoundException {

        final BitMatrix image = this.getImage();
        // A value stored under NEED_RESULT_POINT_CALLBACK must be a ResultPointCallback, or the
        // cast throws.
        ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints
                .get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

        try__2 finder = new try__2(image, resultPointCallback);
        final FinderPatternInfo[] infos = finder.return__3(hints);

        if (infos.length == 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        final List<DetectorResult> result = new ArrayList<DetectorResult>();
        for (final FinderPatternInfo info : infos) {
            // A set that fails with public__2 is skipped, so one bad candidate does not discard
            // the others.
            try {
                result.add(processFinderPatternInfo(info));
            } catch (final public__2 e) {
                // ignore
            }
        }
        // When every set failed, the shared empty array is returned rather than an exception.
        if (result.isEmpty()) {
            return case__4;
        }
        return result.toArray(new DetectorResult[result.size()]);
    }

}
