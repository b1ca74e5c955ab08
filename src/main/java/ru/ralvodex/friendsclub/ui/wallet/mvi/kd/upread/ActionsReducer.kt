/*
 * Wraps an UpReadPresenter in a public property and defines no behavior.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class ActionsReducer(val presenter: UpReadPresenter)
