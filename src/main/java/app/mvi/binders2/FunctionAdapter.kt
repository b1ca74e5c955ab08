/*
 * Adapts one Kotlin function object to RxJava's Function, Predicate, BiFunction and Consumer, so
 * one class can go wherever a stream operator needs any of them. Only the one-argument apply reads
 * kind. It casts delegate to the type that kind expects, then either returns the delegate's result
 * cast to the expected intent or state type, or calls the delegate and returns a fixed singleton.
 * The other three methods ignore kind and each casts delegate to one fixed type, so a delegate of
 * another type throws ClassCastException when they are called.
 */
package app.mvi.binders2

import app.actionfactory.ActionCreator
import app.dispatch5.TaggedDispatchFunction
import app.mvi.combine.KdPayStateCombiner
import app.mvi.functions.IntentMapper
import app.mvi.functions.ProfilePairMapper

import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import kotlin.Pair

import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedEmailState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedFirstNameState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedMessageThemeState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedTextState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ClearPicture
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.DismissActionPictureDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.DismissCloseScreenDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.DismissTakePhotoDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.EditImage
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.GotoSuccess
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.PictureErrorMessageShowed
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.PictureGet
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SelectedImageClicked
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessage
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ShowCloseScreenDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.TakePictureClicked
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdateKDPayState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdatePictureState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdateProfile
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdateSendMessageState
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.OnNextIntent

class FunctionAdapter(
        val delegate: kotlin.Function<*>,
        // Selects which mapping apply(t1) performs
        val kind: Int
) : Function<Any, Any?>,
        Predicate<Any>,
        BiFunction<Any, Any, Any?>, Consumer<Any> {

    override fun apply(t1: Any): Any? {
        // The delegate's type must match kind: kind 0 with a delegate that is not a
        // TaggedDispatchFunction throws ClassCastException on the first element. The casts use
        // nullable types, so a null from the delegate is returned as null instead of failing here.
        return when (kind) {

            0 -> (delegate as TaggedDispatchFunction).invoke(t1) as SingleSource<*>?
            1 -> (delegate as ProfilePairMapper).invoke(t1) as Pair<*, *>?
            2 -> (delegate as IntentMapper).invoke(t1) as String?
            3 -> (delegate as IntentMapper).invoke(t1) as String?
            4 -> (delegate as IntentMapper).invoke(t1) as String?
            5 -> (delegate as IntentMapper).invoke(t1) as UpdateSendMessageState?
            6 -> {
                (delegate as IntentMapper).invoke(t1)
                // The mapper's result is dropped and every input becomes this same object, so only
                // the delegate's side effects and the element's arrival matter.
                DismissActionPictureDialog
            }
            7 -> {
                (delegate as IntentMapper).invoke(t1)
                DismissTakePhotoDialog
            }
            8 -> (delegate as IntentMapper).invoke(t1) as SendMessage?
            9 -> (delegate as IntentMapper).invoke(t1) as ChangedEmailState?
            10 -> (delegate as IntentMapper).invoke(t1) as ChangedFirstNameState?
            11 -> (delegate as IntentMapper).invoke(t1) as ChangedTextState?
            12 -> (delegate as IntentMapper).invoke(t1) as ChangedMessageThemeState?
            13 -> {
                (delegate as IntentMapper).invoke(t1)
                GotoSuccess
            }
            14 -> (delegate as IntentMapper).invoke(t1) as UpdatePictureState?
            15 -> (delegate as IntentMapper).invoke(t1) as SelectedImageClicked?
            16 -> {
                (delegate as IntentMapper).invoke(t1)
                TakePictureClicked
            }
            17 -> (delegate as IntentMapper).invoke(t1) as PictureGet?
            18 -> {
                (delegate as IntentMapper).invoke(t1)
                PictureErrorMessageShowed
            }
            // Kinds 19, 20, 23, 24, 25, 27 and the fallback need only a plain one-argument Kotlin
            // function, not an IntentMapper.
            19 -> (delegate as (Any?) -> Any?).invoke(t1) as EditImage?
            20 -> (delegate as (Any?) -> Any?).invoke(t1) as ClearPicture?
            22 -> (delegate as IntentMapper).invoke(t1) as Boolean?
            23 -> (delegate as (Any?) -> Any?).invoke(t1) as Profile?
            24 -> (delegate as (Any?) -> Any?).invoke(t1) as UpdateProfile?
            25 -> {
                (delegate as (Any?) -> Any?).invoke(t1)
                ShowCloseScreenDialog
            }
            27 -> {
                (delegate as (Any?) -> Any?).invoke(t1)
                DismissCloseScreenDialog
            }
            else -> {
                (delegate as (Any?) -> Any?).invoke(t1)
                // Any kind not listed, such as 21 or 26, lands here and maps every element to
                // OnNextIntent.
                OnNextIntent
            }

        }
    }

    // Predicate<T>.test()
    override fun test(t1: Any): Boolean {
        // The delegate must return a non-null Boolean, because a null result makes this cast
        // throw.
        return (delegate as (Any?) -> Any?).invoke(t1) as Boolean
    }

    // BiFunction.apply(t1, t2)
    override fun apply(t1: Any, t2: Any): Any {
        // Kotlin picks this overload over apply(t1) by argument count. The combined result must be
        // a non-null UpdateKDPayState.
        return (delegate as KdPayStateCombiner).invoke(t1, t2) as UpdateKDPayState
    }

    // Consumer.accept(t1)
    override fun accept(t1: Any) {
        (delegate as TaggedDispatchFunction).invoke(t1)
    }

}
