/*
 * Watches responses for the Need-Update-Server-key header. When it reads true, the server public
 * key is fetched in the background, and its id and extracted RSA string are stored in
 * WalletRepository. The response is returned at once, without waiting for the fetch.
 */
package com.galnedex.wallet.data.network.interceptors

import android.util.Log
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.sessionToCookie
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.interactors.extractRSA
import com.galnedex.wallet.utils.WalletScopes
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.ErrorMessage

private const val TAG = "UpdateServerKeyInterceptor"

class UpdateServerKeyInterceptor(
    private val walletRepository: WalletRepository,
    private val sessionManager: SessionManager
) : Interceptor {
    /**
     * Assigned after construction; while it is null, refresh requests are dropped without any log.
     */
    var networkService: NetworkService? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A missing header, or any value other than "true" ignoring case, reads as false.
        when (response.header("Need-Update-Server-key").toBoolean()) {
            true -> WalletScopes.io.launch {
                try {
                    // A missing session or user id aborts the refresh through the catch below,
                    // which only logs the error.
                    val sessionId = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
                    val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()
                    val service = networkService ?: return@launch
                    val serverKeyResponse = service.getServerPublicKey(sessionId.sessionToCookie, userId)
                    val (keyId, keyString) = serverKeyResponse.publicKey
                    walletRepository.serverPublicKeyId = keyId
                    walletRepository.serverPublicKeyRawString = keyString.extractRSA()
                } catch (t: Exception) {
                    Log.e(TAG, t.message, t)
                }
            }
            else -> Unit
        }
        return response
    }
}
