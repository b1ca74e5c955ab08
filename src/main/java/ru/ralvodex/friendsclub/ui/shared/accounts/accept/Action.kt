/*
 * Sealed root of the accept-invitation actions, so a when over them can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

sealed class Action
