/*
 * ScreenAction carrying a token string; as a data class, equality compares it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

data class FcmTokenChanged(
    val token: String
) : ScreenAction()
