package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.DraftCodeRequest
import com.galnedex.wallet.data.network.dto.DraftCodeResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * API для работы с одноразовыми кодами OTP.
 */
internal interface OtpApi {

    /**
     * POST purchase/code/drafts — запросить одноразовый кодовый номер.
     */
    @POST("purchase/code/drafts")
    suspend fun requestOtpCode(
        @Header(COOKIE_HEADER) session: String,
        @Body body: DraftCodeRequest,
    ): BaseWalletResponse<DraftCodeResponse>
}
