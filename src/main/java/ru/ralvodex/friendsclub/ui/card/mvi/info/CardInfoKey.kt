/*
 * Parcelable navigation key that carries shared card data and creates a CardInfoController for it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.ui.routing.shared.SharedCardData

@Parcelize
class CardInfoKey(val sharedCardData: SharedCardData) : ScreenKey() {

  override fun createController(): Controller = CardInfoController()
}
