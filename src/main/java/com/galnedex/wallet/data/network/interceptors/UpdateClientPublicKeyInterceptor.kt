/*
 * Copies the Need-Update-Client-Token response header into the repository's
 * needUpdateClientPublicKey flag and passes the response on.
 */
package com.galnedex.wallet.data.network.interceptors

import com.galnedex.wallet.data.repository.WalletRepository
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UpdateClientPublicKeyInterceptor(private val walletRepository: WalletRepository) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only a present header changes the flag. "true" in any case sets it, any other value
        // clears it, and an absent header leaves it as it was.
        when (response.headers.names().contains("Need-Update-Client-Token")) {
            true -> walletRepository.needUpdateClientPublicKey.value = response.header("Need-Update-Client-Token").toBoolean()
            else -> Unit
        }
        return response
    }
}
