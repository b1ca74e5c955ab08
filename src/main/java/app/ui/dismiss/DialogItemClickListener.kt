/*
 * Handles clicks in list and date dialogs, with type deciding how observer and payload are cast
 * and used. List types take the clicked entry from payload by index which and pass it to a mapper
 * or function, then dismiss the dialog. Type 3 forwards the bank-binding dialog state to the
 * controller's events relay. Every other type builds a LocalDate from a DatePicker and hands it to
 * a mapper.
 */
package app.ui.dismiss

import android.content.DialogInterface
import android.widget.DatePicker
import app.mapping4.ConfigurableMapper
import app.rx.adapters2.ShippingInputMapper
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen

class DialogItemClickListener(@JvmField val type: Int,
                              @JvmField val observer: Any,
                              @JvmField val payload: Any) : DialogInterface.OnClickListener {

    // type selects what observer and payload are and what a click does
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0, 2 -> {
                (observer as ShippingInputMapper).invoke((payload as List<*>)[which])
                dialog?.dismiss()
            }
            1 -> {
                (observer as (Any?) -> Any?).invoke((payload as List<*>)[which])
                dialog?.dismiss()
            }
            3 -> {
                val controller = observer as AccountBindingController
                val dialogState = payload as AccountBindingScreen.BindingBankDialogState
                // Unlike the list branches, this one does not dismiss the dialog.
                controller.events.accept(1022 to Pair(dialogState.state, dialogState.bank))
            }
            else -> {
                val datePicker = payload as DatePicker
                // DatePicker months are zero-based
                val date = LocalDate.of(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                (observer as ConfigurableMapper).invoke(date)
            }
        }
    }

}
