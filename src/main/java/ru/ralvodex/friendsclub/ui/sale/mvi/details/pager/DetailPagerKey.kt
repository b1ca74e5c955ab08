/*
 * Parcelable screen key carrying the sale id, filter and button flags; it creates a
 * DetailPagerController, which reads this key back to build its presenter.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.sale.Filter

@Parcelize
class DetailPagerKey(
  val source: String?,
  val saleId: String,
  val filter: Filter,
  val showFavorite: Boolean,
  val showShare: Boolean,
  val showOther: Boolean,
  val setId: String? = null
) : ScreenKey() {

  override fun createController(): Controller {
    return DetailPagerController()
  }
}
