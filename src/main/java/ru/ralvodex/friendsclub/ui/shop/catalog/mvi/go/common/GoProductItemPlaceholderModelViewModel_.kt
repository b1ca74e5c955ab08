/*
 * Supplies a loading placeholder row that carries no data. It builds a
 * GoProductItemPlaceholderModelView, inflates the placeholder layout into it, checks that the
 * layout's required children exist and starts the shimmer. Because the model has no fields,
 * equality, hashing and both bind methods depend only on the base model's state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductItemPlaceholderBinding

class GoProductItemPlaceholderModelViewModel_ : EpoxyModel<GoProductItemPlaceholderModelView>(), GeneratedModel<GoProductItemPlaceholderModelView> {

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        this.addWithDebugValidation(controller)
    }

    /**
     * With no fields of its own, only the base class comparison decides equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GoProductItemPlaceholderModelViewModel_) return false
        if (!super.equals(other)) return false

        return true
    }

    /**
     * There is nothing to bind, since the view's content is fixed when buildView inflates it.
     */
    override fun bind(view: GoProductItemPlaceholderModelView) {
    }

    override fun bind(view: GoProductItemPlaceholderModelView, previouslyBoundModel: EpoxyModel<*>) {
    }

    /**
     * Scales the base hash; no fields are added.
     */
    override fun hashCode() : Int {
        var result = super.hashCode() * 923521
        return result
    }

    override fun toString(): String {
        return "GoProductItemPlaceholderModelViewModel_{" +
                "}" +
                super.toString()
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * The placeholder always spans the full row, like the product row it stands for.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<GoProductItemPlaceholderModelView> {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: GoProductItemPlaceholderModelView) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GoProductItemPlaceholderModelView) {
    }

    override fun unbind(view: GoProductItemPlaceholderModelView) {
    }

    /**
     * Runs after bind and fails if the model's state changed since it was added.
     */
    override fun handlePostBind(view: GoProductItemPlaceholderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: GoProductItemPlaceholderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs once per new view, not on every bind. The shimmer view is passed as root to inflate, so
     * the layout's children attach directly under it.
     */
    override fun buildView(parent: ViewGroup) : View {
        val context = parent.context
        val view : GoProductItemPlaceholderModelView = GoProductItemPlaceholderModelView(context, null, 0);
        val inflater = LayoutInflater.from(context)
        inflater.inflate(2131558645, view)
        // Every required child of the placeholder layout has to be present
        var missingId = 2131362772
        // Each nested test moves missingId to the next ID before checking it, so when a lookup
        // fails, missingId names that child. For example, if the first two IDs are found but
        // 2131363133 is not, missingId still holds 2131363133 and its resource name goes into the
        // exception.
        if (ViewBindings.findChildViewById<View>(view, 2131362772) != null) {
            missingId = 2131363132
            if (ViewBindings.findChildViewById<View>(view, 2131363132) != null) {
                missingId = 2131363133
                if (ViewBindings.findChildViewById<View>(view, 2131363133) != null) {
                    missingId = 2131363345
                    if (ViewBindings.findChildViewById<View>(view, 2131363345) != null) {
                        missingId = 2131363393
                        if (ViewBindings.findChildViewById<View>(view, 2131363393) != null) {
                            missingId = 2131364036
                            if (ViewBindings.findChildViewById<View>(view, 2131364036) != null) {
                                // The binding object is created and not kept; the checks above
                                // ensure its required children exist.
                                GoViewProductItemPlaceholderBinding(view)
                                // The animation is started once, when the view is built; bind and
                                // unbind never touch it.
                                view.startShimmer();
                                view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the numeric ID into a readable
        // name for the NullPointerException message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun id(key: CharSequence?): GoProductItemPlaceholderModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): GoProductItemPlaceholderModelViewModel_ {
        super.id(*ids)
        return this
    }
}
