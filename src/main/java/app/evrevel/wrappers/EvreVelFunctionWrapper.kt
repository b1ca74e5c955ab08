/*
 * Lets Kotlin function objects sit in RxJava's Function, Predicate, BiFunction and Function3
 * slots. On each call the stored function is cast to the type the kind expects, so a wrong pairing
 * of function and kind only shows up as a ClassCastException at call time. In the one-argument
 * apply, some kinds return the function's result cast to a specific action or state type. Others
 * call the function only for its effect and return a fixed ScreenAction or Refresh. Kind numbers
 * are reused across the interfaces, so the same number picks different branches depending on which
 * method Rx calls.
 */
package app.evrevel.wrappers

import app.actionfactory.ActionCreator
import app.actionfactory.ActionMappers
import app.dispatch5.TaggedDispatchFunction
import app.functions.ScreenStateMapper
import app.intents.ScreenActionMapper
import app.intents.EvreVelLceMapper
import app.intents.EvreVelStateCombiner
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationClick
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.Refresh
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.UpdateInvitations
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.ScreenAction

// Adapts a Kotlin function to the Rx interfaces; kind selects which wrapped call and result this instance stands for
class EvreVelFunctionWrapper(val function: kotlin.Function<*>, val kind: Int) : Function<Any, Any?>, Predicate<Any>, BiFunction<Any, Any, Any?>, Function3<Any, Any, Any, Any?> {

    /**
     * Dispatches on kind; every branch invokes the function exactly once with obj before casting
     * or replacing its result.
     */
    override fun apply(obj: Any): Any? {
        return when (kind) {
            // The function's return value is dropped, and the emitted value is Refresh whatever
            // the input was.
            0 -> {
                (function as ActionMappers).invoke(obj)
                Refresh
            }
            // Casting to LceState<*> checks only the raw class; the type argument is erased and
            // never verified.
            1 -> (function as TaggedDispatchFunction).invoke(obj) as LceState<*>
            2 -> (function as ActionMappers).invoke(obj) as UpdateInvitations
            3 -> (function as ActionMappers).invoke(obj) as InvitationClick
            // Like kind 0, the call runs for its effect only and SyncProducts is always emitted.
            5 -> {
                (function as ActionMappers).invoke(obj)
                ScreenAction.SyncProducts
            }
            7 -> (function as EvreVelLceMapper).invoke(obj) as LceState<*>
            8 -> (function as ActionMappers).invoke(obj) as ScreenAction.EvreVelState
            // For example, a ScreenActionMapper built with kind 7 returns
            // ShoppingCartLoadingUpdated(state), which passes this cast unchanged.
            9 -> (function as ScreenActionMapper).invoke(obj) as ScreenAction.ShoppingCartLoadingUpdated
            11 -> (function as ActionMappers).invoke(obj) as ScreenAction.CartItemsUpdateState
            // Only the List class is checked; the element type is not, so a wrong element type
            // fails later where elements are read.
            13 -> (function as ActionMappers).invoke(obj) as List<*>
            15 -> (function as ActionMappers).invoke(obj) as ScreenAction.EvreVelContent
            16 -> (function as ActionMappers).invoke(obj) as Profile
            17 -> {
                (function as ActionMappers).invoke(obj)
                ScreenAction.CloseButtonClicked
            }
            19 -> (function as ActionMappers).invoke(obj) as ScreenAction.ShoppingCartLiveUpdated
            20 -> (function as ActionMappers).invoke(obj) as ScreenAction.ProductCheckboxChanged
            21 -> (function as ActionMappers).invoke(obj) as ScreenAction.SelectAllCheckboxChanged
            22 -> {
                (function as ActionMappers).invoke(obj)
                ScreenAction.AgeRestrictionDialogPositiveButton
            }
            // Whatever kind the ScreenActionMapper has, its result is discarded in favour of this
            // constant.
            23 -> {
                (function as ScreenActionMapper).invoke(obj)
                ScreenAction.AgeRestrictionDialogNegativeButton
            }
            24 -> {
                (function as ScreenActionMapper).invoke(obj)
                ScreenAction.AgeRestrictionDialogDismissed
            }
            26 -> {
                (function as ScreenActionMapper).invoke(obj)
                ScreenAction.DeliveryRestrictionDialogPositiveButton
            }
            27 -> (function as ActionMappers).invoke(obj) as ScreenAction.OverloadItemsState
            28 -> {
                (function as ScreenActionMapper).invoke(obj)
                ScreenAction.DeliveryRestrictionDialogNegativeButton
            }
            else -> {
                (function as ScreenActionMapper).invoke(obj)
                // Any kind not matched above lands here, so the function must be a
                // ScreenActionMapper, and EvreVelOptionDialogPositiveButton is returned.
                ScreenAction.EvreVelOptionDialogPositiveButton
            }
        }
    }

    /**
     * Ignores kind: the function must be a ScreenStateMapper whose result is a
     * UserAgeValidationState, otherwise the cast throws.
     */
    override fun apply(obj: Any, obj1: Any, obj2: Any): Any {
        return (function as ScreenStateMapper).invoke(obj, obj1, obj2) as UserAgeValidationState
    }

    /**
     * Kinds 4, 6 and all others take the same path: the ActionMappers result must be a non-null
     * Boolean, or the cast throws.
     */
    override fun test(obj: Any): Boolean {
        return when (kind) {
            4 -> (function as ActionMappers).invoke(obj) as Boolean
            6 -> (function as ActionMappers).invoke(obj) as Boolean
            else -> (function as ActionMappers).invoke(obj) as Boolean
        }
    }

    /**
     * Kinds 10 and 14 combine through EvreVelStateCombiner; every other kind expects an
     * ActionCreator that yields ConfirmButton.
     */
    override fun apply(obj: Any, obj1: Any): Any {
        return when (kind) {
            10 -> (function as EvreVelStateCombiner).invoke(obj, obj1) as LceState<*>
            // An EvreVelStateCombiner with a non-zero kind returns a Pair, which is what this cast
            // accepts; a kind 0 combiner's result matches kind 10 instead.
            14 -> (function as EvreVelStateCombiner).invoke(obj, obj1) as Pair<*, *>
            else -> (function as ActionCreator).invoke(obj, obj1) as ScreenAction.ConfirmButton
        }
    }
}
