/*
 * Defers one of two WalletRx bank-link calls until call() runs. The mode given at construction
 * chooses both the call and how mExtra is cast.
 */
package com.galnedex.wallet.rx;

import com.galnedex.wallet.domain.BankLinkType;

import java.util.concurrent.Callable;

public final class WalletRxBankLinkTask implements Callable {

    public final String mData;
    public final Object mExtra;
    public final int mMode;
    public final int mParams;
    public final WalletRx walletRx;

    public WalletRxBankLinkTask(WalletRx walletRx, String data, int params, int mode, Object extra) {
        this.mMode = mode;
        this.walletRx = walletRx;
        this.mParams = params;
        this.mData = data;
        this.mExtra = extra;
    }

    @Override
    public final Object call() {
        // Mode 0 casts mExtra to a String purpose for requestBankLink. Any other mode casts it to
        // BankLinkType for linkBank, so a mismatched extra throws ClassCastException only when
        // call() runs.
        switch (mMode) {
            case 0:
                String purpose = (String) mExtra;
                return WalletRx.requestBankLink(walletRx, mParams, mData, purpose);
        }
        BankLinkType bankLinkType = (BankLinkType) mExtra;
        return WalletRx.linkBank(walletRx, mParams, mData, bankLinkType);
    }
}
