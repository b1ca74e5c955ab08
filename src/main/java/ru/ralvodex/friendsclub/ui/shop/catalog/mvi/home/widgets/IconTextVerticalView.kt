/*
 * Card view that shows a name with an optional icon to its left, both readable from XML
 * attributes. The init block styles the card from resources before reading the attributes. setIcon
 * and setName can change the content later.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewIconTextVerticalBinding

internal open class IconTextVerticalView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private val binding: ViewIconTextVerticalBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout's views to the card, which is why
        // bind(this) can find them next.
        inflater.inflate(R.layout.view_icon_text_vertical, this)
        binding = ViewIconTextVerticalBinding.bind(this)

        isClickable = true
        isSelected = true

        val padding = resources.getDimensionPixelOffset(R.dimen.small_tile_padding)
        setPadding(padding, padding, padding, padding)

        cardElevation = resources.getDimension(R.dimen.icon_text_vertical_elevation)
        radius = resources.getDimension(R.dimen.icon_text_vertical_elevation)

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardview_shadow_start_color))

        val styleable = R.styleable.IconTextVerticalView
        // With zero for both the default style attribute and the style resource, values come only
        // from the XML attributes and the theme.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            styleable,
            0,
            0
        )

        // Attribute indices within the IconTextVerticalView styleable: 0 is the icon, 1 is the name
        val name = typedArray.getString(1)
        setName(name)
        val icon = typedArray.getDrawable(0)
        setIcon(icon)

        // Recycling hands the TypedArray back for reuse, so it must not be read after this.
        typedArray.recycle()
    }

    fun setIcon(icon: Drawable?) {
        // Places the drawable left of the text at its intrinsic size; null clears it.
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun setName(name: String?) {
        binding.textView.text = name
    }

}
