/*
 * Renders the coupon action button as a flat, rounded card driven only by setState. Each
 * CouponStateUi value maps to a fixed label, opacity and background. Every state except LOADING
 * first goes through resetAppearance, so those four states look the same whatever state came
 * before. LOADING instead swaps the label for a running loader and keeps whatever padding and
 * compound drawables the label already had.
 */
package go.shoppingcart.list.itemview

import android.graphics.drawable.Animatable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewCouponButtonBinding

class GoCouponButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs, 0) {
    /**
     * Inflated with this card as the parent, so the layout's views hang directly under the card.
     * It is created before the init block runs.
     */
    private val binding =
        ViewCouponButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once at construction. resetAppearance reapplies these values to the label each time, so
     * the padding stays the same across states.
     */
    private val paddingHorizontal: Int = resources.getDimensionPixelSize(R.dimen.dimen_14)
    private val paddingVertical: Int = resources.getDimensionPixelSize(R.dimen.dimen_21)

    init {
        // The card has no elevation and a fixed corner radius. Every state later replaces this
        // starting background colour.
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_app_background))
        radius = resources.getDimension(R.dimen.dimen_6)
    }

    /**
     * VALID calls resetAppearance before hiding the loader and setting the text, so it does not keep
     * the background, padding and text visibility left by the previous state.
     */
    fun setState(state: CouponStateUi) {
        when (state) {
            CouponStateUi.DISABLED -> {
                resetAppearance()
                binding.buttonTextImage.text = resources.getString(R.string.apply)
                // Half opacity is the only thing that sets DISABLED apart: its label and
                // background are the same as ENABLED.
                alpha = 0.5f
            }
            CouponStateUi.ENABLED -> {
                resetAppearance()
                alpha = 1f
                binding.buttonTextImage.text = resources.getString(R.string.apply)
            }
            CouponStateUi.VALID -> {
                resetAppearance()
                binding.loading.isVisible = false
                binding.buttonTextImage.text = resources.getString(R.string.apply)
                alpha = 1f
            }
            CouponStateUi.LOADING -> {
                // resetAppearance is not called here; the label is hidden instead. The loader
                // animation starts only when its indeterminate drawable is Animatable.
                binding.loading.isVisible = true
                (binding.loading.indeterminateDrawable as? Animatable)?.start()
                alpha = 1f
                binding.buttonTextImage.isVisible = false
                setCardBackgroundColor(context.contextColor(R.color.color_smoke))
            }
            CouponStateUi.APPLIED -> {
                resetAppearance()
                // Only APPLIED switches the label to the cancel string and gives the card a
                // background other than smoke.
                binding.buttonTextImage.text = resources.getString(R.string.cancel)
                setCardBackgroundColor(context.contextColor(R.color.color_oriole))
                alpha = 1f
            }
        }
    }

    /**
     * Restores the base look shared by DISABLED, ENABLED, VALID and APPLIED. Callers override the
     * background after this call, not before.
     */
    private fun resetAppearance() {
        (binding.loading.indeterminateDrawable as? Animatable)?.stop()
        binding.buttonTextImage.isVisible = true
        binding.buttonTextImage.setPadding(
            paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical
        )
        binding.loading.isVisible = false
        binding.buttonTextImage.setCompoundDrawables(null, null, null, null)
        setCardBackgroundColor(context.contextColor(R.color.color_smoke))
    }
}
