/*
 * Wraps a ConfirmAuthPresenter given at construction and exposes it as a read-only property.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

class ActionsReducer(val presenter: ConfirmAuthPresenter)
