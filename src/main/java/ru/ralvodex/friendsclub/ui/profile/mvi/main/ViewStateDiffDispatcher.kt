/*
 * Holds a late-set ProfileController; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

class ViewStateDiffDispatcher {
    lateinit var profileController: ProfileController
}
