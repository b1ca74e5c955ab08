/*
 * Supplies the `ConfigApp` values, each computed once on first access and then cached for the
 * lifetime of this object. One group comes from constants in `ConfigValues`. The other is resolved
 * through `ConfigValueSupplier` by numeric index and then cast to the declared type. Later changes
 * to the underlying sources are not seen after the first read.
 */
package ru.ralvodex.friendsclub.util

import app.config.ConfigValueSupplier
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class ConfigAppImpl(
    val appPreferences: AppPreferences
) : ConfigApp {

    /**
     * These two use the default synchronized lazy. The later properties use
     * `LazyThreadSafetyMode.NONE`, so concurrent first access from several threads may compute the
     * value more than once.
     */
    override val fullBanner by lazy { ConfigValues.NEWS_FULL_BANNER }
    override val compactBanner by lazy { ConfigValues.NEWS_COMPACT_BANNER }
    override val cafeDetailedBanner by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.CAFE_DETAILED_BANNER }
    override val cafeCompactBanner by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.CAFE_COMPACT_BANNER }
    override val affiliateEvents by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.AFFILIATE_EVENTS }
    override val flightEvents by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.FLIGHT_EVENTS }
    override val gto by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.GTO }
    override val supportEmail by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.SUPPORT_EMAIL }
    override val salesEmailTenantsDetailed by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.SALES_EMAIL_TENANTS_DETAILED }
    override val salesEmailTenantsShort by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.SALES_EMAIL_TENANTS_SHORT }
    override val salesEmailBusinessDetailed by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.SALES_EMAIL_BUSINESS_DETAILED }
    override val salesEmailBusinessShort by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.SALES_EMAIL_BUSINESS_SHORT }
    override val emailForAutomaticRegistration by lazy(LazyThreadSafetyMode.NONE) { ConfigValues.EMAIL_FOR_AUTOMATIC_REGISTRATION }
    /**
     * The enabled flag comes from `ConfigValues.PRELOAD_CARD_ENABLED` via `toBoolean()`, where
     * only "true", ignoring case, counts. It is combined with the one-time override stored in the
     * feature switch preferences.
     */
    override val preloadCardEnabled by lazy(LazyThreadSafetyMode.NONE) {
        DebugFeatureSwitchDelegate(
            featureEnabled = ConfigValues.PRELOAD_CARD_ENABLED.toBoolean(),
            featureEnabledOnceOverride = featureSwitchSharedPreferences.preloadCardEnabledOnce
        ).enabled
    }

    /**
     * A getter rather than a stored field, so `appPreferences` is asked for the feature switch
     * preferences on every access.
     */
    private val featureSwitchSharedPreferences
        get() = appPreferences.featureSwitchSharedPreferences

    /**
     * The values below come with the server config (stored in appPreferences); each is read once,
     * on first access, and falls back to its built-in default while the server has not sent it.
     */
    val timerSeconds = lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 0).invoke() as Long }
    /**
     * Delegates to the public `timerSeconds` lazy object, so this property and `timerSeconds`
     * share one cached value.
     */
    override val qrCodeLifetime by timerSeconds
    /**
     * A value that is not part of the `ConfigApp` interface; it is reachable only through this
     * concrete class.
     */
    val debounceTextListSubmit by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 1).invoke() as Long }
    override val yantaUrl by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 2).invoke() as String }
    override val yantAddress by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 3).invoke() as String }
    /**
     * Each cast must match what the supplier returns for that index. A mismatch, for example a
     * `Long` where `Int` is expected, throws `ClassCastException` on first access.
     */
    override val walletRetriesNumber by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 4).invoke() as Int }
    override val walletRetriesIntervalMills by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 5).invoke() as Long }
    override val deepLinkGames by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 6).invoke() as String }
    override val biometricSkipPeriod by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 7).invoke() as Long }
    override val authConfirmTimeout by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 9).invoke() as Long }
    override val termsOfUseUrl by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 10).invoke() as String }
    override val documentsUrl by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 11).invoke() as String }
    override val operationsPageSize by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 12).invoke() as Int }
    override val aboutPageUrlFromService by lazy(LazyThreadSafetyMode.NONE) { ConfigValueSupplier(this, 13).invoke() as String }

}
