/*
 * Checks the ConfigApp built by ConfigAppProvider over Robolectric-backed app preferences. The
 * tests cover built-in defaults with nothing stored, stored server values taking priority, each
 * instance keeping the values it has read, and a stored flag switching card preload on.
 * Robolectric gives each test a fresh application, so values stored in one test do not carry into
 * the next.
 */
package ru.ralvodex.friendsclub.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.modules.ConfigAppProvider

@RunWith(RobolectricTestRunner::class)
class ConfigAppImplTest {

    /**
     * The provider reads these same preferences, so values a test puts here are what config()
     * sees.
     */
    private val preferences = AndroidAppPreferencesImpl(RuntimeEnvironment.getApplication())

    /**
     * Each call builds a new provider and a new ConfigApp, which the read-once test depends on.
     */
    private fun config(): ConfigApp = ConfigAppProvider(preferences).get()

    @Test
    fun withoutServerConfigTheBuiltInDefaultsHold() {
        val config = config()

        assertEquals(45L, config.qrCodeLifetime)
        assertEquals(3, config.walletRetriesNumber)
        assertEquals(100L, config.walletRetriesIntervalMills)
        assertEquals(300L, config.biometricSkipPeriod)
        assertEquals(60L, config.authConfirmTimeout)
        assertEquals(50, config.operationsPageSize)
        assertEquals("card/games", config.deepLinkGames)
        assertEquals("https://loyalty.example/", config.aboutPageUrlFromService)
        assertTrue(config.yantaUrl.endsWith("utm_campaign=main"))
        assertTrue(config.yantAddress.endsWith("utm_campaign=service"))
        // debounceTextListSubmit is reachable only on the implementation, so this cast also
        // asserts the provider returns a ConfigAppImpl.
        assertEquals(300L, (config as ConfigAppImpl).debounceTextListSubmit)
        assertFalse(config.preloadCardEnabled)
    }

    @Test
    fun storedServerConfigWinsOverTheDefaults() {
        // putInt and putLong take the value first and the key second, while putString and
        // putBoolean take the key first.
        preferences.putInt(5, "FC_SMART_PAY_RETRIES")
        preferences.putLong(250L, "FC_SMART_PAY_RETRY_INTERVAL")
        // Stored as an Int 90 but read back as qrCodeLifetime 90L.
        preferences.putInt(90, "PURCHASE_CODE_EXPIRE_INTERVAL")
        preferences.putString("LOYALTY_INFO_URL", "https://about.example/")
        // The page size is stored as the string "20" and comes back as the Int 20.
        preferences.putString("USER_OPERATION_PAGE_SIZE", "20")
        val config = config()

        assertEquals(5, config.walletRetriesNumber)
        assertEquals(250L, config.walletRetriesIntervalMills)
        assertEquals(90L, config.qrCodeLifetime)
        assertEquals("https://about.example/", config.aboutPageUrlFromService)
        assertEquals(20, config.operationsPageSize)
    }

    @Test
    fun aValueIsReadOnceAndKeptByItsInstance() {
        val config = config()
        assertEquals(60L, config.authConfirmTimeout)

        // Written after the first read: the existing instance still answers 60, and only a newly
        // built one answers 30.
        preferences.putInt(30, "CONFIRM_TIMEOUT")

        assertEquals(60L, config.authConfirmTimeout)
        assertEquals(30L, config().authConfirmTimeout)
    }

    @Test
    fun aStoredOverrideTurnsTheCardPreloadOn() {
        // Storing true under this key is enough to turn preload on.
        preferences.putBoolean("PRELOAD_CARD_ENABLED_ONCE", true)

        assertTrue(config().preloadCardEnabled)
    }
}
