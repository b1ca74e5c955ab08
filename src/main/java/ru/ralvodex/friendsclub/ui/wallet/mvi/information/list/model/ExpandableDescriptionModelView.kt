/*
 * A FAQ entry view built in code, which inflates its layout binding into itself on a rounded white
 * background with vertical padding only. The header and description setters write text, color,
 * line height and text size straight onto their views. setButton and setExpanded only store values
 * in fields, so these two setters alone change nothing on screen. The model's handlePostBind later
 * reads those fields to set button styling, visibility and arrow rotation.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information.list.model

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import information.entities.FaqUi
import ru.ralvodex.base.core.util.parseColorOrDefault
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewExpandableDescriptionBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ExpandableDescriptionModelView(
    context: Context,
) : ConstraintLayout(context, null, 0) {
    @JvmField
    var isExpanded: Boolean = false

    @JvmField
    var button: FaqUi.Button? = null

    val binding: ViewExpandableDescriptionBinding

    init {
        binding = ViewExpandableDescriptionBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_round_white)
        val padding = resources.getDimensionPixelSize(R.dimen.size_h_3x)
        setPadding(0, padding, 0, padding)
    }

    @ModelProp
    fun setButton(button: FaqUi.Button?) {
        this.button = button
    }

    @CallbackProp
    fun setButtonOnClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    /**
     * One listener serves both the header and the arrow, so tapping either sends the same event.
     * Passing null, as unbind does, clears both.
     */
    @ModelProp
    fun setClickListener(listener: View.OnClickListener?) {
        binding.header.setOnClickListener(listener)
        binding.arrow.setOnClickListener(listener)
    }

    @ModelProp
    fun setDescription(description: FaqUi.TextField) {
        with(binding.description) {
            text = description.text
            // The when is exhaustive over FaqUi.Type. A new type fails to compile until it gets a
            // line height here, in setHeader and in textSizeFor.
            val lineHeightId = when (description.type) {
                FaqUi.Type.REGULAR -> R.dimen.line_height_h4_regular
                FaqUi.Type.MEDIUM -> R.dimen.line_height_h4_medium
            }
            setLineHeight(resources.getDimensionPixelSize(lineHeightId))
            setTextColor(description.color.parseColorOrDefault())
            val (textSizeUnit, textSize) = description.type.textSizeFor()
            setTextSize(textSizeUnit, textSize)
        }
    }

    @ModelProp
    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    @ModelProp
    fun setHeader(header: FaqUi.TextField) {
        with(binding.header) {
            text = header.text
            val lineHeightId = when (header.type) {
                FaqUi.Type.REGULAR -> R.dimen.line_height_h4_regular
                FaqUi.Type.MEDIUM -> R.dimen.line_height_h4_medium
            }
            setLineHeight(resources.getDimensionPixelSize(lineHeightId))
            setTextColor(header.color.parseColorOrDefault())
            val (textSizeUnit, textSize) = header.type.textSizeFor()
            setTextSize(textSizeUnit, textSize)
        }
    }

    companion object {

        /**
         * Both types map to 15 sp, so REGULAR and MEDIUM text differ only in line height. For
         * example, a MEDIUM header gets line_height_h4_medium and 15 sp.
         */
        fun FaqUi.Type.textSizeFor(): Pair<Int, Float> = when (this) {
            FaqUi.Type.REGULAR -> TypedValue.COMPLEX_UNIT_SP to 15f
            FaqUi.Type.MEDIUM -> TypedValue.COMPLEX_UNIT_SP to 15f
        }

    }


}
