/*
 * Epoxy row with a left and a right text; padding is set once at construction, and an optional
 * dimension prop gives both texts the same top margin.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DimenRes

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ProductRatingDetailsSumBinding

@ModelView
class ProductRatingDetailsSumModelView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val sumBinding: ProductRatingDetailsSumBinding =
        ProductRatingDetailsSumBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Two dimensions are mixed: the small spacing goes on the left and bottom, the horizontal
        // item padding on the top and right.
        val productRatingDetailsSumPadding = resources.getDimensionPixelSize(R.dimen.storeItemHorizontalPadding)
        resources.getDimensionPixelSize(R.dimen.storeListItemSmallSpacing).let { padding ->
            setPadding(padding, productRatingDetailsSumPadding, productRatingDetailsSumPadding, padding)
        }
    }

    @TextProp
    fun setLeftText(text: CharSequence?) {
        sumBinding.tvProductRatingDetailsSumLeft.text = text
    }

    @TextProp
    fun setRightText(text: CharSequence?) {
        sumBinding.tvProductRatingDetailsSumRight.text = text
    }

    @ModelProp
    fun setUpdatePaddingTop(@DimenRes res: Int?) {
        // A null resource leaves the current margins as they are, so the view keeps whatever top
        // margin it was last given.
        res?.also { paddingRes ->
            with(sumBinding) {
                (tvProductRatingDetailsSumLeft.layoutParams as LayoutParams).run {
                    // Only the top margin is replaced, with the dimension resolved to pixels; the
                    // other three margins are read back and kept. The cast requires the text
                    // views' params to be FrameLayout.LayoutParams.
                    setMargins(leftMargin, paddingRes.let(resources::getDimensionPixelSize), rightMargin, bottomMargin)
                }
                (tvProductRatingDetailsSumRight.layoutParams as LayoutParams).run {
                    setMargins(leftMargin, paddingRes.let(resources::getDimensionPixelSize), rightMargin, bottomMargin)
                }
            }
        }
    }
}
