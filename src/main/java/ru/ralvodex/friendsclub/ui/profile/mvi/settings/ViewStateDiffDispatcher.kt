/*
 * Holds a settings controller, which must be assigned before any read.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

class ViewStateDiffDispatcher() {
    lateinit var controller: ProfileSettingsController
}
