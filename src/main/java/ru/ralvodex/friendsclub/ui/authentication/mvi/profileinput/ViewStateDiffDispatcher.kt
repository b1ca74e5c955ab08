/*
 * Holds a lateinit ProfileInputController; reading it before it is assigned throws an exception.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

class ViewStateDiffDispatcher {
    lateinit var controller: ProfileInputController
}
