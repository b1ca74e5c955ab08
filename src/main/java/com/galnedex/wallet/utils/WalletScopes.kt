package com.galnedex.wallet.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class WalletScopes private constructor() {
    companion object {
        /**
         * SupervisorJob: one failed child does not cancel the whole shared scope.
         */
        val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val ui = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val current = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    }
}
