package com.galnedex.wallet.crypt

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import org.bouncycastle.asn1.pkcs.RSAPublicKey

/**
 * Turns the server's PKCS#1 key (the DER body of "BEGIN RSA PUBLIC KEY") into a PublicKey.
 */
object RSAKeyConverter {

    /**
     * Reads modulus and public exponent from the DER sequence. Bytes that are no such sequence
     * give null.
     */
    fun decodePKCS1PublicKey(bytes: ByteArray): PublicKey? {
        val rsaPublicKey = try {
            RSAPublicKey.getInstance(bytes)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return KeyFactory.getInstance("RSA")
            .generatePublic(RSAPublicKeySpec(rsaPublicKey.modulus, rsaPublicKey.publicExponent))
    }
}
