/*
 * Persists the session as JSON under one SharedPreferences key and reads it back on every access
 * instead of caching it. Setting a null or blank id removes the key. Reading converts a record in
 * the legacy a/b layout into the current form and rewrites it.
 */
@file:JvmName("SessionManagerKt")

package com.galnedex.wallet.data.manager.session

import android.content.SharedPreferences
import com.google.gson.Gson

private const val PREF_SESSION = "session"

class SessionManagerImpl(private val preferences: SharedPreferences, private val gson: Gson) : SessionManager {

    override var sessionId: String? = null
        get() = getSessionData()?.sessionId
        set(value) {
            field = value
            setSessionData(value?.takeIf { it.isNotBlank() }?.let { SessionData(it) })
        }

    private fun getSessionData(): SessionData? {
        val json = preferences.getString(PREF_SESSION, "")?.takeIf { it.isNotBlank() }
        return json?.let {
            val sessionData = gson.fromJson(json, SessionData::class.java)
            // A record lacking a sessionId key parses with it null, so this branch re-reads the
            // JSON as OldSessionData and copies a and b across.
            if (sessionData.sessionId.isNullOrBlank()) {
                // migrate the legacy format and store it in the current one
                val oldSessionData = gson.fromJson(json, OldSessionData::class.java)
                SessionData(oldSessionData.a, oldSessionData.b).apply {
                    preferences.edit().putString(PREF_SESSION, gson.toJson(this)).apply()
                }
            } else {
                sessionData
            }
        }
    }

    private fun setSessionData(value: SessionData?) {
        preferences.edit().run {
            // Removing the key makes hasSession false afterwards.
            if (value == null) {
                remove(PREF_SESSION)
            } else {
                putString(PREF_SESSION, gson.toJson(value))
            }
        }.apply()
    }

    /**
     * is user possibly logged in (has a session)
     */
    override val hasSession: Boolean
        get() = getSessionData()?.sessionId?.isNotBlank() == true
}
