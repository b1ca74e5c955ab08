/*
 * Base type for every action the payment-success reducer handles.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

sealed class Action
