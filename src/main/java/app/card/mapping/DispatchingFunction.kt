/*
 * Wraps one Kotlin function object so it can be handed to RxJava operators that expect Function,
 * BiFunction, Predicate, Function3 or Function4. The interface method the operator calls decides
 * the arity, and kind then selects the result type that the wrapped function is cast to. The only
 * state is the two constructor values. A kind that is used through the wrong interface method
 * falls into that method's default branch, where a cast can throw ClassCastException.
 */
package app.card.mapping

import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.card.AutoLoginState
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardOnlineClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.ConfirmStateNewFlow
import ru.ralvodex.friendsclub.ui.card.mvi.card.ForcedStory
import ru.ralvodex.friendsclub.ui.card.mvi.card.KdBiometryOpen
import ru.ralvodex.friendsclub.ui.card.mvi.card.LastBiometricLoginTimeState
import ru.ralvodex.friendsclub.ui.card.mvi.card.NeedUpdate
import ru.ralvodex.friendsclub.ui.card.mvi.card.OnAttached
import ru.ralvodex.friendsclub.ui.card.mvi.card.OpenNonFormalRules
import ru.ralvodex.friendsclub.ui.card.mvi.card.QrCodeState
import ru.ralvodex.friendsclub.ui.card.mvi.card.ScreenAction
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShowPelmeDorBackdrop
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateCard
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateProfileState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateStoriesPreview
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateUserCardClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateWallet
import ru.ralvodex.friendsclub.ui.card.mvi.card.UserCardClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.WalletState
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaNewsState

/**
 * Adapts a Kotlin function to the RxJava functional interfaces; [kind] selects the expected result.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingFunction(val function: kotlin.Function<*>, val kind: Int) :
    Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any>,
    Function3<Any, Any, Any, Any>,
    Function4<Any, Any, Any, Any, Any> {

    /**
     * This is the one-argument path. Kinds not listed here, such as 4 or 13, treat the result as a
     * SingleSource.
     */
    override fun apply(input: Any): Any {
        return when (kind) {
            // Casting to a function type checks only that function is a Function1. The result type
            // named in the cast is erased and is not verified at this point.
            0 -> (function as (Any) -> AutoLoginState)(input)
            // Kinds 1 and 24 require an ActionMapper instance. Its nullable result is then cast,
            // so a null or a value of another type throws.
            1 -> (function as ActionMapper)(input) as YantaNewsState
            2 -> (function as (Any) -> LastBiometricLoginTimeState)(input)
            // The function still runs, but its result is dropped and the fixed
            // ShowPelmeDorBackdrop object is returned. Kinds 9, 11 and 28 do the same with their
            // own fixed objects.
            6 -> (function as (Any) -> Any?)(input).let { ShowPelmeDorBackdrop }
            7 -> (function as (Any) -> LceState<*>)(input)
            8 -> (function as (Any) -> UpdateProfileState)(input)
            9 -> (function as (Any) -> Any?)(input).let { OnAttached }
            10 -> (function as (Any) -> ForcedStory)(input)
            11 -> (function as (Any) -> Any?)(input).let { UpdateUserCardClick }
            16 -> (function as (Any) -> String)(input)
            19 -> (function as (Any) -> UpdateStoriesPreview)(input)
            22 -> (function as (Any) -> NeedUpdate)(input)
            24 -> (function as ActionMapper)(input) as LceState<*>
            28 -> (function as (Any) -> Any?)(input).let { OpenNonFormalRules }
            else -> (function as (Any) -> SingleSource<*>)(input)
        }
    }

    /**
     * This is the two-argument path. Kinds not listed here expect an ActionCombiner, and its
     * result must be an UpdateWallet or the cast throws.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return when (kind) {
            3 -> (function as (Any, Any) -> KdBiometryOpen)(t1, t2)
            12 -> (function as (Any, Any) -> UpdateCard)(t1, t2)
            14 -> (function as (Any, Any) -> ConfirmStateNewFlow)(t1, t2)
            15 -> (function as (Any, Any) -> QrCodeState)(t1, t2)
            // Kinds 17 and 18 share the same cast, so either one accepts any function that yields
            // a ScreenAction.
            17 -> (function as (Any, Any) -> ScreenAction)(t1, t2)
            18 -> (function as (Any, Any) -> ScreenAction)(t1, t2)
            20 -> (function as (Any, Any) -> Pair<*, *>)(t1, t2)
            25 -> (function as (Any, Any) -> WalletState)(t1, t2)
            26 -> (function as (Any, Any) -> UserCardClick)(t1, t2)
            else -> (function as ActionCombiner)(t1, t2) as UpdateWallet
        }
    }

    /**
     * Every branch calls function as a one-argument Boolean function, so kind does not change the
     * outcome of the predicate.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            5 -> (function as (Any) -> Boolean)(t)
            21 -> (function as (Any) -> Boolean)(t)
            else -> (function as (Any) -> Boolean)(t)
        }
    }

    /**
     * The three-argument path ignores kind, so the wrapped function must take exactly three
     * arguments.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return (function as (Any, Any, Any) -> CardOnlineClick)(t1, t2, t3)
    }

    /**
     * The four-argument path also ignores kind and returns the function's Boolean result boxed as
     * Any.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        return (function as (Any, Any, Any, Any) -> Boolean)(t1, t2, t3, t4)
    }
}
