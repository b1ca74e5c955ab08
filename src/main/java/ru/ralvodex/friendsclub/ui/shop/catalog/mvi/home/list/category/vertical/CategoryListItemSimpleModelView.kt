/*
 * Row view for one category: an inflated layout showing the image, name and product count inside a
 * horizontal, clickable LinearLayout, whose setters Epoxy models call on bind.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.applyListItemStyle
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewCategoryListItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
open class CategoryListItemSimpleModelView constructor(context: Context) : LinearLayout(context) {

    /**
     * Inflating with this as root adds the layout's views directly to this LinearLayout.
     */
    private val binding = ViewCategoryListItemBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setClickListener(clickListener: KeyedClickListener) {
        setOnClickListener(clickListener)
    }

    @ModelProp
    fun setImage(url: String?) {
        // The url passes through nullIfBlank; for a null path Picasso shows the
        // ic_category_default placeholder, which also shows while loading.
        Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .placeholder(R.drawable.ic_category_default)
            .into(binding.image, null)
    }

    @ModelProp
    fun setName(name: String) {
        binding.name.text = name
    }

    /**
     * Not a model property; the promo model's buildView calls it once when it creates the view.
     */
    fun setNameTextColor(color: Int) {
        binding.name.setTextColor(color)
    }

    @ModelProp
    fun setProductCount(productCount: Int) {
        // The count is shown as plain decimal text, e.g. 12 becomes "12".
        binding.productCount.text = productCount.toString()
    }

    init {
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
        applyListItemStyle()
        context.apply {
            // Vertical padding is half_normal_margin and horizontal padding is normal_margin.
            resources.getDimensionPixelOffset(R.dimen.half_normal_margin).let { p ->
                resources.getDimensionPixelOffset(R.dimen.normal_margin).let { pH ->
                    setPadding(pH, p, pH, p)
                }
            }
            foreground = ContextCompat.getDrawable(this, R.drawable.foreground_white_highlighted)
        }
    }
}
