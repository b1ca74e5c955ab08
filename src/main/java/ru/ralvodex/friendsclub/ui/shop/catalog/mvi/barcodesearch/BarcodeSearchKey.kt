/*
 * Parcelable screen key carrying the shop id. The controller it creates reads that id back through
 * getScreenKey.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.ui.routing.SparRoute.BarcodeSearch.ShopId

@Parcelize
class BarcodeSearchKey(val shopId: ShopId) : ScreenKey() {

  override fun createController(): Controller = BarcodeSearchController()
}
