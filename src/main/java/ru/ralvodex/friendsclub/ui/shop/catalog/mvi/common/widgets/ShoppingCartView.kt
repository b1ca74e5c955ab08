/*
 * Shows a clickable cart bar with an icon and a formatted total, and switches between three
 * display states. Callers drive it through setState. setState first sets whether the total and the
 * icon are shown, then hands the shimmer placeholder to setPlaceholderVisible. The color setters
 * override the background tint that init applies, and the icon and text colors.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewShoppingCartBinding

open class ShoppingCartView : ConstraintLayout {

    private val binding: ViewShoppingCartBinding =
        ViewShoppingCartBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // The minimum height keeps the bar from shrinking when the total is gone or invisible.
        minimumHeight = resources.getDimensionPixelOffset(R.dimen.shopping_cart_height)

        isClickable = true
        isSelected = true

        // Only horizontal padding is set, so the height comes from minimumHeight and the children.
        val padding = resources.getDimensionPixelOffset(R.dimen.screen_center_padding)
        setPadding(padding, 0, padding, 0)

        setBackgroundResource(R.drawable.shape_shopping_cart)
        // The tint comes from a color selector, so the background color follows the view state,
        // including the selected state set above.
        setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.selector_color_shopping_cart
            )
        )
    }

    /**
     * The total is formatted into the string resource, so callers pass only the value itself.
     */
    private fun setTotal(total: String) {
        binding.total.text = resources.getString(
            R.string.shopping_cart_total,
            total
        )
    }

    /**
     * This replaces the state selector tint from init with one color for every state.
     */
    fun setCartBackgroundColor(@ColorInt colorInt: Int) {
        backgroundTintList = ColorStateList.valueOf(colorInt)
    }

    fun setIconColor(@ColorInt colorInt: Int) {
        binding.icon.imageTintList = ColorStateList.valueOf(colorInt)
    }

    fun setTextColor(@ColorInt colorInt: Int) {
        binding.total.setTextColor(colorInt)
    }

    /**
     * Hiding the placeholder does not show the total again; setState makes the total visible
     * before calling this in the Price state.
     */
    fun setPlaceholderVisible(isVisible: Boolean) {
        binding.placeholder.isVisible = isVisible
        if (isVisible) {
            binding.total.isInvisible = true
            // The check keeps an already running shimmer from restarting when the Placeholder
            // state is set again.
            if (!binding.placeholder.isShimmerStarted) {
                binding.placeholder.startShimmer()
            }
        } else {
            binding.placeholder.stopShimmer()
        }
    }

    fun setState(state: State) {
        when (state) {
            is State.Price -> {
                binding.total.isVisible = true
                binding.icon.isVisible = true
                setTotal(state.text)
                setPlaceholderVisible(false)
            }
            is State.Placeholder -> {
                // Invisible views still take layout space, so the text set below sizes the hidden
                // total under the shimmer.
                binding.total.isInvisible = true
                binding.icon.isInvisible = true
                setTotal(state.text)
                setPlaceholderVisible(true)
            }
            State.OnlyIcon -> {
                // The total is gone rather than invisible here, so it takes no space and only the
                // icon shows.
                binding.total.isVisible = false
                binding.icon.isVisible = true
                setPlaceholderVisible(false)
            }
        }
    }

    sealed class State {
        data class Placeholder(val text: String) : State()
        object OnlyIcon : State()
        data class Price(val text: String) : State()
    }

}
