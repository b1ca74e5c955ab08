package ru.ralvodex.base.domain.core.util.config

/**
 * Settings of the app. Most of them come with the server config and keep their built-in defaults
 * until the first config arrives.
 */
interface ConfigApp {
    val fullBanner: String
    val compactBanner: String
    val cafeDetailedBanner: String
    val cafeCompactBanner: String
    val affiliateEvents: String
    val flightEvents: String
    val gto: String
    val supportEmail: String
    val salesEmailTenantsDetailed: String
    val salesEmailTenantsShort: String
    val salesEmailBusinessDetailed: String
    val salesEmailBusinessShort: String
    val emailForAutomaticRegistration: String
    val preloadCardEnabled: Boolean

    /**
     * Seconds a purchase QR code stays valid.
     */
    val qrCodeLifetime: Long
    val yantaUrl: String
    val yantAddress: String
    val walletRetriesNumber: Int
    val walletRetriesIntervalMills: Long
    val deepLinkGames: String

    /**
     * Seconds after a login during which the biometric prompt is skipped.
     */
    val biometricSkipPeriod: Long

    /**
     * Seconds the wallet waits for the confirmation code.
     */
    val authConfirmTimeout: Long
    val termsOfUseUrl: String
    val documentsUrl: String
    val operationsPageSize: Int
    val aboutPageUrlFromService: String
}
