/*
 * Epoxy model with no props that builds a GoShoppingCartInfoPlaceholderModelView in code.
 * buildView inflates a fixed layout into the frame and checks that each required child view
 * exists. It then applies padding, a background colour and full-width layout params. Nothing is
 * set per bind, so both bind overloads and unbind do nothing. Because the model has no props,
 * equals and hashCode reduce to the base model's checks. The pre-bind and post-bind hooks still
 * check that the model was not changed after being added.
 */
package go.ordering.list.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewShoppingCartInfoPlaceholderBinding

/**
 * Generated file. Do not modify! */
open class GoShoppingCartInfoPlaceholderModelViewModel_ :
    EpoxyModel<GoShoppingCartInfoPlaceholderModelView>(),
    GeneratedModel<GoShoppingCartInfoPlaceholderModelView> {

    /**
     * Empty because the model carries no data, so the view looks the same on every bind.
     */
    override fun bind(`object`: GoShoppingCartInfoPlaceholderModelView) {
    }

    override fun bind(`object`: GoShoppingCartInfoPlaceholderModelView, model: EpoxyModel<*>) {
    }

    override fun id(id: Long): EpoxyModel<GoShoppingCartInfoPlaceholderModelView> {
        super.id(id)
        return this
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun buildView(parent: ViewGroup): View {
        val view = GoShoppingCartInfoPlaceholderModelView(parent.context, null, 0)
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing the frame as root attaches the inflated layout to it, so the lookups below can
        // find its views.
        layoutInflater.inflate(R.layout.go_view_shopping_cart_info_placeholder, view)

        // Every view of the inflated layout is required; the first missing one is reported
        val requiredIds = intArrayOf(
            2131361920,
            2131361995,
            2131361996,
            2131362433,
            2131362434,
            2131362498,
            2131362507,
            2131362511,
            2131363394,
            2131363395,
            2131363845,
            2131363848,
            2131363957,
            2131363978,
            2131363981
        )
        // Any descendant under the frame counts as a match. The loop stops at the first ID that
        // has none.
        for (id in requiredIds) {
            if (ViewBindings.findChildViewById<View>(view, id) == null) {
                // Turns the numeric ID into its resource name so the message names the missing
                // view. The build fails rather than returning a partial view.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

        val binding = GoViewShoppingCartInfoPlaceholderBinding(view)

        // Vertical padding comes from level 6 and horizontal padding from level 2. Each is applied
        // to both sides of its axis.
        val verPadding = view.resources.getDimensionPixelSize(R.dimen.default_padding_level_6)
        val horPadding = view.resources.getDimensionPixelSize(R.dimen.default_padding_level_2)
        view.setPadding(
            horPadding,
            verPadding,
            horPadding,
            verPadding
        )
        view.setBackgroundColor(contextColor(parent.context, R.color.go_counter_bg_color))

        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun onVisibilityStateChanged(position: Int, `object`: GoShoppingCartInfoPlaceholderModelView) {
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: GoShoppingCartInfoPlaceholderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(`object`: GoShoppingCartInfoPlaceholderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: GoShoppingCartInfoPlaceholderModelView) {
    }

    override fun unbind(`object`: GoShoppingCartInfoPlaceholderModelView) {
    }

    /**
     * Always throws, because this model provides its view only through buildView.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoShoppingCartInfoPlaceholderModelViewModel_) return false
        if (!super.equals(other)) return false

        return true
    }

    override fun hashCode(): Int {
        // With no props of its own, the hash is the base model's hash scaled by a constant. This
        // stays consistent with equals deferring to the base.
        val result = super.hashCode() * 923521
        return result
    }

    override fun toString(): String {
        return "GoShoppingCartInfoPlaceholderModelViewModel_{" +
                "}" + super.toString()
    }

    override fun getSpanSize(availableSpan: Int, position: Int, totalSpan: Int): Int {
        return availableSpan
    }

    /**
     * Adds the model and then runs Epoxy's debug validation; there are no required props to check
     * afterwards.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }
}
