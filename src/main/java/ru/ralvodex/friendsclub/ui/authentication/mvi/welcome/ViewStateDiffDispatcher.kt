/*
 * Holds the WelcomeController that render dispatches to; reading it before assignment throws,
 * being lateinit.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

class ViewStateDiffDispatcher {

  lateinit var controller: WelcomeController

}
