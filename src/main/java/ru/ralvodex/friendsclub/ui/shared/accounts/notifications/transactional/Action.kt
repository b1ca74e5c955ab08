/*
 * Sealed base for the transactional notification actions; its subclasses must sit in this package
 * and module.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

sealed class Action
