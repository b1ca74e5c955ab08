/*
 * Action holding two flags: bonus transfer and Scan & Go enablement.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

data class ServicesEnabledState(
    val bonusesTransferEnabled: Boolean,
    val scanGoEnabled: Boolean
) : ScreenAction()
