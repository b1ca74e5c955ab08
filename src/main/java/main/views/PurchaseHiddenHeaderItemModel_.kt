/*
 * Epoxy model for PurchaseHiddenHeaderItem. Builder methods store the row's data and close
 * callback, addTo insists that the data was set, and bind copies the stored values onto a view
 * built in code. equals and hashCode compare the data by value but the callback only by whether it
 * is null. The pre-bind and post-bind hooks reject a model that was altered after being added.
 */
package main.views

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

open class PurchaseHiddenHeaderItemModel_ : EpoxyModel<PurchaseHiddenHeaderItem>(), GeneratedModel<PurchaseHiddenHeaderItem> {
    var `model_PurchaseUM`: PurchaseUM? = null
    var onCloseCallback_EpoxyCallback: ((PurchaseUM) -> Unit)? = null
    /**
     * Bit 0 records that model() was called, and addTo throws when it is clear. Bit 1 is never set
     * here.
     */
    val StagedModel_setFields: BitSet = BitSet(2)
    public override fun buildView(parent: ViewGroup): View {
        val view = PurchaseHiddenHeaderItem(parent.context, null, 0)
        // Overwrites the fixed-height params the view set in its own init with a wrap-content
        // height.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        // Views come only from buildView, so asking for a layout resource is an error.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: PurchaseHiddenHeaderItem) {
    }

    override fun bind(view: PurchaseHiddenHeaderItem) {
        // Throws NullPointerException if model() was never called.
        view.model = `model_PurchaseUM`!!
        view.onCloseCallback = onCloseCallback_EpoxyCallback
    }

    /**
     * Used when a view is rebound. If the previous model was of another type, every field is set.
     * Otherwise only fields that differ are pushed to the view.
     */
    override fun bind(view: PurchaseHiddenHeaderItem, previouslyBoundModel: EpoxyModel<*>) {
        if ((previouslyBoundModel !is PurchaseHiddenHeaderItemModel_)) {
            view.model = this.`model_PurchaseUM`!!
            view.onCloseCallback = onCloseCallback_EpoxyCallback
            return
        }
        val that = previouslyBoundModel
        val model_PurchaseUM = this.`model_PurchaseUM`
        if ((model_PurchaseUM == null)) {
            if ((that.`model_PurchaseUM` != null)) {
                view.model = this.`model_PurchaseUM`!!
            }
        } else if ((model_PurchaseUM != that.`model_PurchaseUM`)) {
            view.model = model_PurchaseUM
        }
        // Only a change in nullness is pushed, matching equals. Replacing one non-null lambda with
        // another is therefore not applied on this path.
        if ((onCloseCallback_EpoxyCallback == null) != (that.onCloseCallback_EpoxyCallback == null)) {
            view.onCloseCallback = onCloseCallback_EpoxyCallback
        }
    }

    override fun unbind(view: PurchaseHiddenHeaderItem) {
        // Clears the callback so a recycled view keeps no reference to it.
        view.onCloseCallback = null
    }

    public override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + (`model_PurchaseUM`?.hashCode() ?: 0)
        // The callback adds only 1 or 0, so two models with different non-null lambdas hash the
        // same.
        result = 31 * result + (if ((onCloseCallback_EpoxyCallback != null)) 1 else 0)
        return result
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        this.addWithDebugValidation(controller)
        if (!StagedModel_setFields.get(0)) {
            throw IllegalStateException("A value is required for setModel")
        }
    }

    public override fun toString(): String {
        return "PurchaseHiddenHeaderItemModel_{" +
                "model_PurchaseUM=" + `model_PurchaseUM` +
                "}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other !is PurchaseHiddenHeaderItemModel_)) return false
        if (!super.equals(other)) return false
        val that = other
        if ((`model_PurchaseUM` != that.`model_PurchaseUM`)) {
            return false
        }
        if ((onCloseCallback_EpoxyCallback == null) != (that.onCloseCallback_EpoxyCallback == null)) {
            return false
        }
        return true
    }

    override fun onVisibilityStateChanged(index: Int, view: PurchaseHiddenHeaderItem) {
    }

    override fun getSpanSize(width: Int, height: Int, position: Int): Int {
        // Takes the whole span width, so the row fills a grid line.
        return width
    }

    override fun handlePostBind(item: PurchaseHiddenHeaderItem, index: Int) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: PurchaseHiddenHeaderItem, index: Int) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
    }

    override fun id(id: Long): PurchaseHiddenHeaderItemModel_ {
        super.id(id)
        return this
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(key: CharSequence?): PurchaseHiddenHeaderItemModel_ {
        super.id(key)
        return this
    }

    fun model(model: PurchaseUM): PurchaseHiddenHeaderItemModel_ {
        // onMutation runs before the field changes, so Epoxy can report a change to a model that
        // is already added to a controller.
        StagedModel_setFields.set(0)
        onMutation()
        this.`model_PurchaseUM` = model
        return this
    }

    fun onCloseCallback(onCloseCallback: ((PurchaseUM) -> Unit)?): PurchaseHiddenHeaderItemModel_ {
        // This setter leaves the bitset alone, so the callback is optional for addTo.
        onMutation()
        this.onCloseCallback_EpoxyCallback = onCloseCallback
        return this
    }
}
