/*
 * Collects wallet settings through chained setters and turns them into a T only in build().
 * build() checks the required values, fills in defaults, and passes the results to the subclass's
 * create(). The fields are public and mutable, so build() reads whatever they hold at the moment
 * it runs.
 */
package com.galnedex.wallet

import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.NoSuchPaddingException
import unnamed.ErrorMessage

abstract class WalletBuilder<T> {

    var buyerId: Int? = null

    var platform: String? = null

    var screenSize: String? = null

    var appVersion: String? = null

    var numberRetries: Int? = null

    var retriesIntervalMills: Long? = null

    /**
     * Each setter stores its value and returns this as WalletBuilder<T>, so calls can be chained
     * in any order, and a later call overwrites an earlier one.
     */
    fun setBuyerId(buyerId: Int): WalletBuilder<T> {
        this.buyerId = buyerId
        return this
    }

    fun setPlatform(platform: String): WalletBuilder<T> {
        this.platform = platform
        return this
    }

    fun setScreenSize(screenSize: String?): WalletBuilder<T> {
        this.screenSize = screenSize
        return this
    }

    fun setAppVersion(appVersion: String): WalletBuilder<T> {
        this.appVersion = appVersion
        return this
    }

    fun setNumberRetries(numberRetries: Int?): WalletBuilder<T> {
        this.numberRetries = numberRetries
        return this
    }

    fun setRetriesIntervalMills(retriesIntervalMills: Long?): WalletBuilder<T> {
        this.retriesIntervalMills = retriesIntervalMills
        return this
    }

    fun build(): T {
        // Required values are checked in this order, so the first missing one decides the error:
        // with buyerId 7 and a platform set but no appVersion, build throws
        // ErrorMessage.Client.NoAppVersion and create is never reached.
        val buyerId = buyerId ?: throw ErrorMessage.Client.NoBuyerId()
        val platform = platform ?: throw ErrorMessage.Client.NoPlatform()
        val appVersion = appVersion ?: throw ErrorMessage.Client.NoAppVersion()
        val screenSize = screenSize
        // A null here, including one set through setNumberRetries(null), falls back to 3 retries
        // and a 100 ms interval.
        val numberRetries = numberRetries ?: 3
        val retriesIntervalMills = retriesIntervalMills ?: 100L
        return create(buyerId, platform, appVersion, screenSize, numberRetries, retriesIntervalMills)
    }

    @Throws(
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        NoSuchPaddingException::class
    )
    abstract fun create(
        buyerId: Int,
        platform: String,
        appVersion: String,
        screenSize: String?,
        numberRetries: Int,
        intervalMills: Long
    ): T
}
