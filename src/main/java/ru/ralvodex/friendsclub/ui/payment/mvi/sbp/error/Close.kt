/*
 * The single action the SBP error screen emits, requesting closing.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

object Close : Action()
