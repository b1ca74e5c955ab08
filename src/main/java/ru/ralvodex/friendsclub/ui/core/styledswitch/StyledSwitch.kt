/*
 * A two-button on/off toggle built on a RadioGroup from an inflated layout, with white text when
 * checked and stroke-colored text when unchecked. The constructor inflates the buttons, applies
 * padding, background and the color list, then reads styled attributes for the button background,
 * the two labels, the initial checked value and compact sizing. Callers receive checked changes as
 * a Boolean through setOnCheckedChangeListener, which is true when the on button is checked.
 */
package ru.ralvodex.friendsclub.ui.core.styledswitch

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.ralvodex.friendsclub.ui.core.R

class StyledSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    private val onButton: MaterialRadioButton
    private val offButton: MaterialRadioButton

    private val textColors: ColorStateList

    init {
        inflate(context, R.layout.styledswitch_view, this)

        onButton = rootView.findViewById(R.id.styledswitch_onbutton)!!
        offButton = rootView.findViewById(R.id.styledswitch_offbutton)!!

        val padding = context.resources.getDimension(R.dimen.styledswitch_padding).toInt()
        setPadding(padding, padding, padding, padding)

        setBackgroundResource(R.drawable.bg_roundrectangle)

        // The first matching state wins, so checked buttons take the first color and all others
        // the second.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.stroke_color)
        )
        textColors = ColorStateList(states, colors)

        onButton.setTextColor(textColors)
        offButton.setTextColor(textColors)

        // Indices below refer to attributes of R.styleable.StyledSwitch
        val a = context.obtainStyledAttributes(attrs, R.styleable.StyledSwitch, 0, 0)
        val buttonBackgroundResId = a.getResourceId(2, 0)
        // A resource id of 0 means no background was given, so the buttons keep the layout's own
        // background.
        if (buttonBackgroundResId != 0) {
            onButton.setBackgroundResource(buttonBackgroundResId)
            offButton.setBackgroundResource(buttonBackgroundResId)
        }
        onButton.text = a.getString(4)
        offButton.text = a.getString(3)
        // The switch starts checked (on) unless the attribute says otherwise; this runs before any
        // listener is installed, so construction fires no callback.
        setChecked(a.getBoolean(0, true))

        val isCompact = a.getBoolean(1, false)
        if(isCompact) setCompactMode(true)

        a.recycle()
    }

    /**
     * ViewGroup does not pass its enabled state on to its children, so both buttons are set
     * explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        onButton.isEnabled = enabled
        offButton.isEnabled = enabled
    }

    fun setChecked(value: Boolean) {
        // performClick goes through the radio button's normal click handling, so the group updates
        // its checked id and notifies any installed listener.
        if (value) onButton.performClick() else offButton.performClick()
    }

    fun setCompactMode(isCompact: Boolean) {
        var buttonSize: Int
        var textAppearance: Int

        if (isCompact) {
            buttonSize = context.resources.getDimension(R.dimen.styled_switch_button_size_small).toInt()
            textAppearance = R.style.TextAppearance_Compact
        } else {
            buttonSize = context.resources.getDimension(R.dimen.styled_switch_button_size).toInt()
            textAppearance = R.style.TextAppearance
        }

        onButton.setTextAppearance(textAppearance)
        offButton.setTextAppearance(textAppearance)

        // The colors are reapplied after setTextAppearance so that a text color set by the
        // appearance does not replace the checked/unchecked list.
        onButton.setTextColor(textColors)
        offButton.setTextColor(textColors)

        onButton.layoutParams.apply {
            height = buttonSize
            width = buttonSize
        }

        offButton.layoutParams.apply {
            height = buttonSize
            width = buttonSize
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
        // The wrapper reads the field when each change happens, so reassigning
        // onCheckedChangeListener later redirects callbacks; setting the field without ever
        // calling this method installs nothing.
        super.setOnCheckedChangeListener { _, checkedId ->
            onCheckedChangeListener?.invoke(checkedId == onButton.id)
        }
    }
}
