/*
 * Answers FormsService calls from JSON files bundled in the app's assets, and ignores every
 * request parameter. Each reader opens an asset and parses it with Gson as a BaseWalletResponse
 * wrapper. It returns the wrapper's data and throws when data is null. sendForm does no reading of
 * its own and only dispatches on the action to the draft or commit reader. Suggestion lookups
 * always fail. Apart from the injected AssetManager and Gson, nothing is kept between calls.
 */
package com.galnedex.wallet.data.network.features.forms

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.requests.FieldsDraftRequest
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse
import com.galnedex.wallet.data.network.dto.responses.FormResponse
import com.galnedex.wallet.data.network.dto.responses.SuggestionsResponse
import java.io.InputStream
import java.io.InputStreamReader

class FormsServiceMock(
    private val assetManager: AssetManager,
    private val gson: Gson
) : FormsService {
    override suspend fun getForm(
        type: String?,
        sessionId: String,
        requestId: Int?,
        version: Int?
    ): FormResponse {

        // The same asset is returned for any type, session, requestId or version.
        // AssetManager.open throws an IOException if the file is not in the assets.
        val inputStream: InputStream = assetManager.open("forms/form.fields.json")
        val streamReader = InputStreamReader(inputStream)

        // use closes the reader, and with it the asset stream, even if parsing throws. The
        // anonymous TypeToken keeps the generic type BaseWalletResponse<FormResponse> at runtime
        // so that Gson can build data. If data is null, the method throws.
        return streamReader.use { gson.fromJson<BaseWalletResponse<FormResponse>>(
            streamReader,
            object : TypeToken<BaseWalletResponse<FormResponse>>() {}.type
        ) }.data ?: throw Exception("Not found json")
    }

    override suspend fun getFormSuggestion(
        session: String,
        fieldId: Int,
        value: String
    ): SuggestionsResponse {
        // Every call throws, so code that asks this class for suggestions must handle the
        // exception.
        throw Exception("Not found json")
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
    ): FormDraftResponse {

        // DRAFT reads form.draft.json. Every other action, which with the current enum is only
        // COMMIT, falls through to the commit file.
        if (action == FormsService.FormAction.DRAFT) {
            return sendFormDraft(
                sessionId,
                requestId,
                type,
                userId,
                accountId,
                version,
                fieldsDraftRequest
            )
        }

        return sendFormCommit(
            sessionId,
            requestId,
            type,
            userId,
            accountId,
            version,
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
    ): FormDraftResponse {

        // The response comes from form.commit.json whatever fields are submitted, so it never
        // reflects what was sent.
        val inputStream: InputStream = assetManager.open("forms/form.commit.json")
        val streamReader = InputStreamReader(inputStream)

        return streamReader.use { gson.fromJson<BaseWalletResponse<FormDraftResponse>>(
            streamReader,
            object : TypeToken<BaseWalletResponse<FormDraftResponse>>() {}.type
        ) }.data ?: throw Exception("Not found json")


    }
    override suspend fun sendFormDraft(
        sessionId: String,
        requestId: Int?,
        type: String,
        userId: Int,
        accountId: Int,
        version: Int?,
        fieldsDraftRequest: FieldsDraftRequest
    ): FormDraftResponse {

        val inputStream: InputStream = assetManager.open("forms/form.draft.json")
        val streamReader = InputStreamReader(inputStream)

        // Uses the same close, parse and unwrap steps as sendFormCommit; only the asset path
        // differs.
        return streamReader.use { gson.fromJson<BaseWalletResponse<FormDraftResponse>>(
            streamReader,
            object : TypeToken<BaseWalletResponse<FormDraftResponse>>() {}.type
        ) }.data ?: throw Exception("Not found json")

    }

}
