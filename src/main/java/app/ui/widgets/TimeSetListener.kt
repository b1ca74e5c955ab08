/*
 * Turns the picker's hour and minute into a LocalTime with zero seconds and passes it to
 * onTimeSelected.
 */
package app.ui.widgets

import android.app.TimePickerDialog
import android.widget.TimePicker

import org.threeten.bp.LocalTime

class TimeSetListener(val onTimeSelected: (LocalTime) -> Unit) : TimePickerDialog.OnTimeSetListener  {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        onTimeSelected(LocalTime.of(hourOfDay, minute))
    }
}
