/*
 * Fixed reward item that always reports an amount of 1 and an empty type.
 */
package com.google.android.gms.ads.rewarded;

final class new__2 implements RewardItem {
    public new__2() {
    }

    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "";
    }
}
