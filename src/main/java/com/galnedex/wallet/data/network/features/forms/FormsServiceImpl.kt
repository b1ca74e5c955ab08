/*
 * Implements FormsService by forwarding each call to one FormsApi method inside
 * runBlockAndGetData, whose result becomes the method's return value. The class keeps no state
 * beyond the injected FormsApi, so its methods can be called in any order. sendForm goes to a
 * generic request endpoint and passes the action as a string. sendFormCommit and sendFormDraft
 * each use their own endpoint and take no action argument.
 */
package com.galnedex.wallet.data.network.features.forms

import com.galnedex.wallet.data.network.runBlockAndGetData
import com.galnedex.wallet.data.network.api.FormsApi
import com.galnedex.wallet.data.network.dto.requests.FieldsDraftRequest
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse
import com.galnedex.wallet.data.network.dto.responses.FormResponse
import com.galnedex.wallet.data.network.dto.responses.SuggestionsResponse

internal class FormsServiceImpl(private val formsApi: FormsApi) : FormsService {

    override suspend fun getForm(
        type: String?,
        sessionId: String,
        requestId: Int?,
        version: Int?
    ): FormResponse = runBlockAndGetData {
        // FormsApi takes the session first and the type second, which is the reverse of this
        // method's parameter order.
        formsApi.getForm(
            sessionId,
            type,
            requestId,
            version
        )
    }

    /**
     * Passes the session, field id and typed value through unchanged.
     */
    override suspend fun getFormSuggestion(session: String, fieldId: Int, value: String): SuggestionsResponse = runBlockAndGetData {
        formsApi.getFormSuggestion(session, fieldId, value)
    }

    override suspend fun sendForm(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        action: FormsService.FormAction,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse = runBlockAndGetData {
        // The enum is turned into its string here; for example, FormAction.DRAFT reaches the API
        // as "draft". Of the user fields, only userId is passed, and it goes after version.
        formsApi.request(
            sessionId,
            type,
            requestId,
            action.value,
            version,
            userId,
            fieldsDraftRequest
        )
    }

    override suspend fun sendFormCommit(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse = runBlockAndGetData {
        // Both userId and accountId are passed, after version, in the order FormsApi.commit
        // declares them.
        formsApi.commit(
            sessionId,
            type,
            requestId,
            version,
            userId,
            accountId,
            fieldsDraftRequest
        )
    }


    override suspend fun sendFormDraft(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse = runBlockAndGetData {
        // Takes the same arguments in the same order as the commit call; only the FormsApi
        // endpoint differs.
        formsApi.commitDraft(
            sessionId,
            type,
            requestId,
            version,
            userId,
            accountId,
            fieldsDraftRequest
        )
    }
}
