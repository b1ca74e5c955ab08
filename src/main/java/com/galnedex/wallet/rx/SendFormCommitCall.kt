/*
 * Wraps one form-commit request: the constructor captures its arguments, and invoking the object
 * forwards them unchanged, in order, to walletRx.wallet.sendFormCommit.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.forms.FormDraft

internal class SendFormCommitCall(
    private val walletRx: WalletRx,
    private val type: String,
    private val formId: Int?,
    private val version: Int?,
    private val draftFields: Map<Int, String>
) {
    /**
     * The wallet's result is returned as is, so callers must handle null.
     */
    suspend operator fun invoke(): FormDraft? {
        return walletRx.wallet.sendFormCommit(
            type,
            formId,
            version,
            draftFields
        )
    }
}
