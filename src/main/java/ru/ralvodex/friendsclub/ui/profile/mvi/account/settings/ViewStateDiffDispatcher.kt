/*
 * Holds a lateinit AccountSettingsController, and reading it before assignment throws an
 * exception.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

class ViewStateDiffDispatcher() {

    internal lateinit var controller: AccountSettingsController

}
