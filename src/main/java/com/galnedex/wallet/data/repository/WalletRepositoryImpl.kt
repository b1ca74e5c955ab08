/*
 * Keeps the wallet session and the last data received from the server in SharedPreferences. Each
 * property reads and writes one key: objects are stored as Gson JSON, while ints and strings are
 * stored directly, and some values go through AuthSetting. A missing key reads as null, and the
 * local setters remove the key when given null, so clear and clearVersionInfo reset state by
 * assigning null to properties. The server public key is decoded from a stored Base64 string on
 * first read and cached in memory until the raw string is assigned again. Config values and the
 * two update flags live only in memory.
 */
package com.galnedex.wallet.data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnedex.wallet.crypt.RSAKeyConverter
import com.galnedex.wallet.crypt.fromBase64
import com.galnedex.wallet.data.repository.auto.AuthSetting
import com.galnedex.wallet.domain.Config
import com.galnedex.wallet.domain.Faq
import com.galnedex.wallet.domain.FundingInfo
import com.galnedex.wallet.domain.Profile
import com.galnedex.wallet.domain.ProfileDetails
import com.galnedex.wallet.domain.WalletAccount
import java.security.PublicKey
import kotlinx.coroutines.flow.MutableStateFlow

class WalletRepositoryImpl(
        private val preferences: SharedPreferences,
        private val gson: Gson,
        config: Config
) : WalletRepository {

    /**
     * Read from config once, when the repository is constructed.
     */
    override val appVersion = config.appVersion
    override val buyerId = config.buyerId
    override val platform = config.platform

    /**
     * Both flags start false for every new instance, are never persisted and are not reset by
     * clear().
     */
    override val needUpdateUserDevice = MutableStateFlow(false)
    override val needUpdateClientPublicKey = MutableStateFlow(false)

    /**
     * Nulls the session identity, account, phone and server key, then the version and FAQ data.
     * fundingInfo, its timestamp, the experiment values and the last received profile and profile
     * details are left as they are.
     */
    override fun clear() {
        userId = null
        account = null
        authorizedPhone = null
        serverPublicKeyRawString = null
        serverPublicKeyId = null
        clearVersionInfo()
    }

    /**
     * Resets the version check result, its description, URL, timestamp and library version
     * together with the cached FAQ and its timestamp, so none of them outlives the others.
     */
    override fun clearVersionInfo() {
        lastReceivedVersion = null
        lastReceivedVersionActualDescription = null
        lastReceivedVersionCurrentDescription = null
        lastReceivedVersionResult = null
        lastReceivedVersionUrl = null
        lastReceiverVersionTimestamp = null
        lastReceivedLibraryVersion = null
        lastReceivedFaq = null
        lastReceivedFaqTimestamp = null
    }

    //region Sync Wallet Data

    override var account: WalletAccount?
        get() = preferences.asObject<WalletAccount>(PREF_ACCOUNT)
        set(value) {
            // Null removes the key; any other value is written as Gson JSON through setObject.
            preferences.setObject(PREF_ACCOUNT, value)
        }

    /**
     * A stored empty or blank phone reads back as null, the same as a missing key.
     */
    override var authorizedPhone: String?
        get() = preferences.asString(PREF_LAST_AUTH_PHONE).takeIf { !it.isNullOrBlank() }
        set(value) {
            preferences.setString(PREF_LAST_AUTH_PHONE, value)
        }

    /**
     * Read back by deserializing the stored JSON into FundingInfo with the repository's Gson.
     */
    override var fundingInfo: FundingInfo?
        get() = preferences.asObject<FundingInfo>(PREF_FUNDING)
        set(value) {
            preferences.setObject(PREF_FUNDING, value)
        }

    /**
     * Timestamps and version strings are stored through AuthSetting rather than the local helpers
     * below.
     */
    override var fundingInfoTimestamp: Long?
        get() = AuthSetting<Long>(PREF_FUNDING_TIMESTAMP).asLong(preferences)
        set(value) {
            AuthSetting<Long>(PREF_FUNDING_TIMESTAMP).set(preferences, value)
        }

    override var lastReceivedExperiment: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_EXPERIMENT).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_EXPERIMENT).set(preferences, value)
        }

    override var lastReceivedExperimentTimestamp: Long?
        get() = AuthSetting<Long>(PREF_LAST_RECEIVER_EXPERIMENT_TIMESTAMP).asLong(preferences)
        set(value) {
            AuthSetting<Long>(PREF_LAST_RECEIVER_EXPERIMENT_TIMESTAMP).set(preferences, value)
        }

    override var lastReceivedFaq: Faq?
        get() = preferences.asObject<Faq>(PREF_LAST_RECEIVER_FAQ)
        set(value) {
            preferences.setObject(PREF_LAST_RECEIVER_FAQ, value)
        }

    override var lastReceivedFaqTimestamp: Long?
        get() = AuthSetting<Long>(PREF_LAST_RECEIVER_FAQ_TIMESTAMP).asLong(preferences)
        set(value) {
            AuthSetting<Long>(PREF_LAST_RECEIVER_FAQ_TIMESTAMP).set(preferences, value)
        }

    override var lastReceivedLibraryVersion: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_LIBRARY_VERSION).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_LIBRARY_VERSION).set(preferences, value)
        }

    /**
     * Profile and ProfileDetails use separate keys, so each can be replaced or cleared on its own.
     */
    override var lastReceivedProfile: Profile?
        get() = preferences.asObject<Profile>(PREF_LAST_RECEIVED_PROFILE)
        set(value) {
            preferences.setObject(PREF_LAST_RECEIVED_PROFILE, value)
        }

    override var lastReceivedProfileDetails: ProfileDetails?
        get() = preferences.asObject<ProfileDetails>(PREF_LAST_RECEIVED_PROFILE_DETAILS)
        set(value) {
            preferences.setObject(PREF_LAST_RECEIVED_PROFILE_DETAILS, value)
        }

    override var lastReceivedVersion: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_VERSION).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_VERSION).set(preferences, value)
        }

    override var lastReceivedVersionActualDescription: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_ACTUAL_DESCRIPTION).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_ACTUAL_DESCRIPTION).set(preferences, value)
        }

    override var lastReceivedVersionCurrentDescription: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_CURRENT_DESCRIPTION).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_CURRENT_DESCRIPTION).set(preferences, value)
        }

    override var lastReceivedVersionResult: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_RESULT).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_RESULT).set(preferences, value)
        }

    override var lastReceivedVersionUrl: String?
        get() = AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_URL).asString(preferences)
        set(value) {
            AuthSetting<String>(PREF_LAST_RECEIVER_VERSION_URL).set(preferences, value)
        }

    override var lastReceiverVersionTimestamp: Long?
        get() = AuthSetting<Long>(PREF_LAST_RECEIVER_VERSION_TIMESTAMP).asLong(preferences)
        set(value) {
            AuthSetting<Long>(PREF_LAST_RECEIVER_VERSION_TIMESTAMP).set(preferences, value)
        }

    /**
     * Returns the cached key if there is one. Otherwise it decodes the stored raw string, which
     * also fills the cache. A missing or blank string gives null.
     */
    override val serverPublicKey: PublicKey?
        get() = decodedServerPublicKey
                ?: serverPublicKeyRawString?.let(::decodeServerPublicKey)

    /**
     * Only a missing key gives null; a stored 0 reads back as 0.
     */
    override var serverPublicKeyId: Int?
        get() = preferences.asInt(PREF_SERVER_PUBLIC_KEY_ID)
        set(value) {
            preferences.setInt(PREF_SERVER_PUBLIC_KEY_ID, value)
        }

    /**
     * Blank stored text is treated as no key at all, so serverPublicKey then returns null.
     */
    override var serverPublicKeyRawString: String?
        get() = preferences.asString(PREF_SERVER_PUBLIC_KEY_RAW_STRING)?.takeIf { it.isNotBlank() }
        set(value) {
            preferences.setString(PREF_SERVER_PUBLIC_KEY_RAW_STRING, value)
            // Drops the cached key so that serverPublicKey decodes the newly stored string, or
            // stops returning a key after the stored string is removed.
            decodedServerPublicKey = null
        }

    /**
     * Null on a missing key, which is the state clear() leaves behind.
     */
    override var userId: Int?
        get() = preferences.asInt(PREF_LAST_RECEIVED_USER_ID)
        set(value) {
            preferences.setInt(PREF_LAST_RECEIVED_USER_ID, value)
        }

    /**
     * Memory-only cache. A new repository instance decodes the stored string again on its first
     * read.
     */
    private var decodedServerPublicKey: PublicKey? = null

    /**
     * Base64-decodes the text, parses the bytes as a PKCS#1 RSA public key and stores the result
     * in the cache before returning it. If the converter yields null, the !! throws
     * NullPointerException.
     */
    private fun decodeServerPublicKey(rawData: String): PublicKey =
            RSAKeyConverter.decodePKCS1PublicKey(rawData.fromBase64())
                    .also { decodedServerPublicKey = it }!!

    //endregion

    //region Utils

    internal fun SharedPreferences.asInt(name: String, defaultValue: Int = 0) =
            if (contains(name)) getInt(name, defaultValue) else null

    /**
     * The reified T and the anonymous TypeToken subclass keep generic type arguments for Gson. A
     * present key whose getString returns null is parsed as an empty string.
     */
    internal inline fun <reified T> SharedPreferences.asObject(name: String): T? =
            if (contains(name)) gson.fromJson<T>(getString(name, "") ?: "", object : TypeToken<T>() {}.type) else null

    /**
     * Returns null only when the key is missing, so callers add their own blank checks.
     */
    internal fun SharedPreferences.asString(name: String, default: String = "") =
            if (contains(name)) getString(name, default) else null

    /**
     * Writes through apply() when applyNow is true, which is the default, and returns the receiver
     * so calls can be chained.
     */
    internal fun SharedPreferences.setInt(
            name: String,
            value: Int?,
            applyNow: Boolean = true
    ): SharedPreferences {
        edit().also { editor ->
            if (value == null) editor.remove(name) else editor.putInt(name, value)
            if (applyNow) editor.apply()
        }
        return this
    }

    /**
     * Serializes with the same Gson instance that asObject uses to read, so the stored JSON and
     * the domain types must stay compatible.
     */
    internal fun <T> SharedPreferences.setObject(
            name: String,
            value: T?,
            applyNow: Boolean = true
    ): SharedPreferences {
        edit().also { editor ->
            if (value == null) editor.remove(name) else editor.putString(name, gson.toJson(value))
            if (applyNow) editor.apply()
        }
        return this
    }

    /**
     * An empty string is stored as given, and it is the getters that decide whether blank means
     * absent.
     */
    internal fun SharedPreferences.setString(
            name: String,
            value: String?,
            applyNow: Boolean = true
    ): SharedPreferences {
        edit().also { editor ->
            if (value == null) editor.remove(name) else editor.putString(name, value)
            if (applyNow) editor.apply()
        }
        return this
    }

    //endregion
}

