/*
 * Builds the intent streams that MVI screens feed to their presenters. invoke takes a view, casts
 * it to the controller type its kind expects, and returns an Observable of that screen's events,
 * clicks or text changes. Most kinds select one slice of a controller's events stream by passing a
 * kind-specific number to filterMap. Other kinds come from RxBinding on the view's bound widgets
 * or from controller properties. Where values need converting, the stream is mapped through a
 * FunctionAdapter or DelegateAdapter built around an IntentMapper. As an RxJava Function, the
 * class also turns a Throwable into a failed Result.
 */
package app.intents

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.Result

import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationController
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationPresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputController
import ru.ralvodex.friendsclub.ui.help.mvi.main.HelpController
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelController
import app.dispatch5.TaggedDispatchFunction
import app.rx.RxFunction as DelegateAdapter
import app.mvi.functions.IntentMapper

// One class serves many intent bindings; kind selects which view intent is bound.
class IntentBinder(val kind: Int) : (MvpView) -> Observable<Any>,
    Function<Throwable, Result<*>> {
    /**
     * Fixes kind 10, so invoke ignores the view and returns the presenter class's countdown
     * stream.
     */
    constructor(presenter: OtpConfirmationPresenter): this(10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        // A view of the wrong controller type for the kind throws ClassCastException when invoke
        // is called, before anything subscribes.
        when (kind) {
            // Kinds 0 to 4 differ only in the number passed to filterMap on the EvreVelController
            // events. Kind 3 uses 1010 and kind 4 uses 1009.
            0 -> {
                return ((view as EvreVelController).events).filterMap(1006) as Observable<Any>
            }

            1 -> {
                return ((view as EvreVelController).events).filterMap(1007) as Observable<Any>
            }

            2 -> {
                return ((view as EvreVelController).events).filterMap(1008) as Observable<Any>
            }

            3 -> {
                return ((view as EvreVelController).events).filterMap(1010) as Observable<Any>
            }

            4 -> {
                return ((view as EvreVelController).events).filterMap(1009) as Observable<Any>
            }

            7 -> {
                (view as OtpConfirmationController).addDigitIntent
                    .doOnNext(FunctionAdapter(TaggedDispatchFunction(view, 16), 14)).let {
                    return it as Observable<Any>
                }
            }

            8 -> {
                return (view as OtpConfirmationController).pasteCodeIntent as Observable<Any>
            }

            9 -> {
                return ((view as OtpConfirmationController).events).filterMap(1) as Observable<Any>
            }

            10 -> {
                // Never reads the view, so kind 10 works with any MvpView.
                return OtpConfirmationPresenter.createCountdown() as Observable<Any>
            }

            11 -> {
                return ((view as OtpConfirmationController).events).filterMap(2) as Observable<Any>
            }

            12 -> {
                return ((view as OtpConfirmationController).events).filterMap(0) as Observable<Any>
            }

            13 -> {
                return (view as OtpConfirmationController).resendSmsIntent as Observable<Any>
            }

            14 -> {
                return (view as HelpController).epoxyController.callIntent() as Observable<Any>
            }

            15 -> {
                return (view as HelpController).epoxyController.writeMessageIntent() as Observable<Any>
            }

            16 -> {
                return (view as HelpController).epoxyController.showAboutAppIntent() as Observable<Any>
            }

            17 -> {
                return (
                    (view as PasswordInputController).events
                ).filterMap(4) as Observable<Any>
            }

            18 -> {
                return ((view as PasswordInputController).events).filterMap(3) as Observable<Any>
            }

            19 -> {
                return ((view as PasswordInputController).events).filterMap(1) as Observable<Any>
            }

            0x14 -> {
                // textChanges emits the field's current text on subscribe and then each edit.
                // Adapter kind 0x1a casts every mapped value to String. Because map with a
                // Function<Any, Any> already yields Observable<Any>, no outer cast is needed here.
                return RxTextView.textChanges((view as PasswordInputController).binding.passwordEdittext).map(
                    FunctionAdapter(IntentMapper(9), 0x1a)
                )
            }

            0x15 -> {
                return RxView.clicks((view as PasswordInputController).binding.sendPinButton) as Observable<Any>
            }

            0x16 -> {
                return ((view as PasswordInputController).events).filterMap(0) as Observable<Any>
            }

            0x17 -> {
                // AnyToUnit maps each click to Unit, so subscribers learn only that a click
                // happened.
                return RxView.clicks((view as PasswordInputController).binding.passwordInputControllerRestorePasswordButton).map(AnyToUnit) as Observable<Any>
            }

            0x18 -> {
                return RxView.clicks((view as PasswordInputController).binding.passwordInputForgetPasswordButton).map(AnyToUnit) as Observable<Any>
            }

            0x19 -> {
                return ((view as SendMessageController).events).filterMap(7) as Observable<Any>
            }

            0x1a -> {
                return ((view as SendMessageController).events).filterMap(4) as Observable<Any>
            }

            0x1b -> {
                // Kinds 0x1b, 0x1c and the else branch share one shape: a text field's changes
                // mapped through DelegateAdapter. Each pairs an IntentMapper number with its own
                // adapter kind: 12 with 2, 14 with 4, and 13 with 3.
                return RxTextView.textChanges((view as SendMessageController).binding.nameInput).map(
                    DelegateAdapter(
                        IntentMapper(
                            12
                        ), 0x2
                    )
                ) as Observable<Any>
            }

            0x1c -> {
                return RxTextView.textChanges((view as SendMessageController).binding.emailInput).map(
                    DelegateAdapter(
                        IntentMapper(
                            14
                        ), 0x4
                    )
                ) as Observable<Any>
            }
            else -> {
                // Every kind not listed above, including 5 and 6, lands here and expects a
                // SendMessageController.
                return RxTextView.textChanges((view as SendMessageController).binding.themeText).map(
                    DelegateAdapter(
                        IntentMapper(
                            13
                        ), 0x3
                    )
                ) as Observable<Any>
            }
        }
    }

    override fun apply(
        t: Throwable
    ): Result<*> {
        // Both branches wrap the throwable in Result.failure, so every kind yields a failed Result
        // that carries t.
        when (kind) {
            5 -> {
                return Result.failure<Any>(t)
            }
            else -> {
                return Result.failure<Any>(t)
            }
        }
    }
}
