/*
 * Describes a story-preview shimmer item that has no props, so its binds do nothing and equality
 * rests on the base model alone. buildView does the real work: it creates the shimmer frame in
 * code, inflates the placeholder content into it, checks for a required child, starts the shimmer
 * and gives it wrap-content layout params. The pre- and post-bind hooks still check that the base
 * model's state is unchanged since it was added to the controller.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.StoryPreviewShimmerModelBinding

open class StoryPreviewShimmerModelViewModel_ : EpoxyModel<StoryPreviewShimmerModelView>(), GeneratedModel<StoryPreviewShimmerModelView> {

    final override fun handlePostBind(view: StoryPreviewShimmerModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: StoryPreviewShimmerModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller" +
          " and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // There are no required props, so, unlike a model with a required title, nothing is
        // checked after adding.
        addWithDebugValidation(controller)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StoryPreviewShimmerModelViewModel_)
            return false
        if (!super.equals(other))
            return false

        // Only the base model's state, such as its id, tells two of these models apart.
        return true
    }

    final override fun bind(view: StoryPreviewShimmerModelView) {
    }

    final override fun bind(view: StoryPreviewShimmerModelView, previouslyBoundModel: EpoxyModel<*>) {
    }

    final override fun hashCode(): Int {
        // 923521 == 31^4
        return super.hashCode() * 923521
    }

    final override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = StoryPreviewShimmerModelView(context, null, 0)
        // Given a root and no attachToRoot argument, inflate attaches the placeholder content to
        // the view.
        LayoutInflater.from(context).inflate(2131558896, view)
        // Fails fast with the resource name when the inflated layout lacks this child.
        if (ViewBindings.findChildViewById<View>(view, 2131363320) == null) {
            val resourceName = view.resources.getResourceName(2131363320)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        StoryPreviewShimmerModelBinding(view)
        // The shimmer starts once, at creation; neither bind nor unbind stops or restarts it.
        view.startShimmer()
        view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    final override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning totalSpanCount makes the item take a whole row in a grid.
        return totalSpanCount
    }

    final override fun getViewType(): Int {
        return 0
    }

    final override fun id(id: Long): StoryPreviewShimmerModelViewModel_ {
        super.id(id)
        return this
    }

    final override fun toString(): String {
        return "StoryPreviewShimmerModelViewModel_{" +
                "}" +
                super.toString()
    }

    final override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: StoryPreviewShimmerModelView
    ) {
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, view: StoryPreviewShimmerModelView) {
    }

    final override fun unbind(view: StoryPreviewShimmerModelView) {
    }

}
