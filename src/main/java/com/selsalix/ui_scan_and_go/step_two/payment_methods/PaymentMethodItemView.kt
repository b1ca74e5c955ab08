/*
 * A horizontal checkable row for one payment method, inflated from its own layout, whose setters
 * are Epoxy model props that a generated model calls during bind. Each setter writes straight to a
 * child view found by id, so the row keeps no copy of its state. Enabling or disabling the method
 * changes both the name color and the icon, which gets a full-color or grayscale filter with
 * matching alpha.
 */
package com.selsalix.ui_scan_and_go.step_two.payment_methods

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import com.selsalix.ui_scan_and_go.R
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.CheckableLinearLayout

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentMethodItemView(context: Context) : CheckableLinearLayout(context) {

    /**
     * Each getter runs findViewById again on every access and throws if the id is absent from the
     * inflated layout.
     */
    private val checkedView: AppCompatImageView
        get() = findViewById<AppCompatImageView>(R.id.manual_checked)!!

    private val iconView: AppCompatImageView
        get() = findViewById<AppCompatImageView>(R.id.manual_icon)!!

    private val nameView: MaterialTextView
        get() = findViewById<MaterialTextView>(R.id.manual_name)!!

    private val removeView: AppCompatImageView
        get() = findViewById<AppCompatImageView>(R.id.manual_remove)!!

    init {
        // Inflating with this as the root attaches the layout's children to the row, which is
        // where the getters look them up.
        View.inflate(context, R.layout.payment_method_item, this)
        orientation = HORIZONTAL
    }

    @ModelProp
    fun setCheckedLayout(checked: Boolean) {
        isChecked = checked
    }

    @ModelProp
    fun setCheckedLayoutVisibility(visible: Boolean) {
        checkedView.isVisible = visible
    }

    @ModelProp
    fun setClickListener(clickListener: KeyedClickListener) {
        setOnClickListener(clickListener)
    }


    @ModelProp
    fun setIconRes(@DrawableRes drawableRes: Int?) {
        // A null resource hides the icon instead of clearing it. A non-null one sets the image and
        // shows the icon again, since an earlier null bind on a recycled row may have hidden it.
        iconView.apply {
            drawableRes?.let {
                setImageResource(it)
                isVisible = true
            } ?: kotlin.run {
                isVisible = false
            }
        }


    }

    @ModelProp
    fun setMethodEnabled(methodEnabled: Boolean) {
        nameView.apply {
            if (methodEnabled) {
                setTextColor(ContextCompat.getColor(context, R.color.white))

                // Saturation 1 leaves colors unchanged. Saturation 0 in the else branch turns the
                // icon gray, paired with 0.5 alpha, while the name switches to a dimmer color.
                val matrix = ColorMatrix()
                matrix.setSaturation(1f)
                iconView.apply {
                    colorFilter = ColorMatrixColorFilter(matrix)
                    alpha = 1.0f
                }
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.whiteFifty))

                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                iconView.apply {
                    colorFilter = ColorMatrixColorFilter(matrix)
                    alpha = 0.5f
                }
            }
        }
    }

    @ModelProp
    fun setName(name: String) {
        nameView.text = name
    }

    @ModelProp
    fun setRemoveListener(removeListener: KeyedClickListener) {
        removeView.setOnClickListener(removeListener)
    }


}
