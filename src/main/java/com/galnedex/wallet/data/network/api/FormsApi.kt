package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.requests.FieldsDraftRequest
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse
import com.galnedex.wallet.data.network.dto.responses.FormResponse
import com.galnedex.wallet.data.network.dto.responses.SuggestionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API для работы с формами заявок.
 */
internal interface FormsApi {

    /**
     * GET form? - загрузка формы по request_id и type
     */
    @GET("form")
    suspend fun getForm(
        @Header(COOKIE_HEADER) session: String,
        @Query("type") type: String?,
        @Query("request_id") requestId: Int?,
        @Query("version") version: Int?,
    ): BaseWalletResponse<FormResponse>

    /**
     * GET form/field/suggestion? — загрузка подсказок
     */
    @GET("form/field/suggestion")
    suspend fun getFormSuggestion(
        @Header(COOKIE_HEADER) session: String,
        @Query("field_id") fieldId: Int,
        @Query("value") value: String,
    ): BaseWalletResponse<SuggestionsResponse>

    /**
     * POST request/draft? - загрузка данных формы в черновик заявки
     */
    @POST("request/draft")
    suspend fun commitDraft(
        @Header(COOKIE_HEADER) session: String,
        @Query("type") type: String,
        @Query("request_id") requestId: Int?,
        @Query("version") version: Int?,
        @Query("user_id") userId: Int,
        @Query("account_id") accountId: Int,
        @Body fieldsDraftRequest: FieldsDraftRequest
    ): BaseWalletResponse<FormDraftResponse>

    /**
     * POST request/commit? - загрузка данных формы в черновик заявки и завершение заявки
     */
    @POST("request/commit")
    suspend fun commit(
        @Header(COOKIE_HEADER) session: String,
        @Query("type") type: String,
        @Query("request_id") requestId: Int?,
        @Query("version") version: Int?,
        @Query("user_id") userId: Int,
        @Query("account_id") accountId: Int,
        @Body fieldsDraftRequest: FieldsDraftRequest
    ): BaseWalletResponse<FormDraftResponse>

    /**
     * POST request - действие над заявкой (action)
     */
    @POST("request")
    suspend fun request(
        @Header(COOKIE_HEADER) session: String,
        @Query("form_type") type: String,
        @Query("id") requestId: Int?,
        @Query("action") action: String,
        @Query("version") version: Int?,
        @Query("user_id") userId: Int,
        @Body fieldsDraftRequest: FieldsDraftRequest
    ): BaseWalletResponse<FormDraftResponse>
}
