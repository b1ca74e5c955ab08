/*
 * Root type for the actions that the payment status presenter reduces.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

sealed class Action
