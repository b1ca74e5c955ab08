/*
 * Turns pooled one-time codes into a QR payload that is RSA-encrypted and signed, and keeps the
 * pool filled from the network. QR strings are drawn one at a time behind a mutex. Codes are
 * fetched synchronously only when the pool is empty, and a background refill starts when
 * OtpManager asks for more. The payload joins code, time, user and loyalty id, is encrypted with
 * the server key and signed with the device key, and both parts are wrapped in JSON. The chosen
 * code is marked used only after the JSON is built, so any earlier throw leaves it in the pool.
 */
package com.galnedex.wallet.interactors.otp

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.Settings
import android.security.keystore.KeyNotYetValidException

import com.google.gson.Gson
import com.galnedex.wallet.crypt.Encryption
import com.galnedex.wallet.data.manager.otp.OtpManager
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.dto.requests.OtpCodeRequest
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.domain.OtpCode
import com.galnedex.wallet.domain.QRCode
import com.galnedex.wallet.ext.doNothing
import com.galnedex.wallet.interactors.getTimeFromPython
import com.galnedex.wallet.interactors.stripExtra
import com.galnedex.wallet.utils.WalletScopes

import java.io.StringWriter
import java.security.PublicKey
import java.security.interfaces.RSAKey
import java.util.Calendar
import java.util.UUID

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okio.ByteString

import org.bouncycastle.openssl.jcajce.JcaPEMWriter

import unnamed.ErrorMessage

