/*
 * Ignores the click value and wraps the profile phone number into
 * ScreenAction.NoBankButtonClicked.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction

class NoBankButtonCombiner : BiFunction<Unit, String, Any> {
    override fun apply(clicked: Unit, profilePhoneNumber: String): Any {
        return ScreenAction.NoBankButtonClicked(profilePhoneNumber)
    }
}
