/*
 * Loading placeholder for the ticket list: it inflates a skeleton layout into this shimmer
 * container, checks that the layout holds the two placeholder views, and starts the shimmer
 * animation at once. Because the check runs in the constructor, a layout without either view fails
 * as soon as the view is created, not later during binding.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.card.mvi.R

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TicketPlaceholderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_skeleton_ticket, this, true)

        // The skeleton layout must contain both placeholder views
        val missingViewId = when {
            ViewBindings.findChildViewById<View>(this, R.id.image) == null -> R.id.image
            ViewBindings.findChildViewById<View>(this, R.id.role) == null -> R.id.role
            else -> null
        }
        if (missingViewId != null) {
            // The message names the missing resource, so the failing layout can be found from the
            // crash alone.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingViewId))
        }

        // The animation starts at construction, so nothing has to start it on bind.
        startShimmer()
    }
}
