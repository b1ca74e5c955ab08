/*
 * Declares a class that only holds the ProfilePresenter passed to its constructor.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

class ActionsReducer(val presenter: ProfilePresenter)
