/*
 * Epoxy model for OperationShimmerModelView whose one prop is a four-element padding array. bind
 * hands the array to the view's setPaddingList, and handlePostBind then turns the view's stored
 * paddingList into real padding. unbind zeroes both, so a recycled view starts without padding.
 * equals and hashCode compare array contents, not identity.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.Arrays

open class OperationShimmerModelViewModel_ : EpoxyModel<OperationShimmerModelView>(), GeneratedModel<OperationShimmerModelView> {
    /**
     * Left, top, right and bottom padding in pixels. Null means the view keeps its current
     * paddingList, which after unbind is four zeros.
     */
    var paddingList_IntArray: IntArray? = null

    override fun handlePreBind(holder: EpoxyViewHolder, boundObject: OperationShimmerModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(boundObject: OperationShimmerModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // apply the padding collected from the props once they are all set
        val padding = boundObject.paddingList
        // Indexes 0 to 3 are read without a length check, so a shorter array throws. intArrayOf(8,
        // 0, 8, 0) gives 8 px left and right and none above or below.
        boundObject.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is OperationShimmerModelViewModel_) return false
        if (!super.equals(o)) return false
        val that: OperationShimmerModelViewModel_ = o
        // Arrays.equals compares contents, so two models holding distinct arrays with the same
        // four values are equal. A null array equals only another null.
        if (if (paddingList_IntArray != null) !Arrays.equals(paddingList_IntArray, that.paddingList_IntArray) else that.paddingList_IntArray != null) return false
        return true
    }

    override fun bind(`object`: OperationShimmerModelView) {
        super.bind(`object`)
        `object`.setPaddingList(paddingList_IntArray)
    }

    override fun bind(`object`: OperationShimmerModelView, previousModel: EpoxyModel<*>) {
        if (previousModel !is OperationShimmerModelViewModel_) {
            `object`.setPaddingList(paddingList_IntArray)
            return
        }
        val that: OperationShimmerModelViewModel_ = previousModel
        super.bind(`object`)
        // Uses the same content test as equals. When it finds no change, the view's paddingList is
        // left as it is, yet handlePostBind still reapplies it.
        if (if (paddingList_IntArray != null) !Arrays.equals(paddingList_IntArray, that.paddingList_IntArray) else that.paddingList_IntArray != null) {
            `object`.setPaddingList(paddingList_IntArray)
        }
    }

    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // Because the hash is taken from the contents, writing into the array after the model is
        // added changes the hash, which the pre-bind and post-bind checks detect.
        result = 28629151 * result + (if (paddingList_IntArray != null) Arrays.hashCode(paddingList_IntArray) else 0)
        return result
    }

    override fun buildView(parent: ViewGroup): OperationShimmerModelView {
        val v = OperationShimmerModelView(parent.context)
        v.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    fun paddingList(paddingList: IntArray?): OperationShimmerModelViewModel_ {
        onMutation()
        this.paddingList_IntArray = paddingList
        return this
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): OperationShimmerModelViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Lets the controller chain a string id, such as the random UUID used for shimmer rows, and
     * keep this model type.
     */
    override fun id(key: CharSequence?): OperationShimmerModelViewModel_ {
        super.id(key)
        return this
    }

    override fun toString(): String {
        return ("OperationShimmerModelViewModel_{" +
                "paddingList_IntArray=" + paddingList_IntArray +
                "}" + super.toString())
    }

    override fun unbind(`object`: OperationShimmerModelView) {
        super.unbind(`object`)
        // Clearing both the applied padding and the stored array keeps a recycled view from
        // showing the last model's padding when the next model's array is null.
        `object`.setPadding(0,0,0,0)
        `object`.setPaddingList(IntArray(4))
    }
}
