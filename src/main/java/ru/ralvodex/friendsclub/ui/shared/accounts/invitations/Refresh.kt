/*
 * Payload-free action that makes the presenter request invitations again.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

object Refresh : Action()
