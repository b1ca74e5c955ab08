/*
 * Epoxy row that shows a title and an editable time text. The model sets the title resource, the
 * displayed time and a click callback. The text is parsed as hours:minutes when it loses focus or
 * an editor action fires. The parse result does not reach the text, the model or any listener.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.LocalTime
import ru.ralvodex.friendsclub.ui.profile.mvi.R
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ViewTimeSelectionBinding

/**
 * For entry of a time in a format of "10:15"
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TimeSelectionModelView(context: Context) : LinearLayoutCompat(context) {

    private val binding = ViewTimeSelectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.time_selection_min_height)

        // Only losing focus triggers the check, not gaining it.
        binding.timeText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateTime(this)
            }
        }
        binding.timeText.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            validateTime(this)
            // Returning false leaves the editor action unhandled, so the default handling still
            // runs.
            false
        })
    }

    companion object {
        const val defaultValue = 0

        /**
         * Tries to parse the entered text as "hours:minutes"
         */
        fun validateTime(view: TimeSelectionModelView) {
            // Input like "10:15" yields hours 10 and minutes 15. Text without a colon, non-numeric
            // parts or out-of-range values such as "25:00" throw, and the exception is caught
            // here.
            try {
                val values = view.binding.timeText.text.toString().split(':')
                LocalTime.of(values[0].toInt(), values[1].toInt())
            } catch (e: Exception) {
                //do nothing
            }
        }
    }

    /**
     * 1. CallbackProp on time click
     * 2. Time prop
     * 3. Title prop
     */

    @CallbackProp
    fun setOnTimeClicked(listener: View.OnClickListener?) {
        binding.timeText.setOnClickListener(listener)
    }

    @ModelProp
    fun setTime(time: LocalTime?) {
        // A null time shows empty text. LocalTime prints "10:15" when seconds are zero and
        // "10:15:30" otherwise, and the parse reads only the first two parts.
        binding.timeText.text = time?.toString() ?: ""
    }

    @ModelProp
    fun setTitle(@StringRes titleRes: Int) {
        binding.titleText.setText(titleRes)
    }
}
