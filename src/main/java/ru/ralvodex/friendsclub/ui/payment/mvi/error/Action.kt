/*
 * Sealed base of payment error actions that the presenter's reduce switches over.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

sealed class Action
