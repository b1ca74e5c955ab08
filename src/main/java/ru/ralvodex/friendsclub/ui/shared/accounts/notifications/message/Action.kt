/*
 * Sealed base for actions on the information message screen.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

sealed class Action
