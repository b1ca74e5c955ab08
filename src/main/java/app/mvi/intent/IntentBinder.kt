/*
 * Wraps one of several mapper objects so it can be passed where RxJava and Mosby expect a
 * Function, Predicate, BiFunction or view-to-Observable lambda. Each interface method casts target
 * to the type it needs: one-argument apply goes to a DeliveryLceMapper, ActionMapper or
 * IntentActionMapper, test to an ActionMapper, two-argument apply to an ActionCreator, and invoke
 * to a DeliveryContactPresenter. Calling a method whose cast does not match the wrapped target
 * throws ClassCastException.
 */
package app.mvi.intent

import app.actionfactory.ActionCreator
import app.ui.mapping2.ActionMapper
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModelImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.ContactChoiceClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.ContactDialogClosed
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.ContactSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerApplied
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerHistoryUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.EmailChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.NameChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.PhoneChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.RefreshState
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.ScreenAction

// Adapts the wrapped target to the Rx/Mosby interfaces; kind selects the mapping in apply.
class IntentBinder(val target: Any, val kind: Int) : Function<Any, Any>,
    Predicate<Any>, (MvpView) -> Observable<Any>, BiFunction<Any, Any, Any> {

    /**
     * Branches that return a fixed object still call the target and discard its return value. The
     * other branches cast the target's result, so a wrong pairing of kind and target fails here
     * rather than further down the stream.
     */
    override fun apply(t: Any): Any {
        // Kinds 19 and 26, and any number above 28 or below 1, fall to the else branch and produce
        // LogoutDialogConfirmed.
        return when (kind) {
            1 -> (target as DeliveryLceMapper).invoke(t) as LceStateGeneric<*, *>
            2 -> (target as ActionMapper).invoke(t) as CustomerApplied
            3 -> (target as ActionMapper).invoke(t) as NameChanged
            4 -> (target as DeliveryLceMapper).invoke(t) as LceStateGeneric<*, *>
            5 -> (target as ActionMapper).invoke(t) as PhoneChanged
            6 -> (target as IntentActionMapper).invoke(t) as EmailChanged
            7 -> (target as IntentActionMapper).invoke(t) as ContactSelected
            // Example: kind 8 with an IntentActionMapper target invokes it on t, then returns the
            // NextClicked object whatever that call returned.
            8 -> {
                (target as IntentActionMapper).invoke(t)
                NextClicked
            }
            // Unlike its neighbours, this branch yields a domain Customer, not a screen action.
            9 -> (target as ActionMapper).invoke(t) as Customer
            10 -> {
                (target as IntentActionMapper).invoke(t)
                ContactChoiceClicked
            }
            11 -> {
                (target as IntentActionMapper).invoke(t)
                ContactDialogClosed
            }
            12 -> (target as IntentActionMapper).invoke(t) as CustomerLoadingState
            13 -> {
                (target as IntentActionMapper).invoke(t)
                RefreshState
            }
            14 -> {
                (target as IntentActionMapper).invoke(t)
                NewsErrorClear
            }
            15 -> (target as IntentActionMapper).invoke(t) as CustomerUpdated
            16 -> (target as IntentActionMapper).invoke(t) as LceStateGeneric<*, *>
            17 -> (target as DeliveryLceMapper).invoke(t) as LceStateGeneric<*, *>
            18 -> (target as IntentActionMapper).invoke(t) as CustomerHistoryUpdated
            20 -> {
                (target as IntentActionMapper).invoke(t)
                ScreenAction.LogoutDialogDismissed
            }
            21 -> {
                (target as IntentActionMapper).invoke(t)
                ScreenAction.Refresh
            }
            22 -> (target as IntentActionMapper).invoke(t) as ScreenAction.ProfileDetailsState
            23 -> (target as IntentActionMapper).invoke(t) as ScreenAction.ProfileState
            24 -> {
                (target as IntentActionMapper).invoke(t)
                ScreenAction.BackPressed
            }
            25 -> {
                (target as IntentActionMapper).invoke(t)
                ScreenAction.Logout
            }
            27 -> {
                (target as IntentActionMapper).invoke(t)
                ScreenAction.Faq
            }
            28 -> (target as IntentActionMapper).invoke(t) as ScreenAction.BannerClicked
            else -> {
                (target as IntentActionMapper).invoke(t)
                ScreenAction.LogoutDialogConfirmed
            }
        }
    }

    /**
     * Ignores the view and returns the model's responses stream. Target must be a
     * DeliveryContactPresenter whose model is a DeliveryContactModelImpl, or the casts throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        val presenter = target as DeliveryContactPresenter
        // The unchecked cast only changes the static type; elements keep whatever type the model
        // emits.
        return (presenter.deliveryContactModel as DeliveryContactModelImpl).responses as Observable<Any>
    }

    /**
     * Used as a stream filter, so the wrapped ActionMapper must return a Boolean for p0, as its
     * kinds 3, 5 and 25 do.
     */
    override fun test(p0: Any): Boolean {
        return (target as ActionMapper).invoke(p0) as Boolean
    }

    /**
     * Combines two values through the wrapped ActionCreator and requires the result to be an
     * ExpandCollapseUserInfo action.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (target as ActionCreator).invoke(p0, p1) as ScreenAction.ExpandCollapseUserInfo
    }
}
