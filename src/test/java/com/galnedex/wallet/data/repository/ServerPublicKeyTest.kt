/*
 * Round-trips a server RSA public key through the PEM text the server sends. The test builds a
 * PKCS#1 "RSA PUBLIC KEY" PEM, strips it with extractRSA, and stores it in WalletRepositoryImpl's
 * raw-string property. It then checks that the derived serverPublicKey is the same key and that
 * clearing the string clears the key.
 */
package com.galnedex.wallet.data.repository

import android.content.Context
import com.galnedex.wallet.domain.Config
import com.galnedex.wallet.interactors.extractRSA
import com.google.gson.Gson
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServerPublicKeyTest {

    private val repository = WalletRepositoryImpl(
        RuntimeEnvironment.getApplication().getSharedPreferences("wallet", Context.MODE_PRIVATE),
        Gson(),
        Config(1, "5.0", "android", null, 3, 100L)
    )

    @Test
    fun serverPemKeyIsReadBackAsTheSameRsaKeyAndGoesWithItsString() {
        val serverKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
        // Converts the JDK's X.509 SubjectPublicKeyInfo encoding to the bare PKCS#1 RSAPublicKey
        // that the "RSA PUBLIC KEY" header denotes.
        val pkcs1 = SubjectPublicKeyInfo.getInstance(serverKey.encoded).parsePublicKey().encoded
        // Wraps the Base64 body at 64 characters per line, as PEM does.
        val pem = "-----BEGIN RSA PUBLIC KEY-----\n" +
            Base64.getEncoder().encodeToString(pkcs1).chunked(64).joinToString("\n") +
            "\n-----END RSA PUBLIC KEY-----\n"

        repository.serverPublicKeyRawString = pem.extractRSA()

        val key = repository.serverPublicKey as RSAPublicKey
        // Compares modulus and exponent rather than the objects, since the repository's key may be
        // a different class.
        assertEquals((serverKey as RSAPublicKey).modulus, key.modulus)
        assertEquals(serverKey.publicExponent, key.publicExponent)

        repository.serverPublicKeyRawString = null
        assertNull(repository.serverPublicKey)
    }
}
