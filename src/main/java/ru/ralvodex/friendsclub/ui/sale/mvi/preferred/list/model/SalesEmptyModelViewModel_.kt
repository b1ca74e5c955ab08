/*
 * An Epoxy model for SalesEmptyModelView that stores an image resource and two string resources,
 * applies them to the view on bind and compares them for diffing. Each setter calls onMutation
 * before writing, and the pre-bind and post-bind hooks check that the state has not changed since
 * the model was added, so a model must be fully configured before add. Binding against a previous
 * model of the same class pushes only the properties whose stored values differ.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model

import android.view.ViewGroup
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData

open class SalesEmptyModelViewModel_ : EpoxyModel<SalesEmptyModelView>(),
    GeneratedModel<SalesEmptyModelView> {

    /**
     * This stays 0 until image() is called, and every full bind passes it to setImage.
     */
    var image_Int: Int = 0

    var titleText_StringAttributeData: StringAttributeData = StringAttributeData()

    var descriptionText_StringAttributeData: StringAttributeData = StringAttributeData()

    /**
     * Adds the model, then runs Epoxy's debug checks against this controller.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before each bind; together with handlePostBind, it makes Epoxy report a model that was
     * mutated after being added.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: SalesEmptyModelView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: SalesEmptyModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    fun image(image: Int): SalesEmptyModelViewModel_ {
        onMutation()
        image_Int = image
        return this
    }

    fun titleText(@StringRes stringRes: Int): SalesEmptyModelViewModel_ {
        onMutation()
        // Stores the resource id, not the text; the string is resolved from the view's context at
        // bind time.
        titleText_StringAttributeData.setValue(stringRes)
        return this
    }

    fun descriptionText(@StringRes stringRes: Int): SalesEmptyModelViewModel_ {
        onMutation()
        descriptionText_StringAttributeData.setValue(stringRes)
        return this
    }

    override fun bind(holder: SalesEmptyModelView) {
        super.bind(holder)
        holder.setTitleText(titleText_StringAttributeData.toString(holder.getContext()))
        holder.setDescriptionText(descriptionText_StringAttributeData.toString(holder.getContext()))
        holder.setImage(image_Int)
    }

    /**
     * Partial rebind: a previous model of a different class gets a full bind, and otherwise each
     * property is compared with the old model and set only if it changed. Example: if only the
     * title resource differs, only setTitleText runs.
     */
    override fun bind(
        holder: SalesEmptyModelView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        if (previouslyBoundModel !is SalesEmptyModelViewModel_) {
            super.bind(holder)
            holder.setTitleText(titleText_StringAttributeData.toString(holder.getContext()))
            holder.setDescriptionText(descriptionText_StringAttributeData.toString(holder.getContext()))
            holder.setImage(image_Int)
            return
        }
        val that = previouslyBoundModel
        super.bind(holder)
        if (this.titleText_StringAttributeData != that.titleText_StringAttributeData) {
            holder.setTitleText(titleText_StringAttributeData.toString(holder.getContext()))
        }
        if (this.descriptionText_StringAttributeData != that.descriptionText_StringAttributeData) {
            holder.setDescriptionText(descriptionText_StringAttributeData.toString(holder.getContext()))
        }
        if (image_Int != that.image_Int) {
            holder.setImage(image_Int)
        }
    }

    override fun unbind(holder: SalesEmptyModelView) {
        super.unbind(holder)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: SalesEmptyModelView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: SalesEmptyModelView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    /**
     * The view is created in code with match-parent width and wrap-content height, so no layout
     * resource is involved.
     */
    override fun buildView(parent: ViewGroup): SalesEmptyModelView {
        val view = SalesEmptyModelView(parent.getContext())
        view.setLayoutParams(
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return view
    }

    /**
     * Throws because buildView creates the view directly.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes every span, so in a grid the empty state fills the whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Equality, used by Epoxy diffing, covers the base model plus all three properties.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SalesEmptyModelViewModel_) return false
        if (!super.equals(other)) return false
        if (image_Int != other.image_Int) return false
        if (titleText_StringAttributeData != other.titleText_StringAttributeData) return false
        if (descriptionText_StringAttributeData != other.descriptionText_StringAttributeData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 == 31^5
        result =
            28629151 * result + image_Int
        result =
            31 * result + (if (titleText_StringAttributeData != null) titleText_StringAttributeData.hashCode() else 0)
        result =
            31 * result + (if (descriptionText_StringAttributeData != null) descriptionText_StringAttributeData.hashCode() else 0)
        return result
    }

    /**
     * Lists the three properties before the base model's own text, for debugging.
     */
    override fun toString(): String {
        return ("SalesEmptyModelViewModel_{"
                + "image_Int=" + image_Int
                + ", titleText_StringAttributeData=" + titleText_StringAttributeData
                + ", descriptionText_StringAttributeData=" + descriptionText_StringAttributeData
                + "}" + super.toString())
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Overridden only to return this concrete type, which keeps calls chainable.
     */
    override fun id(id: Long): SalesEmptyModelViewModel_ {
        super.id(id)
        return this
    }
}
