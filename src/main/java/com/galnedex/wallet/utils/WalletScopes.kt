package com.galnedex.wallet.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class WalletScopes private constructor() {
    companion object {
        /**
         * Plain Job: one failed child cancels the whole shared scope.
         */
        val io = CoroutineScope(Dispatchers.IO)
        val ui = CoroutineScope(Dispatchers.Main)
        val current = CoroutineScope(Dispatchers.Unconfined)
    }
}
