package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.ExperimentsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API для конфигурации (эксперименты и т.п.).
 */
internal interface ConfigurationApi {

    /**
     * GET user/experiments — получить конфигурацию экспериментов/фич.
     *
     * @param phone телефон пользователя
     * @param platform обычно "android"
     * @param sdkVersion версия SDK (см. [com.galnedex.wallet.data.network.api.SDK_VERSION])
     * @param buyerId customer id
     * @param applicationVersion внутренняя версия приложения хоста
     * @param deviceId device_id
     * @param loyaltyId loyalty id
     */
    @GET("user/experiments")
    suspend fun experiments(
        @Query("phone") phone: String,
        @Query("platform") platform: String = PLATFORM,
        @Query("sdk_version") sdkVersion: String = SDK_VERSION,
        @Query("buyer_id") buyerId: Int,
        @Query("application_version") applicationVersion: String,
        @Query("device_id") deviceId: String,
        @Query("loyalty_id") loyaltyId: String,
    ): BaseWalletResponse<ExperimentsResponse>
}
