/*
 * Shows a title and a value side by side for the accumulated-cashback row. The view inflates its
 * bound layout into itself as a centred horizontal row, and the list sets the two texts through
 * the annotated setters.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelAccumulatedCashbackBinding

@ModelView
class ProgressAccumulatedCashbackView @JvmOverloads constructor(
    context: Context
): LinearLayout(context, null, 0) {
    private val binding = ModelAccumulatedCashbackBinding.inflate(LayoutInflater.from(context), this)
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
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
