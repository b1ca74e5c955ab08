/*
 * Turns one emitted value into a screen action, and the index fixes both the input type expected
 * and the action built. A value of the wrong type throws ClassCastException at the cast. Unit
 * inputs carry no data and map to fixed objects, while the other branches wrap the value. Any
 * index outside 0 to 10 maps to ForgotPassword.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/** Maps view intents and data updates to screen actions, selected by [index]. */
class PasswordInputActionMapper(val index: Int) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        return when (index) {
            0 -> {
                val passwordInputKey = o as PasswordInputKey
                val extraData = passwordInputKey.extraData
                // A null or blank extraData, such as "   ", yields NoAction, so only non-blank
                // text reaches SetAndSavePassword.
                if (extraData != null && !extraData.isBlank()) {
                    SetAndSavePassword(extraData)
                } else {
                    NoAction
                }
            }
            1 -> UpdatePasswordRecoveryLceState(o as LceStateGeneric<*, *>)
            2 -> {
                // The cast only checks that the emission is Unit; the value itself is not used.
                o as Unit
                ShowBackConfirmationDialog
            }
            3 -> {
                o as Unit
                DismissBackConfirmationDialog
            }
            4 -> {
                o as Unit
                NavigateBack
            }
            5 -> {
                val pair = o as Pair<*, *>
                // The second element may be any Number, so a Long 2L becomes onboardingState 2. A
                // first element that is not a Profile throws.
                UpdateProfile(pair.first as Profile, (pair.second as Number).toInt())
            }
            6 -> UpdatePassword(o as String)
            7 -> {
                o as Unit
                SavePassword
            }
            8 -> {
                o as Unit
                DismissPasswordError
            }
            9 -> UpdateSetPasswordLceState(o as LceStateGeneric<*, *>)
            10 -> {
                o as Unit
                NoPassword
            }
            else -> {
                o as Unit
                ForgotPassword
            }
        }
    }
}
