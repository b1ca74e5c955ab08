/*
 * Sealed root of screen actions, so reduce's when stays exhaustive.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

sealed class ScreenAction
