/*
 * Holds a mutable, nullable controller reference that stays null until assigned.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

internal class ViewStateDiffDispatcher {
    var controller: ProfileAttachCardController? = null
}
