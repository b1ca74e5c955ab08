/*
 * Registers a JCA provider named "AndroidKeyStore" so that code written for the platform key store
 * runs in JVM tests. Its key store, RSA key pair generator, RSA key factory and AES key generator
 * all share two in-memory maps. The generators record each key under its spec's alias, Store
 * answers lookups from both maps, and Factory reports KeyInfo for a stored RSA private key.
 * install must run before use, and because the maps belong to the object, every provider instance
 * sees the same keys.
 */
package com.galnedex.wallet

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyFactorySpi
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.KeySpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stands in for the platform's "AndroidKeyStore", which Robolectric lacks: RSA pairs generated
 * through it are kept in memory under their alias, with the validity end their spec asked for, and so
 * are AES keys (the secured preferences' master key), which the JDK's own ciphers then use.
 */
object TestAndroidKeyStore {

    /**
     * The recorded validity end is what Factory later reports as the key's validity dates.
     */
    private class Entry(val keyPair: KeyPair, val validityEnd: Date?)

    /**
     * RSA pairs by alias. If an alias exists here and in secrets, engineGetKey returns the RSA
     * private key.
     */
    private val entries = ConcurrentHashMap<String, Entry>()
    /**
     * AES keys by alias.
     */
    private val secrets = ConcurrentHashMap<String, SecretKey>()

    /**
     * Registers the provider once; every call starts with an empty store.
     */
    fun install() {
        /**
         * Clearing comes before the provider check, so a repeated install keeps the registered
         * provider but drops every key from earlier tests.
         */
        entries.clear()
        secrets.clear()
        /**
         * Providers stay registered for the JVM's lifetime, so registration happens only on the
         * first call.
         */
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
                init {
                    // JCA creates these classes by reflection from their names, so each must stay
                    // a public class with a no-argument constructor.
                    put("KeyStore.AndroidKeyStore", Store::class.java.name)
                    put("KeyPairGenerator.RSA", Generator::class.java.name)
                    put("KeyFactory.RSA", Factory::class.java.name)
                    put("KeyGenerator.AES", SecretGenerator::class.java.name)
                }
            })
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * Looks up the RSA private key first, then an AES key; the password is ignored.
         */
        override fun engineGetKey(alias: String?, password: CharArray?): Key? = entries[alias]?.keyPair?.private ?: secrets[alias]
        /**
         * The chain holds one certificate wrapping the public key; AES aliases have no chain.
         */
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String?): Certificate? =
            entries[alias]?.let { PublicKeyCertificate(it.keyPair.public) }
        override fun engineGetCreationDate(alias: String?): Date? = null
        /**
         * Entries come only from the generators; importing keys or certificates throws.
         */
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        /**
         * Removes the alias from both maps, whichever kind of key it named.
         */
        override fun engineDeleteEntry(alias: String?) {
            entries.remove(alias)
            secrets.remove(alias)
        }
        /**
         * The Set union lists an alias present in both maps once, while engineSize counts it
         * twice.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys + secrets.keys)
        override fun engineContainsAlias(alias: String?) = entries.containsKey(alias) || secrets.containsKey(alias)
        override fun engineSize() = entries.size + secrets.size
        /**
         * Every alias counts as a key entry; no certificate-only entries exist.
         */
        override fun engineIsKeyEntry(alias: String?) = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Loading and storing do nothing, so KeyStore.load succeeds without a stream and keys live
         * only in memory.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyPairGeneratorSpi() {
        /**
         * Set by initialize and required by generateKeyPair.
         */
        private var spec: KeyGenParameterSpec? = null

        /**
         * Only spec-based initialization is supported.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any parameters other than a KeyGenParameterSpec fail the cast.
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            // Throws IllegalStateException if initialize was never called.
            val spec = checkNotNull(spec)
            // the platform's own RSA generator makes the keys; this store only keeps them
            val keyPair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            // Generating again under the same alias replaces the earlier pair.
            entries[spec.keystoreAlias] = Entry(keyPair, spec.keyValidityForOriginationEnd)
            return keyPair
        }
    }

    class SecretGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * Only spec-based initialization is supported; plain size or random initialization throws.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            // Unlike the RSA generator, this one uses the spec's key size.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize) }.generateKey()
            // A later key under the same alias replaces this one.
            secrets[spec.keystoreAlias] = key
            return key
        }
    }

    class Factory : KeyFactorySpi() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : KeySpec?> engineGetKeySpec(key: Key?, keySpec: Class<T>?): T {
            // Only KeyInfo for a private key is served; anything else throws
            // IllegalArgumentException.
            require(keySpec == KeyInfo::class.java && key is PrivateKey)
            // Finds the alias by comparing private keys; first throws NoSuchElementException if
            // the key is not in the store, for example after install cleared it.
            val (alias, entry) = entries.entries.first { it.value.keyPair.private == key }
            // Reports a 2048-bit generated key with sign and decrypt purposes and the recorded
            // validity end. The remaining flags and counts are false, zero or empty.
            return KeyInfo(
                alias, false, KeyProperties.ORIGIN_GENERATED, 2048, null, entry.validityEnd, entry.validityEnd,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_DECRYPT, emptyArray(), emptyArray(), emptyArray(),
                emptyArray(), false, 0, 0, false, false, false, false, false, false, 0, 0
            ) as T
        }

        /**
         * Only engineGetKeySpec is supported.
         */
        override fun engineGeneratePublic(keySpec: KeySpec?): PublicKey = throw UnsupportedOperationException()
        override fun engineGeneratePrivate(keySpec: KeySpec?): PrivateKey = throw UnsupportedOperationException()
        override fun engineTranslateKey(key: Key?): Key = throw UnsupportedOperationException()
    }

    /**
     * A minimal certificate that only carries the public key, so getCertificate(alias).publicKey
     * works. Its encoding is the key's own encoding rather than a real certificate, and
     * verification throws.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey?, sigProvider: String?) = throw UnsupportedOperationException()
        override fun toString() = "certificate of $key"
        override fun getPublicKey() = key
    }
}
