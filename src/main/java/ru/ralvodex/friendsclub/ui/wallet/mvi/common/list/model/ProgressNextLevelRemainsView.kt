/*
 * Shows a title and value pair for what remains until the next level, in a horizontal, centered
 * pill. The background drawable is tinted neutral_light_light and framed with margin_medium
 * padding at the sides and margin_large padding at the top and bottom.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.getColorRes
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelNextLevelRemainsBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ProgressNextLevelRemainsView(context: Context) : LinearLayout(context) {

    private val binding: ModelNextLevelRemainsBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.model_next_level_remains, this)

        binding = ModelNextLevelRemainsBinding.bind(this)

        orientation = HORIZONTAL

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.margin_large)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.margin_medium)

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        gravity = Gravity.CENTER
        // The tint set on the next line applies to this drawable, so the resource supplies the
        // shape and the tint supplies the color.
        setBackgroundResource(R.drawable.back_progress_remains)

        backgroundTintList = ColorStateList.valueOf(context.getColorRes(R.color.neutral_light_light))
    }

    @ModelProp
    fun setTitle(text: String) {
        binding.title.text = text
    }

    @ModelProp
    fun setValue(text: String) {
        binding.value.text = text
    }
}
