/*
 * Parcelable screen key that carries the shop id, name and optional starting rating, and creates
 * ShopRatingController, which reads them in createPresenter.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopRatingKey(
    val shopId: String,
    val shopName: String,
    val initialRating: Int?
) : ScreenKey() {
    override fun createController(): Controller = ShopRatingController()
}
