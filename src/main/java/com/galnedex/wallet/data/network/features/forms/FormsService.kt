/*
 * Declares the suspending operations for loading a form, submitting its field values as a draft or
 * as a commit, and fetching suggestions for a single field. Callers can pick the submission kind
 * at run time through sendForm and a FormAction, or call sendFormDraft or sendFormCommit directly;
 * how these relate is left to each implementation.
 */
package com.galnedex.wallet.data.network.features.forms

import com.galnedex.wallet.data.network.dto.requests.FieldsDraftRequest
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse
import com.galnedex.wallet.data.network.dto.responses.FormResponse
import com.galnedex.wallet.data.network.dto.responses.SuggestionsResponse

interface FormsService {

    /**
     * Each constant carries a lowercase string in value; FormsServiceImpl sends that string as the
     * action of sendForm, so COMMIT sends "commit" and DRAFT sends "draft".
     */
    enum class FormAction(val value: String) {
        COMMIT("commit"),
        DRAFT("draft")
    }

    suspend fun getForm(
        type: String?,
        sessionId: String,
        requestId: Int?,
        version: Int?,
    ): FormResponse

    suspend fun sendForm(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        action: FormAction,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse

    suspend fun sendFormCommit(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse

    suspend fun sendFormDraft(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse


    suspend fun getFormSuggestion(
        session: String,
        fieldId: Int,
        value: String
    ): SuggestionsResponse
}
