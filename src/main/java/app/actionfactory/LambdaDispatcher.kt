/*
 * Wraps the mapper classes as RxJava operators and as a swipe-to-refresh callback. Each interface
 * method casts target to the class it or its branch expects. The one-argument apply either returns
 * the target's result cast to an action type, or calls the target, drops the result and returns a
 * fixed action. The two-argument apply and onRefresh ignore caseIndex.
 */
package app.actionfactory

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsalix.domain_scan_and_go.price_controller.ProductInfo
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import mappers.IntentMapper
import pricing.ProductInfoMapper
import app.relay.RelayEvents
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.PopBack
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.PushMore
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.UpdateProfile
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.RateApp
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.ShowRules
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.ShowTerms
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationMarkClick
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationsController
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ActivityInvitationsBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction

/**
 * Adapts mappers to RxJava functions and to the invitations refresh listener;
 * [caseIndex] selects what is done with [target].
 */
class LambdaDispatcher(
  val target: Any,
  val caseIndex: Int
) : BiFunction<Any, Any, Any?>, Function<Any, Any?>, SwipeRefreshLayout.OnRefreshListener {

  /**
   * target must be an InvitationsController whose viewBinding is an ActivityInvitationsBinding.
   * The indicator is switched off first, and then event code 1003 is emitted with a Unit payload
   * on the controller's events.
   */
  override fun onRefresh() {
    val controller = target as InvitationsController
    val binding = controller.viewBinding as ActivityInvitationsBinding

    binding.swipeRefresh.isRefreshing = false
    RelayEvents.emit(1003, Unit, controller.events)
  }

  override fun apply(
    t: Any,
    u: Any
  ): Any {
    // The result is cast to a nullable BiometricOk and then forced with !!. A null result throws
    // NullPointerException, and a result of any other class throws ClassCastException.
    val result = (target as ActionCreator).invoke(t, u) as ScreenAction.BiometricOk?

    return result!!
  }

  override fun apply(t: Any): Any? {
    // Case 0 has no branch of its own. Like every index above 27 or below 0, it falls to else and
    // maps through ActionMappers to an InvitationMarkClick. Pairing a case with a target of the
    // wrong class throws ClassCastException.
    return when(caseIndex) {
      1 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.MaskFilled?

        result
      }
      // Branches 2, 5, 9, 10, 12, 15, 16, 17, 22, 23, 25, 26 and 27 still invoke the target even
      // though they discard its result. Any exception the target throws therefore propagates
      // before the fixed action is returned.
      2 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.DateFieldDismiss

        result
      }
      3 -> {

        // Casts to nullable types let a null result from the target come back as null.
        val result = (target as LceStateMapper).invoke(t) as LceStateGeneric<*, *>?

        result
      }
      4 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.SuggestionSelected?

        result
      }
      5 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.Skip

        result
      }
      6 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.UpdateStatusRequest?

        result
      }
      7 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.FocusChanged?

        result
      }
      8 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.RadioButtonSelected?

        result
      }
      9 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.NextButtonClicked

        result
      }
      10 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.BackPressed

        result
      }
      11 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.GetFormFields?

        result
      }
      12 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.RetryGetForm

        result
      }
      13 -> {

        val result = (target as IntentMapper).invoke(t) as ScreenAction.ClearFocus?

        result
      }
      14 -> {

        val result = (target as LceStateMapper).invoke(t) as LceStateGeneric<*, *>?

        result
      }
      15 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.WriteToSupportButton

        result
      }
      16 -> {

        (target as IntentMapper).invoke(t)

        val result = ScreenAction.OtherFieldClicked

        result
      }
      17 -> {

        (target as ActionMappers).invoke(t)

        // If the target ActionMappers was built with case 0, it returns this same object. Dropping
        // its result and returning HideKeyboardDismiss then gives the same value.
        val result = ScreenAction.HideKeyboardDismiss

        result
      }
      18 -> {

        val result = (target as LceStateMapper).invoke(t) as LceStateGeneric<*, *>?

        result
      }
      19 -> {

        val result = (target as ActionMappers).invoke(t) as ScreenAction.UpdateForm?

        result
      }
      20 -> {

        val result = (target as ActionMappers).invoke(t) as ScreenAction.UpdateListState?

        result
      }
      21 -> {

        val result = (target as ProductInfoMapper).invoke(t) as ProductInfo?

        result
      }
      22 -> {

        (target as ActionMappers).invoke(t)

        val result = PopBack

        result
      }
      23 -> {

        (target as ActionMappers).invoke(t)

        val result = PushMore

        result
      }
      24 -> {

        val result = (target as ActionMappers).invoke(t) as UpdateProfile?

        result
      }
      25 -> {

        (target as ActionMappers).invoke(t)

        val result = ShowRules

        result
      }
      26 -> {

        (target as ActionMappers).invoke(t)

        val result = ShowTerms

        result
      }
      27 -> {

        (target as ActionMappers).invoke(t)

        val result = RateApp

        result
      }

      else -> {

        val result = (target as ActionMappers).invoke(t) as InvitationMarkClick?

        result
      }
    }
  }

}
