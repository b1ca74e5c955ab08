/*
 * Wraps one form-draft request: arguments captured at construction go in the same order to
 * walletRx.wallet.sendFormDraft when the object is invoked.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.forms.FormDraft

internal class SendFormDraftCall(
    private val walletRx: WalletRx,
    private val type: String,
    private val formId: Int?,
    private val version: Int?,
    private val draftFields: Map<Int, String>
) {
    /**
     * Any null result from the wallet reaches the caller unchanged.
     */
    suspend operator fun invoke(): FormDraft? {
        return walletRx.wallet.sendFormDraft(
            type,
            formId,
            version,
            draftFields
        )
    }
}
