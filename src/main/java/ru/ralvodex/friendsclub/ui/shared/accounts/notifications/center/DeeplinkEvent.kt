/*
 * An Action carrying one DeeplinkData; data-class equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : Action()
