/*
 * Epoxy model for EvreVelDescriptionModelView. It holds one required description, enforces it when
 * the model is added to a controller and rebinds the text only when it differs from the previous
 * model. The view is created in code rather than inflated, so asking for a layout resource fails.
 * equals and hashCode both cover the description, and the pre- and post-bind checks use them to
 * detect changes made after the model was added.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import java.util.BitSet

open class EvreVelDescriptionModelViewModel_ : EpoxyModel<EvreVelDescriptionModelView>(), GeneratedModel<EvreVelDescriptionModelView> {
    /**
     * Bit 0 records whether description() was called; addTo relies on it.
     */
    private val assignedProps: BitSet = BitSet(1)
    open var description: String? = null

    open fun description(description: String): EvreVelDescriptionModelViewModel_ {
        this.assignedProps.set(0)
        // onMutation comes before the write so that changing an already-added model is caught
        // before the value changes.
        onMutation()
        this.description = description
        return this
    }

    override fun handlePostBind(objectToBind: EvreVelDescriptionModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: EvreVelDescriptionModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The required-prop check runs after the model has already been handed to the controller, so a
     * missing description throws during model building.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedProps.get(0)) {
            throw IllegalStateException("A value is required for setDescription")
        }
    }
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is EvreVelDescriptionModelViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Null-aware comparison: two models that both have a null description count as equal.
        if ((description != null)) {
            if ((description != (other.description))) {
                return false
            }
        }
        else if ((other.description != null)) {
            return false
        }
        return true
    }

    override fun bind(view: EvreVelDescriptionModelView) {
        // The non-null assertion holds for any model that passed addTo, because description()
        // accepts only non-null strings.
        view.setDescription(this@EvreVelDescriptionModelViewModel_.description!!)
    }

    /**
     * Partial rebind: setDescription is called only when the text differs from the previous
     * model's, or when the previous model is of another type.
     */
    override fun bind(view: EvreVelDescriptionModelView, previousModel: EpoxyModel<*>) {
        if ((previousModel !is EvreVelDescriptionModelViewModel_)) {
            view.setDescription(this@EvreVelDescriptionModelViewModel_.description!!)
            return
        }
        val that = previousModel
        if ((description != null)) {
            if ((description != (that.description))) {
                view.setDescription(this@EvreVelDescriptionModelViewModel_.description!!)
            }
        }
        else if ((that.description != null)) {
            view.setDescription(this@EvreVelDescriptionModelViewModel_.description!!)
        }
    }

    override fun unbind(view: EvreVelDescriptionModelView) {
        super.unbind(view)
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // The description is the only field added on top of the scaled base hash, matching the
        // single field checked in equals.
        result += (description?.hashCode() ?: 0)
        return result
    }

    /**
     * Left, top and right padding use spacing_medium, while the bottom padding comes from a
     * separate dimension resource. The view fills the parent's width and wraps its height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = EvreVelDescriptionModelView(parent.context)
        view.setTextAppearance(2132017781)
        val padding = view.context.resources.getDimensionPixelSize(R.dimen.spacing_medium)
        view.setPadding(padding, padding, padding, view.context.resources.getDimensionPixelSize(2131165393))
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Always spans every column, so in a grid the description takes a full row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EvreVelDescriptionModelViewModel_ {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "EvreVelDescriptionModelViewModel_{" +
            "description_String=" + description +
            "}" + super.toString()
    }

    override fun id(key: CharSequence?): EvreVelDescriptionModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): EvreVelDescriptionModelViewModel_ {
        super.id(*ids)
        return this
    }
}
