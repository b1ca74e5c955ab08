/*
 * Declares shared Retrofit endpoints: marking snacks as shown, a ping health-check with no
 * response body, and SDK version info. The snacks call sends the session in the Cookie header,
 * while getVersionInfo sends no session and defaults its version query to SDK_VERSION, so callers
 * usually pass only buyer, platform and app version.
 */
package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.SnackShownRequest
import com.galnedex.wallet.data.network.dto.SnackShownResponseData
import com.galnedex.wallet.data.network.dto.responses.VersionDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation; every method is suspend, so each call must run inside a
 * coroutine.
 */
internal interface CommonApi {

    /**
     * POST snacks/shown — пометить сниппеты как просмотренные.
     */
    @POST("snacks/shown")
    suspend fun notifySnacksShown(
        @Header(COOKIE_HEADER) session: String,
        @Body body: SnackShownRequest,
    ): BaseWalletResponse<SnackShownResponseData>

    /**
     * GET ping — health-check.
     */
    @GET("ping")
    suspend fun ping()

    /**
     * GET version/info - получить информацию по очередной версии SDK.
     */
    @GET("version/info")
    suspend fun getVersionInfo(
        @Query("version") version: String = SDK_VERSION,
        @Query("buyer_id") buyerId: Int,
        @Query("platform") platform: String,
        @Query("app_version") appVersion: String,
    ): BaseWalletResponse<VersionDataResponse>
}
