/*
 * Sealed root of the events that ActionsReducer matches on.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

sealed class Action
