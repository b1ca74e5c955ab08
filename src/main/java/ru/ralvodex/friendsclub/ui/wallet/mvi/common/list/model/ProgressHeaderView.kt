/*
 * Renders a tappable header row with a title, an arrow icon and an optional description, as an
 * Epoxy view. setState takes a HeaderButtonState and chooses the icon angle and whether the
 * description shows. setClickListener makes the whole row the click target rather than a single
 * child.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelProgressHeaderBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ProgressHeaderView(context: Context) : LinearLayout(context) {

    private val binding: ModelProgressHeaderBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.model_progress_header, this)
        binding = ModelProgressHeaderBinding.bind(this)

        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        // Only the top and bottom get margin_normal padding; horizontal padding stays zero.
        val padding = resources.getDimensionPixelSize(R.dimen.margin_normal)
        setPadding(0, padding, 0, padding)
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.title.text = title
    }

    @CallbackProp
    fun setClickListener(onClickListener: View.OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    @ModelProp
    fun setState(state: HeaderButtonState) {

        // Visibility is set for every state before the when runs, so moving from LinkButton to
        // Collapsed or Expanded hides the description again; its text is only written in the
        // LinkButton branch.
        binding.buttonDescription.isVisible = state is HeaderButtonState.LinkButton
        // LinkButton keeps the icon unrotated, Collapsed turns it 90 degrees and Expanded 270
        // degrees, so toggling between the last two flips the arrow by 180 degrees.
        binding.icon.rotation = when (state) {
            is HeaderButtonState.LinkButton -> {
                binding.buttonDescription.text = state.title
                0f
            }
            HeaderButtonState.Collapsed -> 90f
            HeaderButtonState.Expanded -> 270f
        }
    }
}
