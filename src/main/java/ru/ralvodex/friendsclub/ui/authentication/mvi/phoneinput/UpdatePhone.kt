package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

/**
 * Carries the phone text; ScreenActionMapper builds it from a String for kind 4.
 */
internal data class UpdatePhone(val phone: String): ScreenAction()
