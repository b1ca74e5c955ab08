/*
 * A themed TimePickerDialog that passes the listener, the starting hour and minute, and the
 * 24-hour flag straight to the platform dialog.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.app.TimePickerDialog
import android.content.Context

class SparTimePickerDialog(
    context: Context?,
    themeResId: Int,
    listener: TimePickerDialog.OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, themeResId, listener, hourOfDay, minute, is24HourView)
