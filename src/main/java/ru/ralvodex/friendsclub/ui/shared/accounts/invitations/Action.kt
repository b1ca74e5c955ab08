/*
 * Sealed root of the invitations screen's actions; every subclass must share this package and
 * module.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

sealed class Action
