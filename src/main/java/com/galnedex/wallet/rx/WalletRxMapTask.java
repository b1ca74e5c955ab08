/*
 * Defers a WalletRx form call on the stored Map. Mode 0 calls submitForm and any other mode calls
 * validateForm, passing the same map either way.
 */
package com.galnedex.wallet.rx;

import java.util.Map;
import java.util.concurrent.Callable;

public final class WalletRxMapTask implements Callable {

    public final Map mParams;
    public final int mode;
    public final WalletRx walletRx;

    public WalletRxMapTask(WalletRx walletRx, Map params, int mode) {
        this.mode = mode;
        this.walletRx = walletRx;
        this.mParams = params;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return WalletRx.submitForm(walletRx, mParams);
        }
        return WalletRx.validateForm(walletRx, mParams);
    }
}
