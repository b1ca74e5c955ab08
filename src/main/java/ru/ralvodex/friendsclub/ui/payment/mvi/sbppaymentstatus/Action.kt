/*
 * Sealed base type that every action object and class here extends.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

sealed class Action
