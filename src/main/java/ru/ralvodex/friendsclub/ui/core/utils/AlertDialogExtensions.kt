/*
 * Builds themed dialogs: a Material alert builder tied to an activity, and a date picker that
 * opens on the given date or today and allows no day after today.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.SparDatePickerDialog
import app.ui.widgets.DateSetListener

fun createAlertDialogBuilder(activity: Activity) = MaterialAlertDialogBuilder(activity, R.style.MaterialDialog)

fun Context.createDatePickerDialog(
    date: LocalDate?,
    onDateSet: ((LocalDate) -> Unit)?,
    onDismiss: (() -> Any?)?
): SparDatePickerDialog {
    val context = this
    val now = LocalDate.now()
    val callBack = DateSetListener(onDateSet)
    val initialDate = date ?: now
    return SparDatePickerDialog(context, R.style.LightAlertDialogTheme).apply {
        // LocalDate months run 1 to 12 and the picker's run 0 to 11, so monthValue 3 becomes 2.
        updateDate(initialDate.year, initialDate.monthValue - 1, initialDate.dayOfMonth)
        setOnDateSetListener(callBack)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),
            DialogInterface.OnClickListener { _, _ -> dismiss() })
        setOnShowListener {
            // Widens the dialog to full width each time it is shown.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Any dismissal, including cancel and back, is reported through onDismiss when one is
        // given.
        setOnDismissListener { onDismiss?.invoke() }
        with(datePicker) {
            // The limit is today at the current time of day, with the same minus-one month shift.
            val maxDate = Calendar.getInstance().also { it.set(now.year, now.monthValue - 1, now.dayOfMonth) }
            setMaxDate(maxDate.timeInMillis)
        }
        setCancelable(true)
    }
}
