/*
 * A payload-free action; one shared instance serves every accept event.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

object OnAccept : Action()
