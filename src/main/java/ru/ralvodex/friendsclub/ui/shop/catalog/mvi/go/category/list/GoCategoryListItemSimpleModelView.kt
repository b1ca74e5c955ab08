/*
 * Defines an Epoxy item view that shows a category as a horizontal, clickable row with a rounded
 * image and a name. Epoxy generates a model from @ModelView and calls the @ModelProp setters when
 * it binds the row. Every setter works on binding, which the init block fills once during
 * construction, so the setters are usable only after the view is built. The init block also sets
 * orientation, padding and a ripple foreground.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.applyListItemStyle
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewCategoryListItemBinding

@ModelView
class GoCategoryListItemSimpleModelView(context: Context) : LinearLayout(context, null, 0) {

    private val binding: GoViewCategoryListItemBinding
    /**
     * The corner radius is a pixel size read from a dimension resource, and it is later passed to
     * the rounding transformation.
     */
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.cornersRadius)

    /**
     * The listener is attached to the whole row, not to a child view.
     */
    @ModelProp @JvmName("setClickListener")
    fun setClickListener(listener: KeyedClickListener) {
        setOnClickListener(listener)
    }

    @ModelProp @JvmName("setImage")
    fun setImage(imageUrl: String?) {
        // A null or blank URL reaches Picasso as null, and Picasso then makes no request and shows
        // only the placeholder. Otherwise the image is resized first and then rounded with
        // cornerRadius and a margin of 0.
        Picasso.get()
            .load(imageUrl?.nullIfBlank())
            .transform(ResizeTransformation())
            .transform(RoundedCornersTransformation(cornerRadius, 0))
            .placeholder(R.drawable.placeholder)
            .into(binding.categoryIconImageView)
    }

    @ModelProp @JvmName("setName")
    fun setName(name: String) {
        binding.categoryTextView.text = name
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated children to this view, so the bind call
        // below can find them.
        inflater.inflate(R.layout.go_view_category_list_item, this)

        binding = GoViewCategoryListItemBinding.bind(this)

        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true

        applyListItemStyle()
        // The padding is set after applyListItemStyle, so these values are the row's final
        // padding: 16 dimension units on the sides and 8 on the top and bottom.
        val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.size8)
        val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.size16)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_selector_round_12)
    }
}
