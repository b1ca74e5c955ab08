/*
 * An RxJava Action that runs a WalletRx call with no result. Mode 0 calls logout, and any nonzero
 * mode calls reset.
 */
package com.galnedex.wallet.rx;

import io.reactivex.functions.Action;

public final class WalletRxVoidTask implements Action {

    public final int mMode;
    public final WalletRx walletRx;

    public WalletRxVoidTask(WalletRx walletRx, int mode) {
        this.mMode = mode;
        this.walletRx = walletRx;
    }

    @Override
    public final void run() {
        int mode = mMode;
        if (mode != 0) {
            WalletRx.reset(walletRx);
            return;
        }
        WalletRx.logout(walletRx);
    }
}
