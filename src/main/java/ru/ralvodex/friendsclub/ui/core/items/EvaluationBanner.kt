/*
 * Epoxy view for a clickable banner card with a text and two named evaluations, each with an
 * optional icon. The text setters resolve string resources and clear the text on null. The rating
 * setters only store values in firstEvaluation and secondEvaluation and touch no view. Padding and
 * background are fixed in init.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.EvaluationBannerBinding

@ModelView
class EvaluationBanner(context: Context) : ConstraintLayout(context, null, 0) {

    internal val binding = EvaluationBannerBinding.inflate(LayoutInflater.from(context), this)

    internal var firstEvaluation: Int? = null
    internal var secondEvaluation: Int? = null

    @CallbackProp
    fun setBannerOnClickListener(onClickListener: View.OnClickListener?) {
        // The listener is set on the inner card rather than on this view; passing null clears it.
        binding.card.setOnClickListener(onClickListener)
    }

    @ModelProp
    fun setBannerText(stringResId: Int?) {
        binding.text.text = stringResId?.let { context.getText(it) } ?: ""
    }

    @ModelProp
    fun setFirstEvaluationName(stringResId: Int?) {
        binding.firstName.text = stringResId?.let { context.getText(it) } ?: ""
    }

    @ModelProp
    fun setFirstEvaluation(rating: Int?) {
        this.firstEvaluation = rating
    }

    @ModelProp
    fun setFirstEvaluationIcon(resId: Int?) {
        // A null id changes nothing, so the view keeps whatever icon and padding it already has;
        // otherwise the icon gets 10 px of right padding.
        resId?.let {
            binding.firstIcon.apply {
                setImageResource(resId)
                setPadding(0,0,10,0)
            }
        }
    }

    @ModelProp
    fun setSecondEvaluationName(stringResId: Int?) {
        binding.secondName.text = stringResId?.let { context.getText(it) } ?: ""
    }

    @ModelProp
    fun setSecondEvaluation(rating: Int?) {
        this.secondEvaluation = rating
    }

    @ModelProp
    fun setSecondEvaluationIcon(resId: Int?) {
        resId?.let {
            binding.secondIcon.apply {
                setImageResource(resId)
                setPadding(0,0,10,0)
            }
        }
    }

    init {
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.default_margin)
        val paddingTop = resources.getDimensionPixelSize(R.dimen.default_half_margin)
        // Only the top (default_half_margin) and bottom (default_margin) are padded; there is no
        // horizontal padding.
        setPadding(0, paddingTop, 0, paddingHorizontal)
        setBackgroundColor(context.getColor(R.color.surfaceBg))
    }
}
