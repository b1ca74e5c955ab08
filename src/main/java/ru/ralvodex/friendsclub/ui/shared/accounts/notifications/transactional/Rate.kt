/*
 * Data-free Action kept as a single shared instance for every use.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

object Rate: Action()
