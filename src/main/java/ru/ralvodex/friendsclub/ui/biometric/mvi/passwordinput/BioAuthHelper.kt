/*
 * Shows the androidx biometric prompt and turns its callbacks into a stream. getAuth builds a new
 * BiometricPrompt that runs on the main executor with a BioAuthPromptCallback, and that callback
 * pushes each outcome into relay tagged with the source that was passed in.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay

class BioAuthHelper(val fragmentActivity: FragmentActivity) {
    /**
     * A PublishRelay replays nothing, so a subscriber must attach before getAuth or it misses the
     * results.
     */
    val relay: PublishRelay<BioAuthHelperResult> = PublishRelay.create()

    /**
     * Shows the system prompt; its outcome reaches relay tagged with source.
     */
    fun getAuth(source: BioAuthSource, promptInfo: BiometricPrompt.PromptInfo) {
        BiometricPrompt(
            fragmentActivity,
            ContextCompat.getMainExecutor(fragmentActivity),
            BioAuthPromptCallback(this, source)
        ).authenticate(promptInfo)
    }
}
