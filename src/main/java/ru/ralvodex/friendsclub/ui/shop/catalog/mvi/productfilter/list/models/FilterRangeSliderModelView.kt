/*
 * Keeps a from/to pair in sync between a range slider with a step of 1 and two editable number
 * fields, and reports changes through onValuesChangedListener. The bound range and values are
 * rounded to whole numbers. Field edits are clamped against the range and the other end, then
 * moved to the slider. User drags on the slider rewrite the fields, and rewriting the fields runs
 * the text watchers, which notify the listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.slider.LabelFormatter
import java.text.DecimalFormat
import kotlin.math.round
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewFilterRangeSliderModelBinding

@SuppressLint("ViewConstructor")
@ModelView
internal class FilterRangeSliderModelView(
  context: Context
) : ConstraintLayout(context, null, 0) {

  /**
   * The "#" pattern prints no fraction digits, so 12.0 is shown as "12".
   */
  private val decimalFormat by lazy(LazyThreadSafetyMode.NONE) { DecimalFormat("#") }

  /**
   * These are the current ends of the selection, read by the slider, the fields and the listener
   * alike.
   */
  var valueFrom: Float = 0f
  var valueTo: Float = 0f
  /**
   * These are the rounded bounds from setRange, and both text watchers clamp typed values against
   * them.
   */
  private var rangeMin: Float = 0f
  private var rangeMax: Float = 0f

  @JvmField val binding = ViewFilterRangeSliderModelBinding.inflate(LayoutInflater.from(context), this)

  @set:CallbackProp
  var onValuesChangedListener: ((Float, Float) -> Unit)? = null

  fun notifyValuesChanged() {
    onValuesChangedListener?.invoke(valueFrom, valueTo)
  }

  fun updateSlider() {
    binding.rangeSlider.values = listOf(valueFrom, valueTo)
  }

  /**
   * setTextKeepState triggers the text watchers below. Those watchers reassign both values from
   * the new text, notify the listener and move the slider.
   */
  fun updateTexts() {
    binding.valueFrom.setTextKeepState(decimalFormat.format(valueFrom))
    binding.valueTo.setTextKeepState(decimalFormat.format(valueTo))
  }

  @ModelProp
  fun setRange(range: Pair<Float, Float>) {
    // The bounds are rounded to fit the step of 1. For example, a range of (9.6, 100.4) becomes 10
    // to 100.
    rangeMin = round(range.first)
    rangeMax = round(range.second)
    binding.rangeSlider.valueFrom = rangeMin
    binding.rangeSlider.valueTo = rangeMax
  }

  @ModelProp
  fun setTitle(title: String) {
    binding.title.text = title
  }

  @ModelProp
  fun setValues(range: Pair<Float, Float>) {
    valueFrom = round(range.first)
    valueTo = round(range.second)
    // The bound values show on the slider and, unless the user is typing one, in the fields.
    updateSlider()
    if (!binding.valueFrom.hasFocus() && !binding.valueTo.hasFocus()) updateTexts()
  }

  init {
    // A step of 1 matches the whole-number rounding used for the range, the values and typed
    // input.
    binding.rangeSlider.stepSize = 1.0f
    binding.rangeSlider.labelBehavior = LabelFormatter.LABEL_GONE

    val spacingVertical = context.resources.getDimension(R.dimen.space_8).toInt()
    val bottomPadding = context.resources.getDimension(R.dimen.space_24).toInt()

    setPadding(0, spacingVertical, 0, bottomPadding)

    binding.valueFrom.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(text: Editable?) {
        // Empty or unparsable text falls back to rangeMin. Otherwise the value is clamped to the
        // span from rangeMin to valueTo. For example, with a range of 0 to 100 and valueTo at 50,
        // typing 70 sets valueFrom to 50.
        val value = text.toString()
          .toFloatOrNull()
          ?.let { round(it) }
        valueFrom = when {
          value == null -> rangeMin
          value < rangeMin -> rangeMin
          value > valueTo -> valueTo
          else -> value
        }
        // The listener and the slider get the clamped value right away, but the field keeps the
        // typed text until focus leaves it.
        notifyValuesChanged()
        updateSlider()
      }
    })
    binding.valueFrom.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) updateTexts()
    }

    binding.valueTo.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(text: Editable?) {
        // An empty upper field collapses to valueFrom, whereas unparsable text goes to rangeMax.
        // Typed values are clamped to the span from valueFrom to rangeMax.
        valueTo = if (text == null || text.isEmpty()) {
          valueFrom
        } else {
          val value = text.toString()
            .toFloatOrNull()
            ?.let { round(it) }
          when {
            value == null -> rangeMax
            value > rangeMax -> rangeMax
            value < valueFrom -> valueFrom
            else -> value
          }
        }

        notifyValuesChanged()
        updateSlider()
      }
    })
    binding.valueTo.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) updateTexts()
    }

    // Pressing Done clears focus, and the focus listeners then rewrite both fields with the
    // clamped values. Returning false leaves the default editor-action handling in place.
    val textListener = TextView.OnEditorActionListener { view, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) view.clearFocus()
      false
    }
    binding.valueFrom.setOnEditorActionListener(textListener)
    binding.valueTo.setOnEditorActionListener(textListener)

    // Only user drags are handled here. Programmatic calls to updateSlider report fromUser as
    // false, so they do not loop back into the fields.
    binding.rangeSlider.addOnChangeListener { slider, _, fromUser ->
      if (fromUser) {
        valueFrom = slider.values[0]
        valueTo = slider.values[1]
        updateTexts()
      }
    }
  }

}
