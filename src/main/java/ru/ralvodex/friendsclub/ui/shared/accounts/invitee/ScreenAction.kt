/*
 * The sealed root of every action the invitee presenter reduces.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

sealed class ScreenAction