class OtpInteractorImpl(
    private val networkService: NetworkService,
    private val sessionManager: SessionManager,
    private val walletRepository: WalletRepository,
    private val otpManager: OtpManager,
    private val encryption: Encryption,
    private val contentResolver: ContentResolver,
    private val gson: Gson,
) : OtpInteractor {

    /**
     * Writes the key as PEM text. The writer is closed inside use so that its buffered output is
     * flushed before the string is read.
     */
    private fun getKeyString(key: PublicKey): String = StringWriter().let { stringWriter ->
        JcaPEMWriter(stringWriter).use { jcaPEMWriter ->
            jcaPEMWriter.writeObject(key)
        }
        stringWriter.toString()
    }

    /**
     * Generates a fresh device key pair through Encryption and registers its PEM public key for
     * this session, user and device. A missing session or user id throws NotAuthorized before any
     * key is generated.
     */
    private suspend fun updateClientPublicKey(deviceId: String) {
        val sessionId = sessionManager.sessionId
            ?: throw ErrorMessage.Client.NotAuthorized("No session id")

        val userId = walletRepository.userId
            ?: throw ErrorMessage.Client.NotAuthorized("No user id")

        val currentPublicKey = encryption.generateAndGetPublicKey()

        networkService.sendPublicKey(
            sessionId = sessionId,
            userId = userId,
            deviceId = deviceId,
            key = getKeyString(currentPublicKey)
        )
    }

    override fun clear() = otpManager.clear()

    /**
     * QR codes are drawn one at a time: two drawn at once took the same unused code and shared
     * the one Cipher of Encryption, which then failed for one of them.
     */
    private val qrLock = Mutex()

    override suspend fun generateQRString(loyaltyId: String, numberOfCodes: Int): String =
        qrLock.withLock { drawQRString(loyaltyId, numberOfCodes) }

    @SuppressLint("HardwareIds")
    private suspend fun drawQRString(loyaltyId: String, numberOfCodes: Int): String {
        // A blank loyalty id is rejected before any code is requested or taken.
        if (loyaltyId.isBlank())
            throw ErrorMessage.Client.Serialization()

        // An empty pool is refilled synchronously, so a failing request reaches the caller. If the
        // server returns no codes, the next line throws NoOtpCode.
        if (otpManager.unusedCodes.isEmpty()) {
            requestOtpCode(numberOfCodes)
        }

        val code = otpManager.unusedCodes
            .firstOrNull() ?: throw ErrorMessage.Client.NoOtpCode()

        // This only launches a background refill and does not wait for it, so the code picked
        // above is still the one used.
        requestOtpCodesIfRequired(numberOfCodes)


        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()

        // Unix time in seconds
        val timeStamp = Calendar.getInstance().timeInMillis / 1000L
        val connectPublicKey = walletRepository.serverPublicKey
            ?: return throw ErrorMessage.Client.Authorization("No server public key present")

        val connectRSAPublicKey = (connectPublicKey as? RSAKey)
            ?: return throw ErrorMessage.Client.Authorization("Invalid RSA public key")

        // formula: n_bits/8 - 11 (where 11 is padding)
        // main idea is to make length of data come out and ensure encrypting with RSA
        val maxRSAEncryptSize = connectRSAPublicKey.modulus.bitLength() / 8 - 11

        var data = "${code.code}.$timeStamp.$userId.$loyaltyId"

        var dataAsByte = data.toByteArray()

        // If code, time, user and loyalty id together do not fit, the loyalty id is dropped from
        // the encrypted data. It still appears unencrypted in the QR JSON.
        if (dataAsByte.size > maxRSAEncryptSize) {
            data = "${code.code}.$timeStamp.$userId"
            dataAsByte = data.toByteArray()
        }


        val encryptedToken = ByteString.of(
            *encryption.encryptRSA(
                bytes = dataAsByte,
                publicKey = connectPublicKey,
            )
        ).base64()

        // An expired device key is replaced and registered with the server before signing.
        val isExpired = encryption.isKeyExpired()

        if (isExpired) {
            val deviceId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            updateClientPublicKey(deviceId)
        }

        // The signature covers the same string that was encrypted, including its shortened form. A
        // key that is not yet valid triggers one re-registration and one retry, and a second
        // failure propagates.
        val signature = try {
            encryption.sign(data, "SHA256withRSA")
        } catch (cause: KeyNotYetValidException) {
            val deviceId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            updateClientPublicKey(deviceId)

            encryption.sign(data, "SHA256withRSA")
        }

        val encodedSignature = ByteString.of(*signature).base64()

        val qrCode = QRCode(
            loyaltyId = loyaltyId,
            encrypted = encryptedToken,
            sign = encodedSignature,
        )

        val jsonString = gson.toJson(qrCode)

        otpManager.useCode(code.code)

        return jsonString
    }

    override fun getRemainingOtpCodes(): Int {
        return otpManager.unusedCodes.size
    }

    /**
     * Peeks at the first unused code without marking it used.
     */
    override suspend fun getUnusedOtpCode(): String {
        if (otpManager.unusedCodes.isEmpty()) {
            throw ErrorMessage.Client.NoOtpCode()
        }

        return otpManager.unusedCodes.first().code
    }

    override suspend fun haveOtpCode(): Boolean {
        return otpManager.unusedCodes.isNotEmpty()
    }

    /**
     * Session id, user id and account must all be present, or this throws before any network call.
     * The buyer id is passed on without a check. Each request carries a fresh random request id.
     */
    override suspend fun requestOtpCode(amount: Int) {
        val sessionId = sessionManager.sessionId
            ?: throw ErrorMessage.Client.NotAuthorized()

        val buyerId = walletRepository.buyerId

        val userId = walletRepository.userId ?: throw ErrorMessage.Client.Authorization()

        val account = walletRepository.account
            ?: throw ErrorMessage.Client.NoAccount()
        val accountId = account.id

        val requestId = UUID.randomUUID().toString()
        val strippedId = requestId.stripExtra()

        val request = OtpCodeRequest(
            userId,
            accountId,
            strippedId,
            amount
        )

        val response = networkService.requestDraftCodes(sessionId, buyerId, request)

        // Every returned code gets the response's single expiry time. A blank code or a missing
        // expiry fails the whole batch before anything is stored, and a null code list stores
        // nothing.
        val codes = response.code?.map {
            if (it.isNullOrBlank())
                throw ErrorMessage.Server.BadServerResponse(
                    message = "No code"
                )

            OtpCode(
                code = it,
                expireAt = response.expireAt?.getTimeFromPython()
                    ?: throw ErrorMessage.Server.BadServerResponse(
                        message = "No expiration time for code"
                    ),
            )
        }

        codes?.let { otpManager.addOtpCode(*it.toTypedArray()) }

    }

    /**
     * Runs on the IO scope so the caller is not blocked. Any Exception from the request is
     * discarded, so callers never see a refill failure.
     */
    override suspend fun requestOtpCodesIfRequired(amount: Int) {
        if (otpManager.shouldRequestMoreCodes) {
            WalletScopes.io.launch {
                try {
                    requestOtpCode(amount)
                } catch (cause: Exception) {
                    doNothing
                }
            }
        }
    }

}
