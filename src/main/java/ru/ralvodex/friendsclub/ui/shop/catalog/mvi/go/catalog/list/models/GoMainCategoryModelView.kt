/*
 * Shows a titled block of up to five subcategory tiles as an Epoxy model view. init inflates the
 * layout and gathers twelve child views into a binding. setSubCategories picks one of two slot
 * layouts by list size and sends each slot through the companion's bindCategory. bindCategory
 * fetches items with getSubCategoryAt, so short lists leave slots empty instead of failing. Tile
 * clicks go through the subCategoryClickListener field, which the tile listeners read at click
 * time. The title and category-name text take their text and listener directly.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewCategoryItemBinding

@ModelView
class GoMainCategoryModelView(context: Context) : ConstraintLayout(context, null, 0) {

    @ModelProp
    fun setSubCategories(categories: List<SubCategory>) {
        // With fewer than five subcategories only the three small slots are shown
        if (categories.size < 5) {
            // The two large slots are hidden here and shown again below, because a reused view may
            // arrive from either branch. Example: a four-item list shows only items 0 to 2, so
            // item 3 is never displayed.
            with(binding) {
                firstCategoryImage.isVisible = false
                secondCategoryImage.isVisible = false
                firstCategoryText.isVisible = false
                secondCategoryText.isVisible = false
            }
            // Items 0 to 2 fill slots three to five. A missing item leaves its slot cleared, because
            // bindCategory empties the slot on null.
            bindCategory(
                view = this,
                category = getSubCategoryAt(0, categories),
                categoryLabel = binding.thirdCategoryText,
                categoryImage = binding.thirdCategoryImage,
                placeholderRes = 2131231544
            )
            bindCategory(
                view = this,
                category = getSubCategoryAt(1, categories),
                categoryLabel = binding.fourthCategoryText,
                categoryImage = binding.fourthCategoryImage,
                placeholderRes = 2131231544
            )
            bindCategory(
                view = this,
                category = getSubCategoryAt(2, categories),
                categoryLabel = binding.fifthCategoryText,
                categoryImage = binding.fifthCategoryImage,
                placeholderRes = 2131231544
            )
            return
        }
        // Five or more items: all slots are visible and anything past index 4 is ignored, so a
        // list of eight shows items 0 to 4.
        with(binding) {
            firstCategoryImage.isVisible = true
            secondCategoryImage.isVisible = true
            firstCategoryText.isVisible = true
            secondCategoryText.isVisible = true
        }
        // In this branch the first two slots use a different placeholder resource from the lower
        // three. The lower three always use the same one.
        bindCategory(
            view = this,
            category = getSubCategoryAt(0, categories),
            categoryLabel = binding.firstCategoryText,
            categoryImage = binding.firstCategoryImage,
            placeholderRes = 2131231545
        )
        bindCategory(
            view = this,
            category = getSubCategoryAt(1, categories),
            categoryLabel = binding.secondCategoryText,
            categoryImage = binding.secondCategoryImage,
            placeholderRes = 2131231545
        )
        bindCategory(
            view = this,
            category = getSubCategoryAt(2, categories),
            categoryLabel = binding.thirdCategoryText,
            categoryImage = binding.thirdCategoryImage,
            placeholderRes = 2131231544
        )
        bindCategory(
            view = this,
            category = getSubCategoryAt(3, categories),
            categoryLabel = binding.fourthCategoryText,
            categoryImage = binding.fourthCategoryImage,
            placeholderRes = 2131231544
        )
        bindCategory(
            view = this,
            category = getSubCategoryAt(4, categories),
            categoryLabel = binding.fifthCategoryText,
            categoryImage = binding.fifthCategoryImage,
            placeholderRes = 2131231544
        )
    }

    @ModelProp
    fun setSubCategoryClickListener(clickListener: SubCategoryClickListener?) {
        // The listener is only stored here. Tile listeners set in bindCategory read this field
        // when tapped, so a new listener takes effect on tiles already bound without rebinding
        // them.
        subCategoryClickListener = clickListener
    }

    @ModelProp
    fun setCategoryClickListener(clickListener: View.OnClickListener?) {
        // This listener is attached to the category-name text, not to the tiles. Passing null
        // removes it.
        binding.goTvCategoryName.setOnClickListener(clickListener)
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.goTitle.text = title
    }

    @JvmField
    val binding: GoViewCategoryItemBinding

    /**
     * Pixel radius for the rounded-corner transformation on every tile image. It is read once in
     * init from the same dimension that GoMainAddressView uses for vertical padding.
     */
    @JvmField
    val cornerRadius: Int

    /**
     * Shared by all five tiles. While it is null, tapping a tile does nothing.
     */
    @JvmField
    var subCategoryClickListener: SubCategoryClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.go_view_category_item, this)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking any of these views fails at construction.
        val fifthCategoryImage: AppCompatImageView = ViewBindings.findChildViewById(this, 2131362609)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362609))
        val fifthCategoryText: MaterialTextView = ViewBindings.findChildViewById(this, 2131362610)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362610))
        val firstCategoryImage: AppCompatImageView = ViewBindings.findChildViewById(this, 2131362633)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362633))
        val firstCategoryText: MaterialTextView = ViewBindings.findChildViewById(this, 2131362634)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362634))
        val fourthCategoryImage: AppCompatImageView = ViewBindings.findChildViewById(this, 2131362660)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362660))
        val fourthCategoryText: MaterialTextView = ViewBindings.findChildViewById(this, 2131362661)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362661))
        val secondCategoryImage: AppCompatImageView = ViewBindings.findChildViewById(this, 2131363641)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363641))
        val secondCategoryText: MaterialTextView = ViewBindings.findChildViewById(this, 2131363642)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363642))
        val goTvCategoryName: MaterialTextView = ViewBindings.findChildViewById(this, 2131363768)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363768))
        val thirdCategoryImage: AppCompatImageView = ViewBindings.findChildViewById(this, 2131363934)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363934))
        val thirdCategoryText: MaterialTextView = ViewBindings.findChildViewById(this, 2131363935)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363935))
        val goTitle: MaterialTextView = ViewBindings.findChildViewById(this, 2131363957)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363957))
        binding = GoViewCategoryItemBinding(
            this,
            fifthCategoryImage,
            fifthCategoryText,
            firstCategoryImage,
            firstCategoryText,
            fourthCategoryImage,
            fourthCategoryText,
            secondCategoryImage,
            secondCategoryText,
            goTvCategoryName,
            thirdCategoryImage,
            thirdCategoryText,
            goTitle
        )
        cornerRadius = context.resources.getDimensionPixelSize(2131165354)
        val horizontalMargin = context.resources.getDimensionPixelSize(2131165362)
        // Only horizontal padding is set; top and bottom stay zero.
        setPadding(horizontalMargin, 0, horizontalMargin, 0)
    }

    /**
     * Receives the SubCategory bound to the tile that was tapped.
     */
    fun interface SubCategoryClickListener {
        fun onClick(category: SubCategory)
    }

    companion object {

        /**
         * Turns an out-of-range index, including a negative one, into null instead of an
         * exception. For example, index 3 on a two-item list gives null.
         */
        @JvmStatic
        fun getSubCategoryAt(index: Int, categories: List<SubCategory>): SubCategory? =
            try {
                categories[index]
            } catch (e: IndexOutOfBoundsException) {
                null
            }

        /**
         * Binds one slot: label text, an image loaded by Picasso with the given placeholder, and a
         * click listener. The view parameter supplies both the corner radius and the listener
         * field.
         */
        @JvmStatic
        fun bindCategory(
            view: GoMainCategoryModelView,
            category: SubCategory?,
            categoryLabel: MaterialTextView,
            categoryImage: AppCompatImageView,
            @DrawableRes placeholderRes: Int
        ) {
            // A null category clears the label, image and click listener, then returns.
            if (category == null) {
                // Cancelling first stops a load started for an earlier binding of this reused
                // image from filling the emptied slot later.
                Picasso.get().cancelRequest(categoryImage)
                categoryLabel.text = null
                categoryImage.setImageDrawable(null)
                categoryImage.setOnClickListener(null)
                return
            }
            categoryLabel.text = category.label
            // A blank image becomes null, so Picasso starts no request and shows the placeholder.
            // Transformations run in the order added, so rounding happens before
            // ResizeTransformation.
            Picasso.get()
                .load(category.image?.nullIfBlank())
                .transform(RoundedCornersTransformation(view.cornerRadius, 0))
                .transform(ResizeTransformation())
                .placeholder(placeholderRes)
                .into(categoryImage, null)
            // The lambda captures this category, but it looks up the listener only when the tile
            // is tapped.
            categoryImage.setOnClickListener {
                view.subCategoryClickListener?.onClick(category)
            }
            // This checks the image value: any non-blank image hides the label, whether or not
            // a picture loads.
            categoryLabel.isVisible = category.image?.nullIfBlank() == null
        }
    }
}
