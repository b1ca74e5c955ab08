/*
 * Defers one of two WalletRx calls, each taking mData plus two extra values whose types depend on
 * mode.
 */
package com.galnedex.wallet.rx;

import java.util.concurrent.Callable;

public final class WalletRxPairTask implements Callable {

    public final Object first;
    public final String mData;
    public final int mode;
    public final Object second;
    public final WalletRx walletRx;

    public WalletRxPairTask(WalletRx walletRx, String data, Object first, Object second, int mode) {
        this.mode = mode;
        this.walletRx = walletRx;
        this.mData = data;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        // Mode 0 casts first and second to Strings, a phone number and code, for confirmPhone. Any
        // other mode casts them to Integers, a bank id and payment method type, for createPayment,
        // so wrong types fail only at call time.
        switch (mode) {
            case 0:
                String phoneNumber = (String) first;
                String code = (String) second;
                return WalletRx.confirmPhone(walletRx, mData, phoneNumber, code);
        }
        Integer bankId = (Integer) first;
        Integer paymentMethodType = (Integer) second;
        return WalletRx.createPayment(walletRx, mData, bankId, paymentMethodType);
    }
}
