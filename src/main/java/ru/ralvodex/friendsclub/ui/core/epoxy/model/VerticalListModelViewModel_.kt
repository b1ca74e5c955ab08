/*
 * Epoxy model that builds a VerticalListModelView in code and binds one required prop, the models
 * list, to it. The models setter records the value in requiredFields and marks a mutation. addTo
 * rejects the model if the list was never set. The bind methods push the list into the view, and
 * skip the push when the previous model held an equal list. Equality and hash combine Epoxy's base
 * state with the list.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/** Generated model for [VerticalListModelView]. */
open class VerticalListModelViewModel_ : 
        EpoxyModel<VerticalListModelView>(),
        GeneratedModel<VerticalListModelView> {

    /**
     * Bit 0 is set once models() has been called, and addTo checks it.
     */
    private val requiredFields = BitSet(1)
    private var models_List: List<EpoxyModel<*>>? = null

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: VerticalListModelView, position: Int) {
        // Throws if the model was changed after being added to a controller but before its view is
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: VerticalListModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This check runs after adding, so a model added without a models list fails when the
        // controller builds.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }
    
    override fun shouldSaveViewState(): Boolean {
        return true
    }
    
    override fun equals(other: Any?): Boolean {
        if (other === this) {
          return true
        }

        // super.equals covers Epoxy's base state, and only if that matches is the list compared.
        if (other !is VerticalListModelViewModel_ || !super.equals(other)) {
            return false
        }

        if (models_List != other.models_List) {
          return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()

        // 28629151 == 31^5
        result = 28629151 * result + (if (models_List != null) models_List!!.hashCode() else 0)
        return result
    }


    override fun buildView(parent: ViewGroup): View {
        val view = VerticalListModelView(parent.context, null, 6)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(t: VerticalListModelView) {
        t.setModels(models_List!!)
    }

    override fun bind(t: VerticalListModelView, previousModel: EpoxyModel<*>) {
        // When there is no comparable previous model, this falls back to a full bind.
        if (previousModel !is VerticalListModelViewModel_) {
            bind(t)
            return
        }

        // Equal lists skip setModels, which avoids a needless inner update when a rebuild produces
        // the same models.
        if (models_List != previousModel.models_List) {
            t.setModels(models_List!!)
        }
    }

    override fun unbind(t: VerticalListModelView) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, t: VerticalListModelView) {
    }

    override fun id(id: Long): EpoxyModel<VerticalListModelView> {
        super.id(id)
        return this
    }


    /**
     * A value is required for setModels
     */
    fun models(models: List<EpoxyModel<*>>?): VerticalListModelViewModel_ {
        requireNotNull(models) { "models cannot be null" }
        requiredFields.set(0)
        // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
        // already added to a controller.
        this.onMutation()
        this.models_List = models
        return this
    }



    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Spans every column in a grid, which keeps the nested list full width.
        return totalSpanCount
    }


    override fun toString(): String {
        return "VerticalListModelViewModel_{models_List=" + models_List + "}" + super.toString()
    }
}
