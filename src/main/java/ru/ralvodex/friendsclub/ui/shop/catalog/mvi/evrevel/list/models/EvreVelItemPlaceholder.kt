/*
 * Builds a loading placeholder row for an Epoxy list: a shimmer layout that inflates its item
 * layout into itself, checks that the required child views exist, wraps them in a view binding and
 * starts shimmering at once.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewEvreVelItemPlaceholderBinding

@ModelView
class EvreVelItemPlaceholder(context: Context) : ShimmerFrameLayout(context, null, 0) {

  val binding: ViewEvreVelItemPlaceholderBinding = run {
    // Passing this as root attaches the inflated children directly to the shimmer layout, so the
    // binding is built on this view.
    LayoutInflater.from(context).inflate(R.layout.view_shared_cart_item_placeholder, this)
    // Every view of the merged layout must be present before the binding is created
    val missingId = listOf(
      R.id.shared_cart_item_placeholder_image,
      R.id.shared_cart_item_placeholder_line,
      R.id.shared_cart_item_placeholder_title,
      R.id.shared_cart_item_placeholder_subtitle,
    ).firstOrNull { ViewBindings.findChildViewById<android.view.View>(this, it) == null }
    if (missingId != null) {
      // Construction fails and the error message gives the resource name of the first missing
      // view.
      throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
    }
    ViewEvreVelItemPlaceholderBinding(this)
  }

  init {
    // The animation starts as soon as the view is created, with no extra call needed from the
    // Epoxy model.
    startShimmer()
  }
}
