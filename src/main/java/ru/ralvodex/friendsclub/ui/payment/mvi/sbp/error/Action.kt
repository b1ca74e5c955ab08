/*
 * Root of the actions that the SBP error presenter reduces.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

sealed class Action
