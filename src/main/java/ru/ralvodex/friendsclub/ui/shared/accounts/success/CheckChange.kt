/*
 * Carries the new on/off value of the check-details switch.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

data class CheckChange(val check: Boolean) : Action()
