/*
 * Parcelable screen key that carries the shared card data. The controller it creates reads this
 * key back to build both pages.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.ui.routing.shared.SharedCardData

@Parcelize
class CardDetailsPagerKey(val sharedCardData: SharedCardData) : ScreenKey() {
    override fun createController(): Controller = CardDetailsPagerController()
}
