/*
 * Adapts one wrapped target object to several RxJava callback interfaces and to a pull-to-refresh
 * listener, and the integer id chosen at construction picks the behaviour. Each override casts
 * target to the type its id expects, so a target and id that don't match fail with
 * ClassCastException when the callback runs, not when the object is built. The two-argument apply
 * always delegates to CombineFunction, and the three-argument apply always delegates to
 * ScreenStateMapper. The one-argument apply either passes the target's result through or calls the
 * target and then returns a fixed ScreenAction, and onRefresh forwards an event to an
 * AccountsController's relay.
 */
package app.mapping5

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.AccountsStateMapper
import app.binding.MappingFunction
import app.combine.CombineFunction
import app.functions.ScreenStateMapper
import app.functions2.ProductActionMapper
import app.relay.RelayEvents as RelayActions
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController

// Adapts the wrapped target to the Rx function interface selected by id.
class ActionMapper(
  val target: Any,
  val id: Int
) : BiFunction<Any, Any, Any>, Function<Any, Any>, Function3<Any, Any, Any, Any>, Predicate<Any>,
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * Id 15 evaluates through ProductActionMapper and every other id through ScreenActionMapper. The
   * target's result must be a Boolean or the cast throws; for example, a ScreenActionMapper built
   * with id 2 yields true for an LceState that is not loading.
   */
  override fun test(p1: Any): Boolean {
    when (id) {
      15 -> return (target as ProductActionMapper).invoke(p1) as Boolean
    }
    return (target as ScreenActionMapper).invoke(p1) as Boolean
  }

  /**
   * Every id, listed or not, casts to CombineFunction and invokes it with both values. The !!
   * turns a null combine result into a NullPointerException, because RxJava streams cannot emit
   * null.
   */
  override fun apply(t: Any, t1: Any): Any {
    when (id) {
      0 -> return (target as CombineFunction).invoke(t, t1)!!
      3 -> return (target as CombineFunction).invoke(t, t1)!!
      7 -> return (target as CombineFunction).invoke(t, t1)!!
      11 -> return (target as CombineFunction).invoke(t, t1)!!
      13 -> return (target as CombineFunction).invoke(t, t1)!!
    }
    return (target as CombineFunction).invoke(t, t1)!!
  }

  /**
   * Ids 1, 9, 10, 12, 18, 19, 21, 24 and 25 call the target but discard its result and emit a
   * fixed action instead. The other ids return the target's result, with !! where that result may
   * be null.
   */
  override fun apply(t: Any): Any {
    when (id) {
      1 -> {
        (target as ProductActionMapper).invoke(t)
        return ScreenAction.ProductQuantityDecremented
      }
      2 -> return (target as ProductActionMapper).invoke(t)!!
      4 -> return (target as ProductCardFunction).invoke(t)
      5 -> return (target as ProductActionMapper).invoke(t)!!
      8 -> return (target as ProductActionMapper).invoke(t)!!
      9 -> {
        (target as ProductActionMapper).invoke(t)
        return ScreenAction.DeliveryChangePositiveButton
      }
      10 -> {
        (target as ProductActionMapper).invoke(t)
        return ScreenAction.DeliveryChangeNegativeButton
      }
      12 -> {
        (target as ProductActionMapper).invoke(t)
        return ScreenAction.FavoriteButton
      }
      14 -> return (target as ProductCardFunction).invoke(t)
      16 -> return (target as ProductActionMapper).invoke(t)!!
      17 -> return (target as ProductActionMapper).invoke(t)!!
      18 -> {
        (target as ScreenActionMapper).invoke(t)
        return ScreenAction.AgeRestrictionDialogPositiveButton
      }
      19 -> {
        (target as ScreenActionMapper).invoke(t)
        return ScreenAction.AgeRestrictionDialogNegativeButton
      }
      20 -> return (target as ProductActionMapper).invoke(t)!!
      21 -> {
        (target as ScreenActionMapper).invoke(t)
        return ScreenAction.AgeRestrictionDialogDismissed
      }
      24 -> {
        (target as ScreenActionMapper).invoke(t)
        // The fully qualified name selects the accounts-screen ScreenAction, which is a different
        // type from the product-card ScreenAction imported above.
        return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.Attached
      }
      25 -> {
        (target as ScreenActionMapper).invoke(t)
        return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.Refresh
      }
      26 -> return (target as ScreenActionMapper).invoke(t)
      27 -> return (target as MappingFunction).invoke(t)
    }
    // Any id not listed above, such as 0, 3, 6, 7, 11, 13, 15, 22, 23 or anything from 28 up,
    // treats the target as an AccountsStateMapper.
    return (target as AccountsStateMapper).invoke(t)
  }

  override fun apply(t1: Any, t2: Any, t3: Any): Any {
    return (target as ScreenStateMapper).invoke(t1, t2, t3)!!
  }

  /**
   * Requires the target to be an AccountsController, then pushes event code 1003 with a Unit
   * payload into its events relay through RelayActions.
   */
  override fun onRefresh() {
    val controller = (target as AccountsController).events
    RelayActions.acceptEvent(1003, Unit, controller)
  }
}
