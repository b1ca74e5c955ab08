/*
 * Listens for broadcasts and, when the device is unlocked, records the unlock moment as the last
 * biometric time. It resolves BiometricModel from the Toothpick scope named ROOT_APP_SCOPE on each
 * broadcast and hands it a request to schedule.
 */
package ru.ralvodex.friendsclub.ui.core.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl

import toothpick.Toothpick

class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // The model is looked up on every broadcast, including actions other than
        // ACTION_USER_PRESENT.
        val scope = Toothpick.openScope("ROOT_APP_SCOPE")!!
        val biometricModel = scope.getInstance(BiometricModel::class.java)
        // On device unlock, remember the current time as the last biometric time
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            // Local time without zone or milliseconds, stored as text in this pattern.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            var currentDateTime = LocalDateTime.now()
            val formattedDate = formatter.format(currentDateTime)
            // The next cast assumes the bound model is BiometricModelImpl; any other binding
            // throws ClassCastException.
            val request = BiometricModelImpl.Request.SetLastBiometricTime(formattedDate)
            (biometricModel as BiometricModelImpl).scheduleRequest(request)
        }
    }
}
