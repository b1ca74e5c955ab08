package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

object SetsScreen {

  data class Params(val setId: String)

  /**
   * Every field except state is nullable.
   */
  data class ViewState(
    val set: LceStateGeneric<*, *>?,
    val sales: LceStateGeneric<*, *>?,
    val isLogged: Boolean?,
    val state: LceStateGeneric<*, *>,
    val favAction: Pair<*, *>?
  )

  interface View : MviView<ViewState>

  /**
   * Both values may be null and are passed unchanged to the banner's title and image.
   */
  data class BannerInfo(
    val bannerTitle: String?,
    val bannerImage: String?
  )
}
