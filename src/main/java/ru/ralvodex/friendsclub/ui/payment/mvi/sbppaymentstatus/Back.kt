/*
 * Data-free singleton action; every use shares this one instance.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

internal object Back : Action()
