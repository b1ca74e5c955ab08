/*
 * Epoxy view for picking a date: the text field shows the formatted initialDate, and a transparent
 * overlay opens a SparDatePickerDialog on tap, starting at initialDate or else defaultDate. The
 * date the user sets goes only to dateChangeListener, and the field changes only when the model
 * sets initialDate again.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.ui.core.common.SparDatePickerDialog
import ru.ralvodex.friendsclub.ui.core.databinding.InputTextItemBinding
import ru.ralvodex.friendsclub.ui.core.utils.fullDateFormatter

@ModelView
class DatePickerView(context: Context) : FrameLayout(context, null, 0) {
    private val binding = InputTextItemBinding.inflate(LayoutInflater.from(context), this)

    @set:CallbackProp
    var dateChangeListener: ((LocalDate) -> Unit)? = null
    @set:ModelProp
    lateinit var defaultDate: LocalDate
    @set:ModelProp
    var editable = true
    @set:ModelProp
    var initialDate: LocalDate? = null
        set(value) {
            field = value
            // A null date writes null text, which empties the field, and the OK mark beside it is
            // shown only while a date is set.
            binding.inputLayout.editText!!.setText(value?.let { fullDateFormatter.format(it) })
            binding.inputTextItemOk.isVisible = value != null
        }
    @ModelProp
    fun setHintRes(@StringRes hintRes: Int) {
        binding.inputLayout.hint = resources.getString(hintRes)
    }
    @ModelProp
    fun setCancelable(cancelable: Boolean) {
    }
    var datePickerDialog: SparDatePickerDialog? = null

    init {
        // Transparent overlay on top of the input field that handles all taps
        val overlay = View(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener {
                // The picker opens at the shown date; the date set in it is reported.
                val date = initialDate ?: defaultDate ?: LocalDate.now()
                datePickerDialog = SparDatePickerDialog(context, 0).apply {
                    // LocalDate months run 1 to 12 and the dialog's month is one lower, so March
                    // goes in as 2, and a reported 2 becomes March again in the listener below.
                    updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
                    setOnDateSetListener { _, year, month, day -> dateChangeListener?.invoke(LocalDate.of(year, month + 1, day)) }
                    show()
                }
            }
        }
        // The overlay is added after the inflated layout, so it is drawn on top and receives taps
        // before the field does.
        addView(overlay)
        isFocusable = false
        isFocusableInTouchMode = false
    }

    companion object {
        const val defaultValue = 0
    }
}
