/*
 * The four prompt outcomes as singleton cases, matched by identity.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

sealed class BioAuthResult {
    object Success : BioAuthResult()
    object Fail : BioAuthResult()
    object Cancel : BioAuthResult()
    object Error : BioAuthResult()
}
