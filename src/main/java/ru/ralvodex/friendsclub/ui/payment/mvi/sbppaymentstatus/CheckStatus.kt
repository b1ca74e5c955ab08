/*
 * Data-free singleton action; all uses share this one instance.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

internal object CheckStatus : Action()
