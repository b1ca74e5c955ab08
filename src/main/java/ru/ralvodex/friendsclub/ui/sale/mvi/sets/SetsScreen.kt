/*
 * Groups the sets screen's contract. Params carries the set id. ViewState holds the set, sales and
 * overall Lce states, the login flag and a favourite action paired with an Int. View exposes user
 * intents as Observables. BannerInfo carries an optional banner title and image.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import ru.ralvodex.base.domain.entities.LceStateGeneric
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.common.FavAction

object SetsScreen {

  data class Params(val setId: String)

  data class ViewState(
    val set: LceStateGeneric<*, *>?,
    val sales: LceStateGeneric<*, *>?,
    val isLogged: Boolean?,
    val state: LceStateGeneric<*, *>,
    val favAction: Pair<FavAction, Int>?
  )

  interface View : MviView<ViewState> {
    fun onFavouriteChanged(): Observable<Sale>
    val detailsOpen: Observable<String>
    val retry: Observable<Unit>
    val loadNextPage: Observable<Unit>
    val scroll: Observable<Unit>
    val favMessageShown: Observable<Unit>
  }

  data class BannerInfo(
    val bannerTitle: String?,
    val bannerImage: String?
  )
}
