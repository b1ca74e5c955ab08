package com.galnedex.wallet.rx;

public final class R {
    private R() {
    }
}
