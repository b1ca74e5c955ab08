/*
 * Adapts a Kotlin function object to RxJava's Consumer, Predicate and Function, so one class can
 * be handed to doOnNext, doOnEach, map or filter. The integer type decides, inside whichever
 * interface method RxJava calls, which class the instance is cast to and, for apply and test,
 * which type the result must have. The explicit codes of the three methods do not overlap, so a
 * code used through the wrong interface lands in that method's else branch. A wrong pairing of
 * instance and type fails with ClassCastException when first invoked, not at construction.
 */
package app.launch

import app.purchases.binding.KeyboardHideFunction
import app.purchases.binding.LceStateMapper
import app.registration.RegistrationStateMapper
import app.mvi.callbacks.ControllerAction
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.ClearHidden
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.CloseMenuAction
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.ClosePurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.DeletePurchase
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.HidePurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OpenMenuAction
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OpenPurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchaseNameChanged
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.TemplatesFetched
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.UpdateLceState

/**
 * instance is a star-projected Function1, so nothing is checked until a method casts it.
 */
class LambdaAdapter(val instance: Function1<*, *>, val type: Int) : Consumer<Any>, Predicate<Any>, Function<Any, Any> {

    /**
     * The mapper's return value is discarded and only its side effect matters. Codes without a
     * branch here, such as 18, fall to the KeyboardHideFunction cast.
     */
    override fun accept(t: Any) {
        when (type) {
            0 -> (instance as RegistrationStateMapper).invoke(t)
            3 -> (instance as LaunchRepositoryMapper).invoke(t)
            7 -> (instance as LaunchRepositoryMapper).invoke(t)
            11 -> (instance as RegistrationStateMapper).invoke(t)
            12 -> (instance as RegistrationStateMapper).invoke(t)
            14 -> (instance as RegistrationStateMapper).invoke(t)
            17 -> (instance as KeyboardHideFunction).invoke(t)
            else -> (instance as KeyboardHideFunction).invoke(t)
        }
    }

    /**
     * Each result cast checks only the runtime class, and generic arguments such as those of
     * SingleSource<*> are erased, so they are not checked. Case 23 needs an LceStateMapper built
     * with type 0, since only that mapper type returns UpdateLceState. The else branch needs any
     * other LceStateMapper type, which returns TemplatesFetched.
     */
    override fun apply(t: Any): Any {
        return when (type) {
            2 -> (instance as LaunchRepositoryMapper).invoke(t) as SingleSource<*>
            4 -> (instance as LaunchRepositoryMapper).invoke(t) as SingleSource<*>
            5 -> (instance as LaunchRepositoryMapper).invoke(t) as CompletableSource
            6 -> (instance as RegistrationStateMapper).invoke(t) as Profile
            9 -> (instance as RegistrationStateMapper).invoke(t) as MiddlewarePopup
            10 -> (instance as LaunchRepositoryMapper).invoke(t) as CompletableSource
            13 -> (instance as LaunchRepositoryMapper).invoke(t) as CompletableSource
            // ViewEventBinder maps closeEvents through this case with RegistrationStateMapper(18),
            // and a non-Unit result throws ClassCastException.
            16 -> (instance as RegistrationStateMapper).invoke(t) as Unit
            19 -> {
                (instance as RegistrationStateMapper).invoke(t)
                // this mapper is not expected to return normally
                throw NullPointerException()
            }
            20 -> (instance as RegistrationStateMapper).invoke(t) as OpenMenuAction
            21 -> (instance as RegistrationStateMapper).invoke(t) as CloseMenuAction
            22 -> (instance as RegistrationStateMapper).invoke(t) as ClearHidden
            23 -> (instance as LceStateMapper).invoke(t) as UpdateLceState
            24 -> (instance as RegistrationStateMapper).invoke(t) as OpenPurchased
            25 -> (instance as RegistrationStateMapper).invoke(t) as HidePurchased
            26 -> (instance as RegistrationStateMapper).invoke(t) as DeletePurchase
            27 -> (instance as RegistrationStateMapper).invoke(t) as PurchaseNameChanged
            28 -> (instance as RegistrationStateMapper).invoke(t) as ClosePurchased
            else -> (instance as LceStateMapper).invoke(t) as TemplatesFetched
        }
    }

    /**
     * Codes other than 1 and 8 go to ControllerAction. A non-Boolean result throws
     * ClassCastException instead of counting as false.
     */
    override fun test(t: Any): Boolean {
        return when (type) {
            1 -> (instance as RegistrationStateMapper).invoke(t) as Boolean
            8 -> (instance as RegistrationStateMapper).invoke(t) as Boolean
            else -> (instance as ControllerAction).invoke(t) as Boolean
        }
    }
}
