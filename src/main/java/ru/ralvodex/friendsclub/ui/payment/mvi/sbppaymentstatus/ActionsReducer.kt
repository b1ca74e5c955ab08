/*
 * Holds the screen's presenter as its only field and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

internal class ActionsReducer(
	private val presenter: SbpPaymentStatusPresenter
)
