/*
 * Holds the height resource and touch listener for one BlankSpaceModelView row and applies them
 * when the list binds it. Each setter calls onMutation before storing its value, so the base model
 * can notice changes made after the model was added. The bind that takes a previous model pushes
 * only values that differ. equals and hashCode use the same fields, so the list can tell when a
 * row changed. The view is built in code, so asking for a layout resource throws, and unbind
 * clears the listener.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class BlankSpaceModelViewModel_ : EpoxyModel<BlankSpaceModelView>(), GeneratedModel<BlankSpaceModelView> {
    /**
     * The default 0 is passed unchanged to the view's getDimensionPixelSize, so a real dimension
     * resource should be set before binding.
     */
    var heightResId_Int: Int = 0
    var touchListener_OnTouchListener: View.OnTouchListener? = null

    fun heightResId(heightResId: Int): BlankSpaceModelViewModel_ {
        onMutation()
        this.heightResId_Int = heightResId
        return this
    }

    /**
     * Has the same effect as touchListener: both store the listener after onMutation.
     */
    fun setTouchListener2(touchListener: View.OnTouchListener?): BlankSpaceModelViewModel_ {
        onMutation()
        this.touchListener_OnTouchListener = touchListener
        return this
    }


    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // addWithDebugValidation lets handlePreBind and handlePostBind check that the model was
        // not changed after it was added.
        addWithDebugValidation(controller)
    }

    override fun handlePostBind(view: BlankSpaceModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BlankSpaceModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: BlankSpaceModelView) {
        view.setHeightResId(heightResId_Int)
        view.setTouchListener(touchListener_OnTouchListener)
    }

    /**
     * If the previous model is of another type, every value is applied; otherwise the height is
     * applied only when its resource id differs.
     */
    override fun bind(view: BlankSpaceModelView, previousModel: EpoxyModel<*>) {
        if (previousModel !is BlankSpaceModelViewModel_) {
            view.setHeightResId(heightResId_Int)
            view.setTouchListener(touchListener_OnTouchListener)
            return
        }
        val previousModel_ = previousModel as BlankSpaceModelViewModel_
        if (this.heightResId_Int != previousModel_.heightResId_Int) {
            view.setHeightResId(heightResId_Int)
        }

        // Listeners are compared only by being null or not, as in equals and hashCode; a change
        // from one non-null listener to another does not call setTouchListener.
        if ((touchListener_OnTouchListener == null) != (previousModel_.touchListener_OnTouchListener  == null)) {
            view.setTouchListener(touchListener_OnTouchListener)
        }
    }



    override fun buildView(parent: ViewGroup): View {
        val view = BlankSpaceModelView(parent.context)
        // Width is match-parent and height is wrap-content; setHeightResId later replaces these
        // params with a fixed height.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BlankSpaceModelViewModel_ || !super.equals(other)) {
            return false
        }
        var that = other as BlankSpaceModelViewModel_  
        if (this.heightResId_Int != that.heightResId_Int) {
            return false
        }
        if ((touchListener_OnTouchListener == null) != (that.touchListener_OnTouchListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Multiplies the base hash by 31^4, then folds in each field with the usual factor of 31;
        // the listener adds only 0 or 1.
        var result = super.hashCode() * 923521
        result = 31 * result + heightResId_Int
        result = 31 * result + (if ((touchListener_OnTouchListener == null)) 0 else 1)
        return result
    }

    override fun toString(): String {
        return "BlankSpaceModelViewModel_{" +
            "heightResId_Int=" + heightResId_Int +
            ", touchListener_OnTouchListener=" + touchListener_OnTouchListener +
        "}" + super.toString()
    }



    override fun id(id: Long): BlankSpaceModelViewModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): BlankSpaceModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): BlankSpaceModelViewModel_ {
        super.id(*ids)
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: BlankSpaceModelView) {  }
    override fun onVisibilityStateChanged(position: Int, view: BlankSpaceModelView) {  }
    /**
     * Removes the touch listener when the row is unbound, so the view does not keep it.
     */
    override fun unbind(view: BlankSpaceModelView) { 
        view.setTouchListener(null)
     }
    override fun getViewType(): Int = 0
    /**
     * The row always takes the full span count in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    fun touchListener(touchListener: View.OnTouchListener?): BlankSpaceModelViewModel_ {
        onMutation()
        this.touchListener_OnTouchListener = touchListener
        return this
    }
}
