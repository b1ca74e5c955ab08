/*
 * Forwards changes from an input-mask text watcher to an InputTextMaskModelView. A filled mask
 * fires the view's maskFilledListener, and the unformatted value reaches the listener only while
 * the input has focus.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import com.redmadrobot.inputmask.MaskedTextChangedListener

class InputTextMaskValueListener(
    private val view: InputTextMaskModelView,
    private val listener: (String) -> Unit
) : MaskedTextChangedListener.ValueListener {

    override fun onTextChanged(
        maskFilled: Boolean,
        extractedValue: String,
        formattedValue: String,
        tailPlaceholder: String
    ) {
        // Fires on every change while the mask stays filled, not only the first time.
        if (maskFilled) view.maskFilledListener?.invoke()

        // Значение передаем только пока поле ввода в фокусе
        if (view.input.hasFocus()) listener.invoke(extractedValue)
    }
}
