/*
 * Holds the confirm button's state as an Epoxy model and pushes it onto a ConfirmButtonModelView
 * when the list binds it. The controller configures it through the chainable setters, each calling
 * onMutation first so Epoxy can reject changes after the model was added, then addTo registers it.
 * Equality and hashCode decide whether the list rebinds. The two-argument bind pushes only the
 * properties that differ from the previously bound model. The view is built in code at full width
 * and never from a layout resource.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData

open class ConfirmButtonModelViewModel_ : EpoxyModel<ConfirmButtonModelView>(), GeneratedModel<ConfirmButtonModelView> {

    @JvmField
    var isVisible_Boolean: Boolean = false
    @JvmField
    var formSendToCommit_Boolean: Boolean = false
    /**
     * Stays null until title() is called. Both bind paths dereference it with !!, so title must be
     * set before the model is bound.
     */
    @JvmField
    var title_StringAttributeData: StringAttributeData? = null
    /**
     * Compared only by presence in equals, hashCode and the diffing bind. Replacing one non-null
     * listener with another therefore does not count as a change.
     */
    @JvmField
    var clickListener_OnClickListener: View.OnClickListener? = null

    /**
     * Registers with the controller first, then runs Epoxy's debug validation on this model.
     */
    public override fun addTo(modelCollector: EpoxyController) {
        super.addTo(modelCollector)
        addWithDebugValidation(modelCollector)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ConfirmButtonModelViewModel_) {
            return false
        }

        // Starts from the base model's result, so the id and other base state also count. Each
        // field below that differs clears it.
        var result = super.equals(other)
        val title_StringAttributeData = this.title_StringAttributeData
        val that_title_StringAttributeData = other.title_StringAttributeData
        if (isVisible_Boolean != other.isVisible_Boolean) {
            result = false
        }
        if (formSendToCommit_Boolean != other.formSendToCommit_Boolean) {
            result = false
        }
        // Null-safe title check: two null titles are equal, while a null and a non-null title
        // differ.
        if (!(title_StringAttributeData?.equals(that_title_StringAttributeData) ?: (that_title_StringAttributeData == null))) {
            result = false
        }
        if (clickListener_OnClickListener == null != (other.clickListener_OnClickListener == null)) {
            result = false
        }
        return result
    }

    public override fun hashCode(): Int {
        var result: Int
        // Mixes the same fields as equals, in the same order, with the listener reduced to 0 or 1,
        // so equal models hash alike.
        result = super.hashCode()
        // 31^5
        result = 28629151 * result + (if (isVisible_Boolean) 1 else 0)
        result = 31 * result + (if (formSendToCommit_Boolean) 1 else 0)
        result = 31 * result + (if (title_StringAttributeData != null) title_StringAttributeData.hashCode() else 0)
        result = 31 * result + (if (clickListener_OnClickListener == null) 0 else 1)
        return result
    }

    public override fun toString(): String {
        return ("ConfirmButtonModelViewModel_{"
                + "isVisible_Boolean=" + isVisible_Boolean
                + ", formSendToCommit_Boolean=" + formSendToCommit_Boolean
                + ", title_StringAttributeData=" + title_StringAttributeData
                + ", clickListener_OnClickListener=" + clickListener_OnClickListener
                + "}"
                + super.toString())
    }

    public override fun handlePostBind(view: ConfirmButtonModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    public override fun bind(view: ConfirmButtonModelView) {
        view.setIsVisible(isVisible_Boolean)
        view.setClickListener(clickListener_OnClickListener)
        // Resolves the title against the view's context. Throws NullPointerException if title was
        // never set.
        view.setTitle(title_StringAttributeData!!.toString(view.context))
        view.setFormSendToCommit(formSendToCommit_Boolean)
    }

    public override fun handlePreBind(holder: EpoxyViewHolder, view: ConfirmButtonModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    public override fun onVisibilityStateChanged(position: Int, view: ConfirmButtonModelView) {
    }

    public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: ConfirmButtonModelView) {
    }

    override fun unbind(view: ConfirmButtonModelView) {
        // Clears the listener so a recycled view keeps no reference to this model's callback.
        view.setClickListener(null as View.OnClickListener?)
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getSpanSize(width: Int, height: Int, position: Int): Int {
        // Returns the first argument, the total span count in Epoxy's contract, so the button
        // takes a whole row in a grid.
        return width
    }

    /**
     * If the previous model was of another type, every property is set. Otherwise only changed
     * ones are pushed: when only formSendToCommit flips from false to true, only
     * setFormSendToCommit runs.
     */
    override fun bind(view: ConfirmButtonModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (!(previouslyBoundModel is ConfirmButtonModelViewModel_)) {
            view.setIsVisible(isVisible_Boolean)
            view.setClickListener(clickListener_OnClickListener)
            view.setTitle(title_StringAttributeData!!.toString(view.context))
            view.setFormSendToCommit(formSendToCommit_Boolean)
            return
        }
        val that: ConfirmButtonModelViewModel_ = previouslyBoundModel
        val isVisible_Boolean = this.isVisible_Boolean
        val that_isVisible_Boolean = that.isVisible_Boolean
        val title_StringAttributeData = this.title_StringAttributeData
        val that_title_StringAttributeData = that.title_StringAttributeData
        if (isVisible_Boolean != that_isVisible_Boolean) {
            view.setIsVisible(isVisible_Boolean)
        }
        // Matches equals: the listener is re-set only when it appears or disappears.
        if (clickListener_OnClickListener == null != (that.clickListener_OnClickListener == null)) {
            view.setClickListener(clickListener_OnClickListener)
        }
        // Compares the wrappers with equals, so an equal title is not resolved and set again.
        if (title_StringAttributeData != that_title_StringAttributeData) {
            view.setTitle(title_StringAttributeData!!.toString(view.context))
        }
        val formSendToCommit_Boolean = this.formSendToCommit_Boolean
        if (formSendToCommit_Boolean != that.formSendToCommit_Boolean) {
            view.setFormSendToCommit(formSendToCommit_Boolean)
        }
    }

    override fun getDefaultLayout(): Int {
        // The view comes from buildView instead, so there is no layout to inflate.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun buildView(parent: ViewGroup): View {
        val v = ConfirmButtonModelView(parent.context)
        // Width fills the parent and height wraps the button.
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    override fun id(id: Long): ConfirmButtonModelViewModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ConfirmButtonModelViewModel_ {
        super.id(key)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): ConfirmButtonModelViewModel_ {
        onMutation()
        this.clickListener_OnClickListener = clickListener
        return this
    }

    fun formSendToCommit(formSendToCommit: Boolean): ConfirmButtonModelViewModel_ {
        onMutation()
        this.formSendToCommit_Boolean = formSendToCommit
        return this
    }

    fun isVisible(isVisible: Boolean): ConfirmButtonModelViewModel_ {
        onMutation()
        this.isVisible_Boolean = isVisible
        return this
    }

    fun title(title: CharSequence?): ConfirmButtonModelViewModel_ {
        onMutation()
        // Wraps the text in a new StringAttributeData on every call. bind later resolves it with
        // the view's context.
        this.title_StringAttributeData = StringAttributeData().apply { setValue(title) }
        return this
    }
}
