/*
 * Keeps one-time codes in an in-memory list, loaded once from a JSON array in SharedPreferences at
 * construction and written back whole after each change. Adding skips codes whose text is already
 * stored, and useCode sets usedAt on a match. unusedCodes keeps entries whose expiry is after
 * DATE_INSTANCE and whose used is null. purgeUsed drops used or expired entries.
 */
package com.galnedex.wallet.data.manager.otp

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnedex.wallet.domain.OtpCode
import com.galnedex.wallet.ext.DATE_INSTANCE
import com.galnedex.wallet.ext.TIME_INSTANCE

private const val PREF_CODES = "otp_codes"
private const val REQUEST_CODES_IF_REMAINING = 6

class OtpManagerImpl(private val sharedPreferences: SharedPreferences, private val gson: Gson) : OtpManager {

    /**
     * A missing or blank stored string gives an empty list; the TypeToken supplies the element
     * type that erasure hides from Gson.
     */
    private val codes: MutableList<OtpCode> =
        sharedPreferences.getString(PREF_CODES, "")?.takeIf { it.isNotBlank() }
            ?.let {
                gson.fromJson<MutableList<OtpCode>?>(it, object : TypeToken<List<OtpCode>>() {}.type)
            }
            ?: mutableListOf()

    private fun save() {
        sharedPreferences.edit().putString(PREF_CODES, gson.toJson(codes)).apply()
    }

    override fun addOtpCode(vararg otpCode: OtpCode) {
        // Matching is against stored entries only, so two equal codes in one call are both added.
        val unique = otpCode.filterNot {
            it.code in codes.map(OtpCode::code)
        }
        if (unique.isNotEmpty()) {
            codes += unique
            save()
        }
    }

    override fun clear() {
        codes.clear()
        save()
    }

    override val shouldRequestMoreCodes: Boolean
        get() = unusedCodes.size <= REQUEST_CODES_IF_REMAINING

    override val unusedCodes: List<OtpCode>
        get() = codes
            .filter {
                it.expired.after(DATE_INSTANCE)
            }
            .filter {
                it.used == null
            }

    override fun purgeUsed() {
        codes.removeAll {
            // An entry whose expiry equals DATE_INSTANCE exactly survives here, though unusedCodes
            // already excludes it.
            it.used != null || it.expired.before(DATE_INSTANCE)
        }
        save()
    }

    override fun useCode(code: String) {
        codes.firstOrNull {
            it.code == code
        }?.apply {
            usedAt = TIME_INSTANCE
        }
        save()
    }
}
