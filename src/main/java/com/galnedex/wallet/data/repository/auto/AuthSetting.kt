/*
 * Keeps one SharedPreferences entry under name, always stored as a string; typed reads parse it
 * and give null when it is missing or does not parse. set stores value.toString() or removes the
 * key on null, returning this.
 */
package com.galnedex.wallet.data.repository.auto

import android.content.SharedPreferences

data class AuthSetting<T>(val name: String) {

    fun asString(preferences: SharedPreferences): String? {
        return preferences.getString(name, null)
    }

    fun asBoolean(preferences: SharedPreferences): Boolean? {
        return asString(preferences)
            ?.let {
                // Only the exact lowercase strings match, so "True" or "1" read as null.
                when (it) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
            }
    }

    fun asLong(preferences: SharedPreferences): Long? {
        return asString(preferences)?.toLongOrNull()
    }

    fun asInt(preferences: SharedPreferences): Int? {
        return asLong(preferences)?.toInt()
    }

    fun set(preferences: SharedPreferences, value: Any?): AuthSetting<T> {
        when (value) {
            null -> preferences.edit().remove(name)
            else -> preferences.edit().putString(name, value.toString())
        }.apply()
        return this
    }

}
