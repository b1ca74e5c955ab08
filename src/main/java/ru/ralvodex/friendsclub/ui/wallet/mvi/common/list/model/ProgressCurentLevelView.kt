/*
 * Shows the current level's cashback and percent figures side by side, in a horizontal, centered
 * row built from the model_curent_level layout. Each of the two Epoxy props fills in one title and
 * value pair. After the first pre-draw that follows setCashback, the percent value is padded so
 * its text baseline matches the cashback value's.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelCurentLevelBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.setBalanceText

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ProgressCurentLevelView(context: Context) : LinearLayout(context) {
    private val binding: ModelCurentLevelBinding

    init {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.model_curent_level, this)
        binding = ModelCurentLevelBinding.bind(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    @ModelProp
    fun setCashback(titleToValue: Pair<String, String>) {
        // The adjustment waits for the pre-draw pass because baselines are only known once both
        // views have been laid out, and the listener fires once. For example, a cashback baseline
        // of 40 px and a percent baseline of 32 px give a diff of 8, so the percent view gains 8
        // px of top padding; a negative diff reduces its top padding instead.
        binding.cashbackValue.doOnPreDraw {
            // Shift the percent value down so its baseline lines up with the cashback value
            val baselineDiff = binding.cashbackValue.baseline - binding.percentValue.baseline
            if (baselineDiff != 0) {
                val ref = binding.percentValue
                ref.setPadding(ref.paddingLeft, ref.paddingTop + baselineDiff, ref.paddingRight, ref.paddingBottom)
            }
        }
        binding.cashbackTitle.text = titleToValue.first
        binding.cashbackValue.setBalanceText(titleToValue.second)
    }


    @ModelProp
    fun setPercent(titleToValue:Pair<String, String>){
        binding.percentTitle.text = titleToValue.first
        binding.percentValue.text = titleToValue.second
    }
}
