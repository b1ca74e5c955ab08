/*
 * Screen action that wraps a DeeplinkData and is equal when the data are equal.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkPush(val data: DeeplinkData) : ScreenAction()
