/*
 * Defers a WalletRx transaction call on the long value v. Mode 0 calls getTransaction, and any
 * nonzero mode, not just 1, calls cancelTransaction.
 */
package com.galnedex.wallet.rx;

import java.util.concurrent.Callable;

public final class WalletRxLongTask implements Callable {

    public final int mode;
    public final long v;
    public final WalletRx walletRx;

    public WalletRxLongTask(WalletRx walletRx, long v, int mode) {
        this.mode = mode;
        this.walletRx = walletRx;
        this.v = v;
    }

    @Override
    public final Object call() {
        int taskMode = mode;
        if (taskMode != 0) {
            return WalletRx.cancelTransaction(walletRx, v);
        }
        return WalletRx.getTransaction(walletRx, v);
    }
}
