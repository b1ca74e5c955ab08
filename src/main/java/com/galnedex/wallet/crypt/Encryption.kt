/*
 * Wraps an RSA key pair kept in the Android Keystore under one fixed alias and uses it to sign
 * strings, encrypt and decrypt byte arrays, and report whether the key has expired. Construction
 * loads the keystore and picks up any pair already stored. generateAndGetPublicKey replaces that
 * pair and updates the cached keys, so signing and the expiry check rely on one of these two
 * having found a key. The encrypt and decrypt methods share one Cipher instance, and each call
 * re-initializes it with the key it is given.
 */
package com.galnedex.wallet.crypt

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import okio.ByteString

const val KEY_ALIAS = "com.galnedex.wallet.crypt"
const val ANDROID_KEYSTORE = "AndroidKeyStore"
const val SUPPORTED_CIPHER = "RSA/ECB/PKCS1Padding"
const val ALGORITHM_RSA: String = "SHA256withRSA"

fun String.fromBase64(): ByteArray {
    return Base64.decode(this, Base64.NO_PADDING)
}

fun ByteArray.toBase64(): String {
    return ByteString.of(*this).base64()
}

class Encryption {
    /**
     * One instance serves every encrypt and decrypt call, and each call re-initializes it with its
     * own mode and key, so calls must not overlap.
     */
    private val cipher: Cipher = Cipher.getInstance(SUPPORTED_CIPHER)
    /**
     * load(null) must run before the Android Keystore can be queried.
     */
    private val store: KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        .also { it.load(null) }

    var publicKey: PublicKey? = null
        private set
    private var privateKey: PrivateKey? = null

    /**
     * If nothing is stored under KEY_ALIAS, both keys stay null, and isKeyExpired reports that as
     * expired until generateAndGetPublicKey runs.
     */
    init {
        privateKey = (store.getKey(KEY_ALIAS, null) as? PrivateKey)
        publicKey = store.getCertificate(KEY_ALIAS)?.publicKey
    }

    fun sign(value: String, algorithm: String): ByteArray {
        val signature =
            Signature.getInstance(algorithm).apply {
                initSign(privateKey)
                update(value.toByteArray())
            }

        // The new signature is checked against the cached public key before it is returned, and a
        // mismatch throws IllegalArgumentException with "bad signature".
        signature.run {
            val sign = signature.sign()

            initVerify(publicKey)
            update(value.toByteArray())
            require(verify(sign)) { "bad signature" }

            return sign
        }
    }

    fun encryptRSA(bytes: ByteArray, publicKey: Key): ByteArray {
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(bytes)
    }

    // Output layout: IV length (one byte), IV, encrypted data.
    fun encryptAES(bytes: ByteArray, publicKey: Key): ByteArray {
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedData = cipher.doFinal(bytes)
        val params = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
        val byteArray = ByteArray(0)
        return (byteArray + params.size.toByte()) + params + encryptedData
    }

    // Expects the layout written by encryptAES.
    fun decryptAES(bytes: ByteArray?, privateKey: Key): ByteArray? {
        bytes?.apply {
            // The first byte holds the IV length. With a 16-byte IV, sizeOfIv is 17, the IV is
            // bytes 1 to 16, and the ciphertext starts at index 17.
            val sizeOfIv: Int = this[0] + 1
            val iv: ByteArray = copyOfRange(1, sizeOfIv)
            val ivSpec = IvParameterSpec(iv)

            cipher.init(Cipher.DECRYPT_MODE, privateKey, ivSpec)
            return cipher.doFinal(this.copyOfRange(sizeOfIv, this.size))
        }

        // A null input returns null without touching the cipher.
        return null
    }

    fun generateAndGetPublicKey(): PublicKey {
        val keyPair = generateAndStoreKeyPair()
        privateKey = keyPair.private
        publicKey = keyPair.public
        return keyPair.public
    }

    fun isKeyExpired(): Boolean {
        // A missing private key counts as expired.
        return privateKey == null || isCertificateExpired(privateKey as PrivateKey)
    }

    @SuppressLint(value = ["DEPRECATION", "WrongConstant"])
    private fun generateAndStoreKeyPair(): KeyPair {
        // Removing the old entry first lets the new pair fully replace whatever was stored under
        // the alias.
        if (store.isKeyEntry(KEY_ALIAS)) {
            store.deleteEntry(KEY_ALIAS)
        }
        // The key stays valid for origination until 100 years after it is generated.
        val cl = Calendar.getInstance()
        cl.add(Calendar.YEAR, 100)
        val keyGenSpec =
            KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256,
                    KeyProperties.DIGEST_SHA512)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setKeyValidityStart(null)
                .setKeyValidityEnd(cl.time)
                .build()

        val keyPairGenerator =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE)
        keyPairGenerator.initialize(keyGenSpec)
        return keyPairGenerator.generateKeyPair()
    }

    private fun isCertificateExpired(privateKey: PrivateKey): Boolean {
        val factory: KeyFactory =
            KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE)
        val keyInfo = factory.getKeySpec(privateKey, KeyInfo::class.java)
        val today = Calendar.getInstance().time
        Log.i("R-Proc SDK",
            "Key start date: ${keyInfo.keyValidityStart}, key end date: ${keyInfo.keyValidityForOriginationEnd}")
        // Expired means the end date lies before the current time, and a key with no end date is
        // also treated as expired.
        keyInfo.keyValidityForOriginationEnd?.apply {
            return this.before(today)
        }
        return true
    }
}
