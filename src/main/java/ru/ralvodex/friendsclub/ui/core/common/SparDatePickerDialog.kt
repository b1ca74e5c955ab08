/*
 * A themed DatePickerDialog; a null context throws NullPointerException at construction.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.app.DatePickerDialog
import android.content.Context

class SparDatePickerDialog(context: Context?, themeResId: Int) :
    DatePickerDialog(context!!, themeResId)
