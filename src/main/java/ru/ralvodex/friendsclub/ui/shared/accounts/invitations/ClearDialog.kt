/*
 * Data-free action declared as a singleton object, so every use is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

object ClearDialog : Action()
