/*
 * Keeps app settings in a private SharedPreferences file named after the package and wraps it in
 * typed read and write helpers. Each helper fetches the file again through getPreferences. Each
 * write goes through the androidx edit extension, which applies asynchronously by default, so the
 * value is visible in memory at once and reaches disk later. The two AppPreferences properties are
 * built on these helpers: the logo text falls back to a fixed default, and the id maps to a
 * nullable string key.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext

class AndroidAppPreferencesImpl @Inject constructor(
  @ApplicationContext private val context: Context
) : AppPreferences {

  override val marketPlaceLogo: String
    get() = getStringOrDefault(KEY_MARKET_PLACE_LOGO, "Example Store")

  override var marketPlaceId: String?
    get() = getString(KEY_MARKET_PLACE_ID)
    set(value) {
      putString(KEY_MARKET_PLACE_ID, value)
    }

  fun getPreferences(): SharedPreferences {
    return context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
  }

  fun getString(key: String): String? {
    return getPreferences().getString(key, null)
  }

  fun remove(key: String): Boolean {
    val preferences = getPreferences()
    if (preferences.contains(key)) {
      preferences.edit { remove(key) }
      return true
    }
    return false
  }

  /**
   * Passing null removes the key, as SharedPreferences.Editor does. The value is returned as
   * given, not read back.
   */
  fun putString(key: String, value: String?): String? {
    return getPreferences().edit { putString(key, value) }.let { value }
  }

  /**
   * On a type clash the stored entry is overwritten with def. getLongSafe returns def but leaves
   * the entry as it is.
   */
  fun getIntSafe(def: Int, key: String): Int {
    return try {
      getPreferences().getInt(key, def)
    } catch (e: ClassCastException) {
      getPreferences().edit { putInt(key, def) }
      def
    }
  }

  fun getLongSafe(def: Long, key: String): Long {
    return try {
      getPreferences().getLong(key, def)
    } catch (e: ClassCastException) {
      def
    }
  }

  /**
   * The true default is never returned, because key presence is checked first.
   */
  fun getBooleanOrNull(key: String): Boolean? {
    return if (key in getPreferences())
      getPreferences().getBoolean(key, true)
    else null
  }

  fun getStringOrDefault(key: String, default: String): String {
    return getPreferences().getString(key, default) ?: default
  }

  fun putFloat(key: String, value: Float): Float {
    return getPreferences().edit { putFloat(key, value) }.let { value }
  }

  fun putInt(value: Int, key: String): Int {
    return getPreferences().edit { putInt(key, value) }.let { value }
  }

  fun putLong(value: Long, key: String): Long {
    return getPreferences().edit { putLong(key, value) }.let { value }
  }

  fun putBoolean(key: String, value: Boolean): Boolean {
    return getPreferences().edit { putBoolean(key, value) }.let { value }
  }

  private companion object {
    // The go shop's name, which the onboarding shows as its logo text.
    const val KEY_MARKET_PLACE_LOGO = "SPAR_GO_SHOP_NAME"
    const val KEY_MARKET_PLACE_ID = "market_place_id"
  }
}
