/*
 * Epoxy model view for a clickable category tag that shows a title and an optional image. The view
 * is a LinearLayout that inflates its binding into itself. Its init block sets a fixed height,
 * padding, centered gravity and ripple drawables. Props then bind the click listener, the title
 * text, and an image loaded with Picasso, or hide the image when there is no URL.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.models

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSearchCategoryTagModelBinding

/**
 * Only a Context constructor exists, so the view is built from code and the lint warning about
 * missing XML constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
@ModelView
class SearchCategoryTagModelView(context: Context) : LinearLayout(context) {

    /**
     * Passing this as the parent attaches the inflated layout as this view's children.
     */
    private val binding = ViewSearchCategoryTagModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            context.resources.getDimension(R.dimen.category_tag_height).toInt()
        )

        val padding = context.resources.getDimensionPixelOffset(R.dimen.space_xxs)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        minimumHeight = context.resources.getDimension(R.dimen.tab_height).toInt()
        setBackgroundResource(R.drawable.ripple_white_selector)
        // newDrawable().mutate() gives this view its own drawable instance, so its ripple state is
        // not shared with other users of the resource. If any step in the chain is null, the
        // foreground is left null.
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_selector)
            ?.constantState
            ?.newDrawable()
            ?.mutate()
    }

    @ModelProp
    fun setKeyedListener(listener: KeyedClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setName(name: String) {
        binding.searchCategoryTitle.text = name
    }

    @ModelProp
    fun setImage(url: String?) = with(binding) {
        // A null or blank URL hides the image and returns before Picasso is called.
        if (url.isNullOrBlank()) {
            searchCategoryImage.isVisible = false
            return@with
        }

        // Visibility is set back to true because an earlier call may have hidden the image.
        searchCategoryImage.isVisible = true
        Picasso.get()
            .load(url)
            .run {
                transform(ResizeTransformation())
                // The null callback means load success or failure is not observed.
                into(binding.searchCategoryImage, null)
            }
    }
}
