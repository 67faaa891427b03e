/*
 * Finds groups of three finder patterns, possibly several per image. return__3 scans every
 * iSkip-th row, counting runs of black and white pixels in stateCount and passing each plausible
 * five-run pattern to the inherited handlePossibleCenter. static__3 then reads the collected
 * centers through getPossibleCenters, sorts them by module size and keeps triples of similar size
 * that lie close to a right isosceles triangle. return__3 orders each triple and wraps it as a
 * FinderPatternInfo.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import common.BitMatrix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class try__2 extends FinderPatternFinder {

    /**
     * Bounds for estimatedModuleCount in static__3: a triple spanning fewer than 9 or more than
     * 180 modules is rejected.
     */
    private static final float final__4 = 9.0f;
    private static final float const__4 = 180.0f;
    /**
     * Two neighbours in sorted order stop the inner loops only when their module sizes differ by
     * more than 0.5 pixels and also by at least 5% of the smaller size.
     */
    private static final float super__3 = 0.05f;
    private static final float throw__3 = 0.5f;
    private static final FinderPatternInfo[] class__3 = new FinderPatternInfo[0];

    public try__2(BitMatrix image) {
        super(image);
    }

    public try__2(BitMatrix image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }

    // Sorts finder patterns by estimated module size, largest first
    public static final class try__3
            implements Serializable, Comparator<FinderPattern> {
        private try__3() {
        }

        /**
         * Returns the sign of the difference by hand rather than casting it. With sizes 2.0 and
         * 2.4 the difference 0.4 gives 1, so the larger pattern sorts first, where an int cast
         * would give 0.
         */
        @Override
        public int compare(FinderPattern center1, FinderPattern center2) {
            double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
            return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
        }
    }

    private FinderPattern[][] static__3()
            throws NotFoundException {

        List<FinderPattern> possibleCenters = getPossibleCenters();
        int size = possibleCenters.size();

        // Fewer than three candidates cannot form a triple.
        if (size < 3) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Exactly three candidates are returned as a single triple, without sorting or any of the
        // size and geometry checks below.
        if (size == 3) {
            return new FinderPattern[][]{{
                    possibleCenters.get(0),
                    possibleCenters.get(1),
                    possibleCenters.get(2)
            }};
        }

        // Because sizes now descend, once a pair is too far apart every later partner is even
        // smaller, so the loops below can break instead of continue.
        Collections.sort(possibleCenters, new try__3());
        final List<FinderPattern[]> result = new ArrayList<FinderPattern[]>();
        for (int i1 = 0; i1 < size - 2; i1++) {
            FinderPattern p1 = possibleCenters.get(i1);
            if (p1 == null) {
                continue;
            }
            for (int i2 = i1 + 1; i2 < size - 1; i2++) {
                FinderPattern p2 = possibleCenters.get(i2);
                if (p2 == null) {
                    continue;
                }
                float vModSize12 = (p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize())
                        / Math.min(p1.getEstimatedModuleSize(), p2.getEstimatedModuleSize());
                // Example: sizes 10 and 9 differ by 1 (over 0.5) and by 1/9 ≈ 0.11 relative (over
                // 0.05), so the loop breaks. Sizes 4.0 and 3.8 differ by only 0.2, so the pair is
                // kept.
                if (Math.abs(p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize()) > throw__3
                        && vModSize12 >= super__3) {
                    break;
                }

                for (int i3 = i2 + 1; i3 < size; i3++) {
                    FinderPattern p3 = possibleCenters.get(i3);
                    if (p3 == null) {
                        continue;
                    }
                    float vModSize23 = (p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize())
                            / Math.min(p2.getEstimatedModuleSize(), p3.getEstimatedModuleSize());
                    if (Math.abs(p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize()) > throw__3
                            && vModSize23 >= super__3) {
                        break;
                    }

                    FinderPattern[] test = {p1, p2, p3};

                    ResultPoint.orderBestPatterns(test);
                    FinderPatternInfo info = new FinderPatternInfo(test);
                    float dA = ResultPoint.distance(info.getTopLeft(), info.new__5());
                    float dC = ResultPoint.distance(info.case__4(), info.new__5());
                    float dB = ResultPoint.distance(info.getTopLeft(), info.case__4());
                    // The two sides from the top-left pattern, averaged and divided by the module
                    // size: with dA = dB = 100 and a size of 4 this gives 200 / 8 = 25 modules,
                    // inside 9..180.
                    float estimatedModuleCount = (dA + dB) / (p1.getEstimatedModuleSize() * 2.0f);
                    if (estimatedModuleCount > const__4 || estimatedModuleCount < final__4) {
                        continue;
                    }
                    // The two sides meeting at the top-left pattern must agree within 10% of the
                    // shorter one.
                    float vABBC = Math.abs((dA - dB) / Math.min(dA, dB));
                    if (vABBC >= 0.1f) {
                        continue;
                    }
                    // dCpy is the hypotenuse expected for a right angle at the top-left pattern;
                    // for dA = dB = 100 it is about 141.4, and dC must lie within 10% of it.
                    float dCpy = (float) Math.sqrt(dA * dA + dB * dB);
                    float vPyC = Math.abs((dC - dCpy) / Math.min(dC, dCpy));

                    if (!(vPyC >= 0.1f)) {
                        result.add(test);
                    }
                }
            }
        }

        // Candidates existed but no triple passed the checks.
        if (result.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result.toArray(new FinderPattern[result.size()][]);
    }

    public FinderPatternInfo[] return__3(Map<DecodeHintType, ?> hints)
            throws NotFoundException {

        // Only the presence of the key matters; its value is ignored.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        BitMatrix image = getImage();
        int maxI = image.getHeight();
        int maxJ = image.getWidth();
        // Row step scaled to image height: a height of 1000 gives 3000 / 388 = 7, while a height
        // of 300 gives 2, which is raised to the minimum of 3.
        int iSkip = maxI * 3 / 388;

        if (iSkip < 3 || tryHarder) {
            iSkip = 3;
        }

        final int[] stateCount = new int[5];
        // Rows iSkip-1, 2*iSkip-1 and so on are scanned; image.get(j, i) reads column j of row i.
        for (int i = iSkip - 1; i < maxI; i += iSkip) {
            // Get a row of black/white values
            this.try__4(stateCount);
            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (image.get(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) { // Counting white pixels
                        // A black pixel after a white run starts the next black run, moving to
                        // state 2 or 4.
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else { // White pixel
                    if ((currentState & 1) == 0) { // Counting black pixels
                        if (currentState == 4) { // A winner?
                            if (FinderPatternFinder.foundPatternCross(stateCount)) { // Yes
                                boolean confirmed = this.handlePossibleCenter(stateCount, i, j);
                                if (confirmed) {
                                    this.try__4(stateCount);
                                    currentState = 0;
                                } else { // No, shift counts back by two
                                    this.public__3(stateCount);
                                    // State 3 resumes counting in the fourth run, which is a white
                                    // one.
                                    currentState = 3;
                                }
                            } else { // No, shift counts back by two
                                this.public__3(stateCount);
                                currentState = 3;
                            }
                        } else { // Counting black pixels
                            // A white pixel ending the black run in state 0 or 2 opens the next
                            // white run and counts itself.
                            stateCount[++currentState]++;
                        }
                    } else { // Counting white pixels
                        stateCount[currentState]++;
                    }
                }
            }
            // A pattern that runs into the right edge never meets a closing white pixel, so it is
            // checked here with maxJ as its end column.
            if (FinderPatternFinder.foundPatternCross(stateCount)) {
                this.handlePossibleCenter(stateCount, i, maxJ);
            }
        }

        // Each triple is ordered again because the exactly-three case in static__3 returns its
        // candidates unordered.
        FinderPattern[][] possibleTriplets = this.static__3();
        final List<FinderPatternInfo> result = new ArrayList<FinderPatternInfo>();
        for (FinderPattern[] triplet : possibleTriplets) {
            ResultPoint.orderBestPatterns(triplet);
            result.add(new FinderPatternInfo(triplet));
        }

        if (result.isEmpty()) {
            return class__3;
        }
        return result.toArray(new FinderPatternInfo[result.size()]);
    }

}
