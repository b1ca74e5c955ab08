/*
 * Epoxy row with a title and one date, showing the initial date when set and the default date
 * otherwise. setInitialDate and setDefaultDate both recompute the shown text from whichever date
 * is present, so the result does not depend on the order in which they are applied.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.SparDatePickerDialog
import ru.ralvodex.friendsclub.ui.core.databinding.PeriodPartPickerBinding
import ru.ralvodex.friendsclub.ui.core.utils.formatDate

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PeriodPartPicker(context: Context) : FrameLayout(context) {

    val binding: PeriodPartPickerBinding

    init {
        val layoutInflate = LayoutInflater.from(context)
        binding = PeriodPartPickerBinding.inflate(layoutInflate, this)
        setBackgroundResource(R.color.white)
        binding.dateRoot.setOnClickListener { }
    }

    var isPickerOpen = false

    @CallbackProp
    fun setDateChangeListener(dateListener: ((LocalDate) -> Unit)?) {
        dateChangeListener = dateListener
    }

    @ModelProp
    fun setTag(tag: String) {
    }

    /**
     * Renaming the property's setter on the JVM avoids a signature clash with the explicit
     * setMaxDate(LocalDate?) that Epoxy calls; the other renamed setters below follow the same
     * rule.
     */
    @set:JvmName("assignMaxDate")
    var maxDate: LocalDate? = null

    @ModelProp
    fun setMaxDate(maxDate: LocalDate?) {
        this.maxDate = maxDate
    }

    @ModelProp
    fun setMinDate(minDate: LocalDate?) {
    }


    @set:JvmName("assignDateChangeListener")
    var dateChangeListener: ((LocalDate) -> Unit)? = null

    var datePickerDialog: SparDatePickerDialog? = null

    @set:JvmName("assignDefaultDate")
    var defaultDate: LocalDate? = null

    @ModelProp
    fun setDefaultDate(defaultDate: LocalDate) {
        this.defaultDate = defaultDate
        // defaultDate is non-null here, so the !! cannot fail; an initial date, when present,
        // still takes precedence over the default.
        binding.date.text = (initialDate ?: this.defaultDate)!!.formatDate()
    }

    @set:JvmName("assignInitialDate")
    var initialDate: LocalDate? = null

    @ModelProp
    fun setInitialDate(initialDate: LocalDate?) {
        this.initialDate = initialDate
        // When both dates are null, the text is set to null and the field appears empty.
        binding.date.text = (initialDate ?: this.defaultDate)?.format(dateFormatter)
    }

    @ModelProp
    fun setTitle(@StringRes text: Int) {
        binding.dateTitle.setText(text)
    }

    companion object {
        /**
         * Two-digit day and month and a four-digit year, separated by dots. DateTimeFormatter is
         * immutable, so all rows share this one instance.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
