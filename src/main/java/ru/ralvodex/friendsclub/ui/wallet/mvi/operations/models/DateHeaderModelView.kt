/*
 * Full-width text row that labels a group of operations by day, showing today, yesterday, or a
 * day-and-month string for an epoch-millisecond timestamp.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

@SuppressLint("ViewConstructor")
@ModelView
class DateHeaderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr) {

    @ModelProp
    fun setDate(date: Long) {
        // The timestamp is placed in the device's default time zone, and today and yesterday come
        // from the clock at bind time. A label shown before midnight keeps saying today until
        // setDate runs again.
        val newDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault())
        val now = LocalDateTime.now()
        val yesterday = now.minusDays(1)
        val text = if (newDate.toLocalDate() == now.toLocalDate()) {
            resources.getString(R.string.date_today)
        } else if (newDate.toLocalDate() == yesterday.toLocalDate()) {
            resources.getString(R.string.date_yesterday)
        } else {
            // Any other day, past or future, is formatted as a two-digit day and the full month
            // name in the default locale, without a year.
            DateTimeFormatter.ofPattern("dd MMMM")
                .format(newDate)
        }
        this.text = text
    }
}
