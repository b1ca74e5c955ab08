/*
 * Header row for the product list: a vertical LinearLayout that inflates the header layout into
 * itself and binds the title and subtitle views by hand. setName fills the title. setParentName
 * fills the subtitle and hides it when the text is null or blank. saveViewState asks Epoxy to save
 * and restore this view's state as it is recycled.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

import ru.ralvodex.friendsclub.ui.core.views.EllipsizingTextView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductListHeaderBinding

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    saveViewState = true
)
internal class HeaderModelView @JvmOverloads constructor(
    context: Context
): LinearLayout(context) {

    @JvmField val binding: ViewProductListHeaderBinding

    init {
        orientation = VERTICAL
        // Attaching to this view as root makes the inflated children its own, so the id lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.view_product_list_header, this, true)
        val subtitle = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.subtitle)
        // The title is looked up only when the subtitle was found, so at most one missing view is
        // reported.
        val title = if (subtitle != null) ViewBindings.findChildViewById<EllipsizingTextView>(this, R.id.title) else null
        if (subtitle == null || title == null) {
            // the first view that could not be found is reported
            val missingId = if (subtitle == null) R.id.subtitle else R.id.title
            // The message names the first required view not found, subtitle before title.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = ViewProductListHeaderBinding(this, subtitle, title)
    }

    @ModelProp
    fun setName(name: String?) {
        binding.title.text = name
    }

    @ModelProp
    fun setParentName(name: String?) {
        // Example: a parent name of "  " hides the subtitle but still sets its text, and
        // "Clothing" shows it.
        binding.subtitle.visibility = if (name.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.subtitle.text = name
    }
}