/**
 * These keys name values already on the device; renaming one makes its old value unreachable
 * through these properties.
 */
private const val PREF_ACCOUNT = "account"
private const val PREF_LAST_AUTH_PHONE = "lastAuthorizedPhone"
private const val PREF_FUNDING = "funding"
private const val PREF_FUNDING_TIMESTAMP = "lastReceivedFunding"
private const val PREF_LAST_RECEIVER_EXPERIMENT = "lastReceivedExperiment"
private const val PREF_LAST_RECEIVER_EXPERIMENT_TIMESTAMP = "lastReceivedExperimentTimestamp"
private const val PREF_LAST_RECEIVED_PROFILE = "lastReceivedProfile"
private const val PREF_LAST_RECEIVED_PROFILE_DETAILS = "lastReceivedProfileDetails"
private const val PREF_LAST_RECEIVED_USER_ID = "lastReceivedUserId"
private const val PREF_LAST_RECEIVER_FAQ = "lastReceivedFaq"
private const val PREF_LAST_RECEIVER_FAQ_TIMESTAMP = "lastReceivedFaqTimestamp"
private const val PREF_LAST_RECEIVER_LIBRARY_VERSION = "lastReceivedLibraryVersion"
private const val PREF_LAST_RECEIVER_VERSION = "lastReceivedVersion"
private const val PREF_LAST_RECEIVER_VERSION_ACTUAL_DESCRIPTION = "lastReceivedVersionActualDescription"
private const val PREF_LAST_RECEIVER_VERSION_CURRENT_DESCRIPTION = "lastReceivedVersionCurrentDescription"
private const val PREF_LAST_RECEIVER_VERSION_RESULT = "lastReceivedVersionResult"
/**
 * The key text is kept exactly as written, since it is the name that stored timestamps are found
 * under.
 */
private const val PREF_LAST_RECEIVER_VERSION_TIMESTAMP = "lastReceiverVersionTimestamp"
private const val PREF_LAST_RECEIVER_VERSION_URL = "lastReceivedVersionUrl"
/**
 * Only the Base64 text is persisted; the decoded key exists only in decodedServerPublicKey.
 */
private const val PREF_SERVER_PUBLIC_KEY_RAW_STRING = "serverPublicKeyRawString"
private const val PREF_SERVER_PUBLIC_KEY_ID = "serverPublicKeyId"
