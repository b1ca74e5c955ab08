/*
 * Defers one of two WalletRx payment calls. Both receive the same access token, key id, Integer
 * data and Map extra, and mMode picks which call runs.
 */
package com.galnedex.wallet.rx;

import java.util.Map;
import java.util.concurrent.Callable;

public final class WalletRxIntegerMapTask implements Callable {

    public final Integer mData;
    public final Map mExtra;
    public final int mMode;
    public final WalletRx walletRx;
    public final String mAccessToken;
    public final Integer mKeyId;

    public WalletRxIntegerMapTask(WalletRx walletRx, String accessToken, Integer keyId, Integer data,
            Map extra, int mode) {
        this.mMode = mode;
        this.walletRx = walletRx;
        this.mAccessToken = accessToken;
        this.mKeyId = keyId;
        this.mData = data;
        this.mExtra = extra;
    }

    @Override
    public final Object call() {
        // Mode 0 calls pay and any other mode calls preparePayment. The fields are passed as
        // stored, so a null key id, data or map reaches the WalletRx method unchanged.
        switch (mMode) {
            case 0:
                Integer keyId = mKeyId;
                Map extra = mExtra;
                return WalletRx.pay(walletRx, mAccessToken, keyId, mData, extra);
        }
        Integer keyId2 = mKeyId;
        Map extra2 = mExtra;
        return WalletRx.preparePayment(walletRx, mAccessToken, keyId2, mData, extra2);
    }
}
