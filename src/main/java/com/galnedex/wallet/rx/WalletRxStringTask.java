/*
 * Defers a WalletRx OTP call on an int and a String. The constructor used sets the mode, since the
 * two constructors differ only in parameter order.
 */
package com.galnedex.wallet.rx;

import java.util.concurrent.Callable;

public final class WalletRxStringTask implements Callable {

    public final int mode;
    public final int number;
    public final WalletRx walletRx;
    public final String text;

    /**
     * The (int, String) order fixes mode 0, so call() runs confirmOtp.
     */
    public WalletRxStringTask(WalletRx walletRx, int number, String text) {
        this.mode = 0;
        this.walletRx = walletRx;
        this.number = number;
        this.text = text;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return WalletRx.confirmOtp(walletRx, number, text);
        }
        return WalletRx.sendOtp(walletRx, number, text);
    }

    /**
     * The (String, int) order fixes mode 1, so call() runs sendOtp.
     */
    public WalletRxStringTask(WalletRx walletRx, String text, int number) {
        this.mode = 1;
        this.walletRx = walletRx;
        this.text = text;
        this.number = number;
    }
}
