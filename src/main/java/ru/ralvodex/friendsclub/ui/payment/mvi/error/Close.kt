/*
 * Stateless singleton action that makes the presenter navigate back.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

object Close : Action()
