/*
 * Wraps one argument-free WalletRx call in a Callable, picked by mode at construction, so a
 * reactive chain can run it later. call() declares key and algorithm exceptions so any of the
 * dispatched calls can propagate them.
 */
package com.galnedex.wallet.rx;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Callable;

public final class WalletRxIndexedTask implements Callable {

    public final int mode;
    public final WalletRx walletRx;

    public WalletRxIndexedTask(WalletRx walletRx, int mode) {
        this.mode = mode;
        this.walletRx = walletRx;
    }

    @Override
    public final Object call() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException {
        // Modes 0 to 8 map in order to initialize, getAccount, getBanks, getBuyerId, getOtpCode,
        // getPublicKey, getAttestation, getCards and getPaymentMethods. Any other value, such as 9
        // or -1, falls through to getConfiguration.
        switch (mode) {
            case 0:
                return WalletRx.initialize(walletRx);
            case 1:
                return WalletRx.getAccount(walletRx);
            case 2:
                return WalletRx.getBanks(walletRx);
            case 3:
                return WalletRx.getBuyerId(walletRx);
            case 4:
                return WalletRx.getOtpCode(walletRx);
            case 5:
                return WalletRx.getPublicKey(walletRx);
            case 6:
                return WalletRx.getAttestation(walletRx);
            case 7:
                return WalletRx.getCards(walletRx);
            case 8:
                return WalletRx.getPaymentMethods(walletRx);
        }
        return WalletRx.getConfiguration(walletRx);
    }
}
