package ru.ralvodex.friendsclub.util

import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class ConfigAppImpl(
    val appPreferences: AppPreferences
) : ConfigApp {

    /**
     * These two use synchronized lazy. The rest use NONE, so concurrent first access may compute a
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
     * Computed once per instance. Later changes to the once-override preference are not seen.
     * toBoolean() is true only for "true", ignoring case.
     */
    override val preloadCardEnabled by lazy(LazyThreadSafetyMode.NONE) {
        DebugFeatureSwitchDelegate(
            featureEnabled = ConfigValues.PRELOAD_CARD_ENABLED.toBoolean(),
            featureEnabledOnceOverride = featureSwitchSharedPreferences.preloadCardEnabledOnce
        ).enabled
    }

    /**
     * Reads appPreferences on every access. Only the lazy above caches the result.
     */
    private val featureSwitchSharedPreferences
        get() = appPreferences.featureSwitchSharedPreferences

}
