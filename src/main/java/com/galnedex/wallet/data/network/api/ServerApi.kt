package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.ServerPublicKeyResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * API для работы с серверным публичным ключом шифрования.
 */
internal interface ServerApi {

    /**
     * GET server/public_key — получить серверный публичный ключ шифрования.
     * Требует сессионного токена в заголовке Cookie.
     *
     * @param session сессионный токен пользователя
     * @param userId ID пользователя
     * @return ServerPublicKeyResponse
     */
    @GET("server/public_key")
    suspend fun getServerPublicKey(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
    ): BaseWalletResponse<ServerPublicKeyResponse>
}
