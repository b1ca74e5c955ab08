/*
 * Root type of a sealed hierarchy; every subclass lives in this package.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

sealed class Action
