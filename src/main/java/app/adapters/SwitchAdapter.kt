package app.adapters

import android.app.Activity
import android.app.ActivityManager
import android.telephony.SubscriptionManager

import androidx.paging.PagingSource

import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B2_2
import io.appmetrica.analytics.impl.dm
import io.appmetrica.analytics.impl.ef
import io.appmetrica.analytics.impl.g2_2
import io.appmetrica.analytics.impl.i6_2
import io.appmetrica.analytics.impl.nk
import io.appmetrica.analytics.impl.ri
import io.appmetrica.analytics.impl.sn
import io.appmetrica.analytics.impl.tn
import io.appmetrica.analytics.impl.vn
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import org.json.JSONObject

import app.mappers.IntentMapper
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListEpoxyController

// Shared holder for several small callbacks; [kind] selects which body runs.
class SwitchAdapter(val kind: Int) :
  (MvpView) -> Observable<Any>, Predicate<Any>,
  FunctionWithThrowable<Any, Any>, i6_2, vn, Consumer<Any>, Function<Any, Any>, EpoxyModel.SpanSizeOverrideCallback {

  /**
   * The mapper argument is not kept; this constructor always fixes kind 26, which reaches only the
   * else branches.
   */
  constructor(mapper: IntentMapper) : this(26)

  override fun a(p0: JSONObject?, p1: JSONObject?): JSONObject? {
    return when (kind) {
      // Only kind 24 uses sn; every other kind, including 26, uses tn.
      24 -> sn.a(p0, p1)
      else -> tn.a(p0, p1)
    }
  }

  /**
   * The cast is the only effect, so a Throwable is dropped; null or another type makes the cast
   * throw.
   */
  override fun accept(p0: Any?) {
    (p0 as Throwable)
  }

  override fun apply(p0: Any): Any? {
    return when (kind) {
      // Kinds 18, 19 and 22 cast the input to the named platform service; every other kind needs a
      // Throwable and wraps it as a paging load error.
      18 -> B2_2.b(p0 as ActivityManager)
      19 -> dm.b(p0 as Activity)
      22 -> nk.b(p0 as SubscriptionManager)
      else -> {
        PagingSource.LoadResult.Error<Any, Any>(p0 as Throwable)
      }
    }
  }

  override fun a(p0: Throwable?): Boolean {
    return when (kind) {
      20 -> ef.a(p0)
      21 -> g2_2.a(p0)
      else -> ri.a(p0)
    }
  }

  override fun getSpanSize(position: Int, spanCount: Int, maxSpanCount: Int): Int {
    return when (kind) {
      28 -> SearchProductListEpoxyController.productSpanSize(position, spanCount, maxSpanCount)
      else -> SearchProductListEpoxyController.categorySpanSize(position, spanCount, maxSpanCount)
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
    }

  }

  override fun test(p0: Any): Boolean {
    // The same length check for every kind: "ab" fails and "abc" passes; a non-String input makes
    // the cast throw.
    return (p0 as String).length >= 3
  }
}
