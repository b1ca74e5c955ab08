/*
 * Supplies, per mode, one piece of wiring between a view and its presenter. It can provide an
 * intent stream read from an AccountsController or ProductFilterController, or a fallback value
 * built from an error. It also acts as a window-insets listener that pads a view. The same mode
 * number means different things in invoke and apply.
 */
package app.binding

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController

// [mode] selects which view intent is bound or which fallback is produced.
class AccountsViewBinder(val mode: Int) :
    (MvpView) -> Observable<Any>,
    OnApplyWindowInsetsListener,
    Function<Throwable, Any> {
  /**
   * Casts the view to the controller type its mode expects, so a wrong view type throws
   * ClassCastException. Most modes narrow the shared events stream by a numeric code through
   * filterMap.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(view: MvpView): Observable<Any> {
    val events: Observable<*> = when (mode) {
      0 -> (view as AccountsController).events.filterMap(1003)
      // The only mode that reads a stream other than events; it is taken from the epoxy
      // controller's bank click callback.
      1 -> (view as AccountsController).epoxyController.onAccountBankClicked()
      2 -> (view as AccountsController).events.filterMap(1004)
      3 -> (view as AccountsController).events.filterMap(1005)
      4 -> (view as AccountsController).events.filterMap(1006)
      5 -> (view as AccountsController).events.filterMap(1007)
      6 -> (view as AccountsController).events.filterMap(1008)
      7 -> (view as AccountsController).events.filterMap(1012)
      8 -> (view as AccountsController).events.filterMap(1013)
      9 -> (view as AccountsController).events.filterMap(1014)
      10 -> (view as AccountsController).events.filterMap(1015)
      11 -> (view as AccountsController).events.filterMap(1011)
      12 -> (view as AccountsController).events.filterMap(1016)
      13 -> (view as AccountsController).events.filterMap(1017)
      14 -> (view as AccountsController).events.filterMap(1018)
      15 -> (view as AccountsController).events.filterMap(1019)
      16 -> (view as AccountsController).events.filterMap(1020)
      17 -> (view as AccountsController).events.filterMap(1020)
      18 -> (view as AccountsController).events.filterMap(1001)
      // From mode 23 on, the view must be a ProductFilterController. Unlisted modes, such as 19 to
      // 22, also fall to the final branch with code 1005.
      23 -> (view as ProductFilterController).events.filterMap(2004)
      // Modes 24 and 25 use the debounce variant with 325L and mode 26 the throttle variant with
      // 200L. The others pass events through filterMap alone.
      24 -> (view as ProductFilterController).events.filterMapDebounce(2003, 325L)
      25 -> (view as ProductFilterController).events.filterMapDebounce(2002, 325L)
      26 -> (view as ProductFilterController).events.filterMapThrottle(1002, 200L)
      27 -> (view as ProductFilterController).events.filterMap(1004)
      28 -> (view as ProductFilterController).events.filterMap(1006)
      else -> (view as ProductFilterController).events.filterMap(1005)
    }
    // The unchecked cast only retypes the stream; its items are not converted.
    return events as Observable<Any>
  }

  /**
   * Turns a throwable into a value. Mode 21 yields an UpdateExperiments action with an empty set
   * and drops the error. Every other mode wraps the error in Result.Error with null as its first
   * argument.
   */
  override fun apply(t: Throwable): Any {
    return when (mode) {
      21 -> RProcModelImpl.Action.UpdateExperiments(emptySet())
      else -> Result.Error<Any>(null, t)
    }
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Reads the insets for the type mask 519 and applies them as padding on all four sides.
    val bars: Insets = insets.getInsets(519)
    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    // Returns the same insets it received, not a consumed copy.
    return insets
  }
}
