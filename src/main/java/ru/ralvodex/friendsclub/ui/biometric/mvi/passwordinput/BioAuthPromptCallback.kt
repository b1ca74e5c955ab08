/*
 * Forwards the callbacks of one prompt to the helper's relay, each one wrapped with the source
 * fixed at construction. Success, a rejected attempt, the negative button and any other error
 * become the four BioAuthResult cases.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import androidx.biometric.BiometricPrompt

class BioAuthPromptCallback(
    private val helper: BioAuthHelper,
    private val source: BioAuthSource
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Only the negative button counts as a cancel; every other error is reported as an error
        val result = when (errorCode) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BioAuthResult.Cancel
            else -> BioAuthResult.Error
        }
        helper.relay.accept(BioAuthHelperResult(source = source, result = result))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        helper.relay.accept(BioAuthHelperResult(source = source, result = BioAuthResult.Success))
    }

    /**
     * Called for a rejected attempt while the prompt stays open, so Fail can arrive several times
     * before a final result.
     */
    override fun onAuthenticationFailed() {
        helper.relay.accept(BioAuthHelperResult(source = source, result = BioAuthResult.Fail))
    }


}
