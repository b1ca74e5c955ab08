/*
 * Wraps a suspend block so it runs off the UI scope and reports back on it, with optional start
 * and completion hooks set fluently before calling execute, and a cancel that stops the current
 * run.
 */
package com.galnedex.wallet.requests

import com.galnedex.wallet.utils.WalletScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletRequest<T>(
    private val block: suspend () -> T
) {
    /**
     * Holds only the most recent launch, so cancel stops just the last execute call.
     */
    private var job: Job? = null
    private var onComplete: (() -> Unit)? = null
    private var onStart: (() -> Unit)? = null

    fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * Each call overwrites job, so a run launched earlier is no longer reachable by cancel.
     */
    fun execute(
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (T) -> Unit
    ) {
        job = WalletScopes.ui.launch {
            onStart?.invoke()
            try {
                // Removing the io scope's Job keeps the block a child of this launched job, so
                // cancel also stops the block.
                val result = withContext(WalletScopes.io.coroutineContext.minusKey(Job)) {
                    block()
                }
                onSuccess(result)
            } catch (e: Exception) {
                onError?.invoke(e)
            } finally {
                // Runs after success or error alike.
                onComplete?.invoke()
            }
        }
    }

    /**
     * Returns this so hooks chain before execute.
     */
    fun onComplete(block: () -> Unit) = apply { this.onComplete = block }
    fun onStart(block: () -> Unit) = apply { this.onStart = block }
}
