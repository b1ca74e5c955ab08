package app.adapters

import androidx.paging.PagingSource

import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController

// Shared holder for several small callbacks; [kind] selects which body runs. The merged class
// also held a library's own callbacks, which are not kept here.
class SwitchAdapter(val kind: Int) :
  (MvpView) -> Observable<Any>, Predicate<Any>, Consumer<Any>, Function<Any, Any>,
  EpoxyModel.SpanSizeOverrideCallback {

  /**
   * The cast is the only effect, so a Throwable is dropped; null or another type makes the cast
   * throw.
   */
  override fun accept(p0: Any?) {
    (p0 as Throwable)
  }

  /**
   * Needs a Throwable and wraps it as a paging load error.
   */
  override fun apply(p0: Any): Any {
    return PagingSource.LoadResult.Error<Any, Any>(p0 as Throwable)
  }

  // The search list's spans: a product takes one column, any other row the whole width of two.
  override fun getSpanSize(position: Int, spanCount: Int, maxSpanCount: Int): Int {
    return when (kind) {
      28 -> 1
      else -> 2
    }
  }

  /**
   * The view must be a SearchController or the cast throws.
   */
  override fun invoke(view: MvpView): Observable<Any> {
    val controller = view as SearchController
    // Kind 6 has no branch of its own, so it falls to lastPageRetryClicked like every kind above
    // 16.
    return when (kind) {
      // Kinds 0, 9 and 12 debounce by 325 and kind 10 by 1000; the others use filterMap with no
      // debounce argument.
      0 -> controller.events.filterMapDebounce(3006,325L)
      1 -> controller.events.filterMap(3007)
      2 -> controller.events.filterMap(3012)
      3 -> controller.events.filterMap(3009)
      4 -> controller.events.filterMap(3013)
      5 -> controller.events.filterMap(3008)
      7 -> controller.events.filterMap(3005)
      8 -> controller.events.filterMap(3010)
      9 -> controller.events.filterMapDebounce(3004,325L)
      10 -> controller.events.filterMapDebounce(3003,1000L)
      11 -> controller.events.filterMap(3011)
      12 -> controller.events.filterMapDebounce(3001,325L)
      13 -> controller.productListController.itemProductClicked()
      14 -> controller.productListController.categoryClicked()
      15 -> controller.productListController.productIncremented()
      16 -> controller.productListController.productDecremented()
      else -> controller.productListController.lastPageRetryClicked()
    } as Observable<Any>

  }

  override fun test(p0: Any): Boolean {
    // The same length check for every kind: "ab" fails and "abc" passes; a non-String input makes
    // the cast throw.
    return (p0 as String).length >= 3
  }
}
