/*
 * Adapts DatePickerDialog's callback to a LocalDate function. A null function makes the selection
 * a no-op, though the date is still built.
 */
package app.ui.widgets

import android.app.DatePickerDialog
import android.widget.DatePicker

import org.threeten.bp.LocalDate

class DateSetListener(val onDateSelected: ((LocalDate) -> Unit)?) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        onDateSelected?.invoke(date)
    }
}
