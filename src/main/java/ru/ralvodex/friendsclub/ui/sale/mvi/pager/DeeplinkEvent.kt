/*
 * A ScreenAction that carries DeeplinkData, compared and copied by that data.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
        val deeplinkData: DeeplinkData
) : ScreenAction()
