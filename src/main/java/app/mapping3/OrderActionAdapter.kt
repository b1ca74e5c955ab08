/*
 * Bridges the order creation mappers into RxJava operator interfaces, so one object can serve as a
 * map function, a two-value combiner or a consumer. The wrapped function is held as a bare
 * kotlin.Function and is cast, when called, to OrderCreationMapper, OrderScreenActionMapper,
 * OrderCreationActionFactory or SelectRecipientActionMapper. The cast depends on which interface
 * method runs and, for the one-argument apply, on kind. The caller must pair each kind with a
 * function of the matching class, or the cast throws ClassCastException.
 */
package app.mapping3

import actions.OrderScreenActionMapper
import go.ordering.ScreenAction
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import recipient.SelectRecipientActionMapper

/**
 * Adapts the order creation mappers to RxJava's [Function], [BiFunction] and [Consumer];
 * [kind] picks the mapper call and the resulting [ScreenAction].
 */
class OrderActionAdapter(
    val function: kotlin.Function<*>,
    val kind: Int
) : Function<Any, Any>, BiFunction<Any, Any, Any>, Consumer<Any?> {

    /**
     * Used as a subscriber side effect: the mapper's result is discarded, so this path only
     * matters for what the mapper's invoke does.
     */
    override fun accept(t: Any?) {
        (function as OrderCreationMapper).invoke(t)
    }

    override fun apply(p0: Any): Any {
        // The branches take two shapes. Payload kinds cast the wrapped result to a ScreenAction
        // subtype, which checks its type. The other kinds call the function only for its effect
        // and return a fixed action. Kinds not listed, such as 1 and 6, fall through to the else
        // branch.
        return when (kind) {
            0 -> (function as OrderScreenActionMapper).invoke(p0) as ScreenAction.AddressDetailsChanged
            // The mapper's return value is dropped, so kind 2 always emits
            // ReplacementOptionsClicked, whatever the mapper produced.
            2 -> {
                (function as OrderScreenActionMapper).invoke(p0)
                ScreenAction.ReplacementOptionsClicked
            }
            3 -> (function as OrderScreenActionMapper).invoke(p0) as ScreenAction.CommentInput
            4 -> {
                (function as OrderScreenActionMapper).invoke(p0)
                ScreenAction.PaymentMethodClicked
            }
            5 -> {
                (function as OrderScreenActionMapper).invoke(p0)
                ScreenAction.BackPressed
            }
            7 -> (function as OrderScreenActionMapper).invoke(p0) as ScreenAction.PaymentMethodSelected
            // The factory's own kind decides what it builds; the cast here only checks that the
            // result is a PaymentMethodDelete.
            8 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.PaymentMethodDelete
            9 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.PaymentMethodDialogButton
            }
            10 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.PaymentMethodDialogDismissed
            }
            11 -> {
                (function as OrderScreenActionMapper).invoke(p0)
                ScreenAction.WalletDialogDismissed
            }
            12 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.PaymentMethodDialogErrorRetry
            }
            13 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.ReplacementOptionSelected
            // This result is not a ScreenAction but an ObservableSource, which suits flatMap-style
            // operators.
            14 -> (function as OrderCreationMapper).invoke(p0) as ObservableSource<*>
            15 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.CustomerDialogErrorRetry
            }
            16 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.ReplacementOptionsButtonClicked
            }
            17 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.CustomerNameInput
            // Returns the Pair the mapper produced, such as the one from OrderCreationMapper's
            // kind 2.
            18 -> (function as OrderCreationMapper).invoke(p0) as Pair<*, *>
            19 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.CustomerPhoneInput
            20 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.CustomerEmailInput
            21 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.AddCustomerButton
            }
            22 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.CustomerDialogButton
            }
            23 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.CustomerDialogDismissed
            }
            24 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.CustomerDialogBack
            }
            25 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.CustomerSelected
            26 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.WalletPay
            27 -> (function as OrderCreationActionFactory).invoke(p0) as ScreenAction.DeleteBoundCardDialogConfirmed
            28 -> {
                (function as OrderCreationActionFactory).invoke(p0)
                ScreenAction.ReplacementOptionsDialogDismissed
            }
            else -> {
                (function as OrderCreationActionFactory).invoke(p0)
                // Any kind not matched above, negatives included, calls the factory and yields
                // DeleteBoundCardDialogDeclined.
                ScreenAction.DeleteBoundCardDialogDeclined
            }
        }
    }

    /**
     * This is the two-argument form for combining operators. Both values go to
     * SelectRecipientActionMapper, kind is not consulted, and the result must be a
     * SelectRecipientClicked.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (function as SelectRecipientActionMapper).invoke(p0, p1) as ScreenAction.SelectRecipientClicked
    }
}
