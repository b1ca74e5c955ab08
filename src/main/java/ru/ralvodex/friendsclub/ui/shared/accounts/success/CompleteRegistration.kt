/*
 * Singleton event produced by each debounced complete-button click.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

object CompleteRegistration : Action()
