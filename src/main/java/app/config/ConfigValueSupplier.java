/*
 * Reads one app configuration value from the preferences held by the given ConfigAppImpl, falling
 * back to a built-in default when the preference is missing. The type index fixed at construction
 * picks which value invoke returns, so one class serves as many Function0 suppliers. Each call
 * fetches the preferences again and does not cache anything. Numbers come back boxed as Long or
 * Integer and text as String, so callers must know which result type goes with which index.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl;
import ru.ralvodex.friendsclub.util.ConfigAppImpl;

public final class ConfigValueSupplier implements Function0 {
    // Selects which configuration value is read.
    public final int type;
    /**
     * Source of the preferences object. It is cast to AndroidAppPreferencesImpl on every read, so
     * any other implementation fails with ClassCastException when invoke runs.
     */
    public final ConfigAppImpl config;

    public ConfigValueSupplier(ConfigAppImpl configAppImpl, int type) {
        this.type = type;
        this.config = configAppImpl;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 12 each read one key. Every other value, including negative ones, falls
        // through to the loyalty info URL.
        switch (this.type) {
            case 0:
                // The value is read as an int with default 45 and widened to Long, so callers
                // receive a Long even though the stored value is an int.
                return Long.valueOf((long) ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getIntSafe(45, "PURCHASE_CODE_EXPIRE_INTERVAL"));
            case 1:
                // Read directly as a long with default 300, so no widening is needed, as in cases
                // 5 and 7.
                return Long.valueOf(((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getLongSafe(300L, "SUGGESTION_WAITING_TIMEOUT"));
            case 2:
                // Only a null result falls back to the built-in URL. Any non-null stored string is
                // returned unchanged, whatever its content.
                String mainScreenUrl = ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getString("YANTA_MAIN_SCREEN_URl");
                return mainScreenUrl == null ? "https://portal.example/?utm_source=app_kd&utm_medium=android&utm_campaign=main" : mainScreenUrl;
            case 3:
                String servicesScreenUrl = ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getString("YANTA_SERVICES_SCREEN_URl");
                return servicesScreenUrl == null ? "https://portal.example/?utm_source=app_kd&utm_medium=android&utm_campaign=service" : servicesScreenUrl;
            case 4:
                return Integer.valueOf(((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getIntSafe(3, "FC_SMART_PAY_RETRIES"));
            case 5:
                return Long.valueOf(((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getLongSafe(100L, "FC_SMART_PAY_RETRY_INTERVAL"));
            case 6:
                // Unlike the URL cases, the fallback here is applied inside getStringOrDefault
                // rather than by a null check.
                return ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getStringOrDefault("ANDROID_GAMES_DEEPLINK", "card/games");
            case 7:
                return Long.valueOf(((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getLongSafe(300L, "AUTOENTER_SECONDS"));
            case 8:
                return Integer.valueOf(((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getIntSafe(10, "MIN_QTY_OTP"));
            case 9:
                // Same int-to-Long widening as case 0, with default 60.
                return Long.valueOf((long) ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getIntSafe(60, "CONFIRM_TIMEOUT"));
            case 10:
                String offerContractUrl = ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getString("OFFER_CONTRACT_URL");
                return offerContractUrl == null ? "https://storage.yandexcloud.net/app-docs/wallets_public_offer.html" : offerContractUrl;
            case 11:
                String privateDataContractUrl = ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getString("PRIVATE_DATA_CONTRACT_URL");
                return privateDataContractUrl == null ? "https://storage.yandexcloud.net/app-docs/gdpr_consent.html" : privateDataContractUrl;
            case 12:
                String pageSize = ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getString("USER_OPERATION_PAGE_SIZE");
                // Text that is not a number is treated like a missing key: toIntOrNull gives null
                // and the page size falls back to 50. For example, a stored "20" yields 20, while
                // "abc" yields 50.
                Integer intOrNull = pageSize != null ? StringsKt.toIntOrNull(pageSize) : null;
                return Integer.valueOf(intOrNull != null ? intOrNull.intValue() : 50);
            default:
                String loyaltyInfoUrl = ((AndroidAppPreferencesImpl) this.config.getAppPreferences()).getString("LOYALTY_INFO_URL");
                return loyaltyInfoUrl == null ? "https://loyalty.example/" : loyaltyInfoUrl;
        }
    }
}
