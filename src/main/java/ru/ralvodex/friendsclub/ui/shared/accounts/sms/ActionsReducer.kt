/*
 * Holds an InviteSmsPresenter reference and declares no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

class ActionsReducer(
    val presenter: InviteSmsPresenter
)
