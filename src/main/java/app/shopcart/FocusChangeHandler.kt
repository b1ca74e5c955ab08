/*
 * Routes focus changes from several unrelated views to the logic chosen by type, casting owner to
 * the class that type expects, so a mismatched owner and type throws ClassCastException on the
 * first focus event. The cases show or hide a submit button, validate or forward text when focus
 * leaves, hide the keyboard when no input in a group still reports focus, and restyle input
 * layouts. Restyling changes padding by focus and emptiness, and changes the background for views
 * with suggestions. Nothing is kept between calls; each event reads its values from owner again.
 */
package app.shopcart

import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import go.ordering.list.model.OrderCreationCustomerInputModel
import main.views.PurchaseItem
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.views.CounterView
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.TimeSelectionModelView
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponInputItemView
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextMaskModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextModelView

class FocusChangeHandler(
    val owner: Any,
    val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            // The submit button is visible only while the coupon input holds focus.
            0 -> (owner as CouponInputItemView).binding.submitButton.isVisible = hasFocus
            1 -> {
                val timeSelector = owner as TimeSelectionModelView
                // The time is validated only when focus leaves the field.
                if (!hasFocus) TimeSelectionModelView.validateTime(timeSelector) else TimeSelectionModelView.defaultValue
            }
            // The constant 1019 is paired with the new focus state and passed to the controller's
            // events.
            2 -> ((owner as AccountBindingController).events).accept(1019 to hasFocus)
            3 -> {
                val customerView = (owner as OrderCreationCustomerInputModel)

                // The keyboard is hidden only when none of the views in inputs reports focus.
                if (customerView.inputs.firstOrNull { it.hasFocus() } == null) v.hideKeyboard()

                // A name field that gains focus while null or blank, for example holding "   ", is
                // reset to "".
                if (customerView.binding.name.run { v.id == id && text.isNullOrBlank() && hasFocus }) customerView.binding.name.setText("")
            }
            4 -> {
                val handler = owner as CounterView
                // On focus loss the counter's current text is passed to counterListener as a
                // String; nothing is sent when counterListener is null.
                if (!hasFocus) handler.counterListener?.onTextChanged(handler.counterEditText.text.toString())
                else CounterView.DEFAULT_STATE
            }
            // The keyboard is hidden once none of the date inputs holds focus.
            5 -> if ((owner as Array<EditText>).none { it.hasFocus() }) v.hideKeyboard()
            6 -> {
                val maskModelView = owner as InputTextMaskModelView
                val listener = maskModelView.focusChangeListener
                val padding_small = maskModelView.verticalPadding
                val padding_regular = maskModelView.horizontalPadding
                val binding = maskModelView.binding
                // The outside listener is told before padding and background change, so it sees
                // the layout in its old state.
                listener?.onFocusChange(v, hasFocus)
                val text = maskModelView.input.text
                // An empty, unfocused field gets top padding 0 and bottom padding verticalPadding.
                // Any other state, including null text, gets top padding verticalPadding and
                // bottom padding 0.
                if ((!hasFocus) && (text != null) && text.isEmpty()) binding.inputLayout.setPadding(
                    padding_regular,
                    0,
                    padding_regular,
                    padding_small
                )
                else binding.inputLayout.setPadding(padding_regular, padding_small, padding_regular, 0)
                // Only views with suggestions change background, using one drawable resource while
                // focused and another when focus is lost.
                if (maskModelView.hasSuggestions) {
                    if (hasFocus) binding.inputLayout.setBackgroundResource(2131231141)
                    else binding.inputLayout.setBackgroundResource(2131231140)
                }
            }
            7 -> {
                val inputModelView = owner as InputTextModelView
                InputTextModelView.DEFAULT_INDEX
                val lastText = inputModelView.lastText
                // focusChangeListener is called only when lastText is non-null, and it receives
                // that text and the focus flag.
                if (lastText != null) with(inputModelView) {
                    focusChangeListener?.invoke(lastText, hasFocus)
                }
                if (inputModelView.hasSuggestions) {
                    if (hasFocus) inputModelView.binding.inputLayout.setBackgroundResource(
                        2131231141
                    )
                    else inputModelView.binding.inputLayout.setBackgroundResource(
                        2131231140
                    )
                }
                // This uses the same padding rule as type 6: null text fails the == true check, so
                // it keeps the top padding.
                if ((!hasFocus) && inputModelView.editText.text?.isEmpty() == true) inputModelView.binding.inputLayout
                    .setPadding(inputModelView.horizontalPadding, 0, inputModelView.horizontalPadding, inputModelView.verticalPadding)
                else inputModelView.binding.inputLayout.setPadding(
                    inputModelView.horizontalPadding,
                    inputModelView.verticalPadding,
                    inputModelView.horizontalPadding,
                    0
                )
            }
            else -> {
                // Every type other than 0 to 7 falls here and expects a PurchaseItem.
                val item = owner as PurchaseItem
                // The rename callback fires only on focus loss, with the model and the name
                // field's current text.
                if (!hasFocus) item.onNameChangedCallback?.invoke(
                    PurchasesScreen.RenameData(
                        item.model,
                        item.binding.itemPurchaseName.text.toString()
                    )
                )
                // The keyboard toggle callback fires on both focus gain and focus loss.
                item.onFocusChangedCallback?.invoke(PurchasesScreen.KeyboardToggleData(v, hasFocus))
                // The icon is enabled only when the model is not a stub and the name field does
                // not hold focus.
                item.binding.iconView.isEnabled = !item.model.isStub && !hasFocus
            }
        }
    }
}
