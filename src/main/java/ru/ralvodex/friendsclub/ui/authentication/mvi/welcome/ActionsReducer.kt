/*
 * Holds a WelcomePresenter given at construction and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

class ActionsReducer(val presenter: WelcomePresenter)
