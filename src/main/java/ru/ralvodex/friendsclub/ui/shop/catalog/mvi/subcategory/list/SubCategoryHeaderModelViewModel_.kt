/*
 * An Epoxy model for SubCategoryHeaderModelView. It holds the required name prop, builds the view
 * in code with its view binding, and pushes the name into the view on bind. The name setter
 * records the assignment in a BitSet and calls onMutation, and addTo rejects a model whose name
 * was never set. equals and hashCode include name, so diffing rebinds only when the title changes.
 * The pre-bind and post-bind hooks check that the model was not changed after being added.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import java.util.Objects
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSubcategoryHeaderBinding

open class SubCategoryHeaderModelViewModel_ : EpoxyModel<SubCategoryHeaderModelView>(), GeneratedModel<SubCategoryHeaderModelView> {
    var name: String? = null
    /**
     * Bit 0 records that name was assigned; addTo checks it.
     */
    val assignedFlags = BitSet(1)

    override fun handlePreBind(holder: EpoxyViewHolder, view: SubCategoryHeaderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: SubCategoryHeaderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // The required-name check runs only after the model has been handed to the controller.
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setName")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SubCategoryHeaderModelViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (!Objects.equals(name, other.name)) {
            return false
        }
        return true
    }

    override fun bind(view: SubCategoryHeaderModelView) {
        // name!! relies on addTo having checked that name was assigned.
        view.setName(name!!)
    }

    override fun bind(view: SubCategoryHeaderModelView, previousModel: EpoxyModel<*>) {
        // A previous model of another type always gets setName. A previous model of the same type
        // gets it only when the names differ, so "Wine" followed by "Wine" skips the call.
        if (previousModel !is SubCategoryHeaderModelViewModel_) {
            view.setName(name!!)
            return
        }
        val that: SubCategoryHeaderModelViewModel_ = previousModel
        if (!Objects.equals(name, that.name)) {
            view.setName(name!!)
        }
    }

    override fun hashCode(): Int {
        // The base hash is multiplied before name's hash is added, so models that differ only by
        // name hash differently. A null name adds 0.
        val result = super.hashCode() * 28629151
        return result + (name?.hashCode() ?: 0)
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = SubCategoryHeaderModelView(context)
        // The binding is inflated with the view as parent and assigned before the view is
        // returned, which setName depends on.
        view.binding = ViewSubcategoryHeaderBinding.inflate(LayoutInflater.from(context), view)
        view.minimumHeight = context.resources.getDimensionPixelOffset(2131165386)
        // The header fills the parent's width, and its height wraps its content.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        // The view is built in buildView, so this model has no layout resource.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // The header spans every column in a grid.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<SubCategoryHeaderModelView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "SubCategoryHeaderModelViewModel_{" +
                "name_String=" + name +
                "}" + super.toString()
    }

    override fun unbind(view: SubCategoryHeaderModelView) {}

    override fun onVisibilityStateChanged(visibilityState: Int, view: SubCategoryHeaderModelView) {}

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: SubCategoryHeaderModelView
    ) {}

    /**
     * Rejects null, then sets bit 0 and calls onMutation before storing the value, so a change
     * made after the model is added fails the bind-time checks.
     */
    fun name(name: String?): SubCategoryHeaderModelViewModel_ {
        if (name == null) {
            throw IllegalArgumentException("name cannot be null")
        }
        assignedFlags.set(0)
        onMutation()
        this.name = name
        return this
    }

    override fun id(key: CharSequence?): SubCategoryHeaderModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): SubCategoryHeaderModelViewModel_ {
        super.id(*ids)
        return this
    }
}
