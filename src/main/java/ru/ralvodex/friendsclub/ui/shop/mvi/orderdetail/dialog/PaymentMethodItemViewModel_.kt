/*
 * Holds the props for one PaymentMethodItemView and applies them when Epoxy binds a view. The
 * builder-style setters call onMutation, store a value and return the model so calls can chain.
 * The two listener setters also set bits that addTo checks. A full bind pushes every prop in a
 * fixed order, while the diff bind pushes only the props that differ from the previously bound
 * model. Epoxy uses equals and hashCode, which cover every prop, for diffing. It also uses them to
 * catch a model that changed after it was added, by comparing against the hash recorded at that
 * moment.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

open class PaymentMethodItemViewModel_ : EpoxyModel<PaymentMethodItemView>(),
    GeneratedModel<PaymentMethodItemView> {

    /**
     * Required, because bind dereferences it with !!; it must be set through clickListener before
     * addTo.
     */
    @JvmField
    var clickListener_KeyedClickListener: KeyedClickListener? = null

    /**
     * Required for the same reason; set it through removeListener.
     */
    @JvmField
    var removeListener_KeyedClickListener: KeyedClickListener? = null

    /** Bits 9 and 10 mark that the required click and remove listeners were assigned. */
    @JvmField
    val assignedAttributes_epoxyGeneratedModel = BitSet(11)

    @JvmField
    var iconRes_Int: Int = 0

    @JvmField
    var iconVisibility_Boolean: Boolean = false

    @JvmField
    var loading_Boolean: Boolean = false

    @JvmField
    var methodEnabled_Boolean: Boolean = false

    @JvmField
    var name_String: String? = null

    /**
     * Controls the visibility of the whole trash container. Inside that container,
     * removedProgressVisibility chooses between the button and the progress indicator.
     */
    @JvmField
    var canRemoved_Boolean: Boolean = false

    @JvmField
    var removedProgressVisibility_Boolean: Boolean = false

    /**
     * Sets the enabled state of the trash button itself.
     */
    @JvmField
    var removedProgressEnabling_Boolean: Boolean = false

    @JvmField
    var checkedLayout_Boolean: Boolean = false

    /**
     * Throws if bind changed the model, judged by comparing the hash with the value recorded when
     * the model was added.
     */
    override fun handlePostBind(objectToBind: PaymentMethodItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        objectToBind: PaymentMethodItemView,
        position: Int
    ) {
        // Runs the same check before binding, to catch changes made between adding and binding.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        // The base addTo adds the model first, so a missing listener throws only after the model
        // is in the controller. addWithDebugValidation records the hash that the pre-bind and
        // post-bind checks compare against.
        super.addTo(controller)
        super.addWithDebugValidation(controller)
        // Example: a model given clickListener but not removeListener has bit 9 set and bit 10
        // clear, so the second check throws.
        if (!assignedAttributes_epoxyGeneratedModel.get(9)) throw IllegalStateException("A value is required for setClickListener")
        if (!assignedAttributes_epoxyGeneratedModel.get(10)) throw IllegalStateException("A value is required for setRemoveListener")
    }

    override fun bind(`object`: PaymentMethodItemView) {
        `object`.`setName`(name_String)
        `object`.`setCheckedLayout`(checkedLayout_Boolean)
        // The view has no setter for the trash container, so its visibility is written directly
        // through the binding.
        `object`.binding.itemPaymentMethodTrashContainer.isVisible = canRemoved_Boolean
        `object`.`setRemoveProgressVisibility`(removedProgressVisibility_Boolean)
        // The !! relies on addTo, which rejects any model that lacks either listener.
        `object`.`setClickListener`(clickListener_KeyedClickListener!!)
        // setLoading runs before updateIconVisibility, so the placeholder state is already known
        // when the requested icon visibility is applied. Swapping these two calls changes whether
        // the icon appears.
        `object`.`setLoading`(loading_Boolean)
        `object`.`setMethodEnabled`(methodEnabled_Boolean)
        `object`.`setIconRes`(iconRes_Int)
        `object`.`setRemoveListener`(removeListener_KeyedClickListener!!)
        `object`.`updateIconVisibility`(iconVisibility_Boolean)
        `object`.binding.itemPaymentMethodTrashBtn
            .setEnabled(removedProgressEnabling_Boolean)
    }

    /**
     * Applies only the values that differ from the previously bound model.
     */
    override fun bind(`object`: PaymentMethodItemView, previousModel: EpoxyModel<*>) {
        // A previous model of another class has no fields to compare against, so the full bind is
        // used instead.
        if (previousModel !is PaymentMethodItemViewModel_) {
            bind(`object`)
            return
        }
        if (name_String != previousModel.name_String) {
            `object`.`setName`(name_String)
        }
        if (checkedLayout_Boolean != previousModel.checkedLayout_Boolean) {
            `object`.`setCheckedLayout`(checkedLayout_Boolean)
        }
        if (canRemoved_Boolean != previousModel.canRemoved_Boolean) {
            `object`.binding.itemPaymentMethodTrashContainer.isVisible = canRemoved_Boolean
        }
        if (removedProgressVisibility_Boolean != previousModel.removedProgressVisibility_Boolean) {
            `object`.`setRemoveProgressVisibility`(removedProgressVisibility_Boolean)
        }
        // The listener is reattached only when it is unequal to the previous one under
        // KeyedClickListener's own equals; an equal listener leaves the old one on the view.
        if (clickListener_KeyedClickListener != previousModel.clickListener_KeyedClickListener) {
            `object`.`setClickListener`(clickListener_KeyedClickListener!!)
        }
        if (loading_Boolean != previousModel.loading_Boolean) {
            `object`.`setLoading`(loading_Boolean)
        }
        if (methodEnabled_Boolean != previousModel.methodEnabled_Boolean) {
            `object`.`setMethodEnabled`(methodEnabled_Boolean)
        }
        if (iconRes_Int != previousModel.iconRes_Int) {
            `object`.`setIconRes`(iconRes_Int)
        }
        if (removeListener_KeyedClickListener != previousModel.removeListener_KeyedClickListener) {
            `object`.`setRemoveListener`(removeListener_KeyedClickListener!!)
        }
        if (iconVisibility_Boolean != previousModel.iconVisibility_Boolean) {
            `object`.`updateIconVisibility`(iconVisibility_Boolean)
        }
        if (removedProgressEnabling_Boolean != previousModel.removedProgressEnabling_Boolean) {
            `object`.binding.itemPaymentMethodTrashBtn
                .setEnabled(removedProgressEnabling_Boolean)
        }
    }

    override fun buildView(parent: ViewGroup): PaymentMethodItemView {
        // The view is built in code, at full width and wrapped height, matching the size declared
        // on the view class.
        val view = PaymentMethodItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * The item always takes every column of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        totalSpanCount

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so there is no layout resource, and asking for one throws.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int = 0

    /**
     * Clears listener references so recycled views do not keep the previous values.
     */
    override fun unbind(`object`: PaymentMethodItemView) {
        super.unbind(`object`)
        // The casts give the null argument the View.OnClickListener type.
        `object`.`setOnClickListener`(null as View.OnClickListener?)
        `object`.binding.itemPaymentMethodTrashBtn
            .setOnClickListener(null as View.OnClickListener?)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        `object`: PaymentMethodItemView
    ) {
        // Passes through to the base class with no handling of its own.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, `object`)
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        `object`: PaymentMethodItemView
    ) {
        super.onVisibilityStateChanged(visibilityState, `object`)
    }

    /**
     * The id overrides only narrow the return type, so id calls can chain into this model's
     * setters.
     */
    override fun id(id: Long): PaymentMethodItemViewModel_ {
        super.id(id)
        return this
    }

    fun iconRes(iconRes: Int): PaymentMethodItemViewModel_ {
        // onMutation runs before every write so that Epoxy can report a change made to a model
        // already added to a controller; each setter below follows the same pattern.
        onMutation()
        iconRes_Int = iconRes
        return this
    }

    fun iconVisibility(iconVisibility: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        iconVisibility_Boolean = iconVisibility
        return this
    }

    fun loading(loading: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        loading_Boolean = loading
        return this
    }

    fun methodEnabled(methodEnabled: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        methodEnabled_Boolean = methodEnabled
        return this
    }

    fun name(name: String?): PaymentMethodItemViewModel_ {
        onMutation()
        name_String = name
        return this
    }

    fun canRemoved(canRemoved: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        canRemoved_Boolean = canRemoved
        return this
    }

    fun removedProgressVisibility(visibility: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        removedProgressVisibility_Boolean = visibility
        return this
    }

    fun removedProgressEnabling(enabled: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        removedProgressEnabling_Boolean = enabled
        return this
    }

    fun checkedLayout(checkedLayout: Boolean): PaymentMethodItemViewModel_ {
        onMutation()
        checkedLayout_Boolean = checkedLayout
        return this
    }

    fun clickListener(clickListener: KeyedClickListener): PaymentMethodItemViewModel_ {
        // Sets bit 9, which addTo requires, before storing the listener.
        assignedAttributes_epoxyGeneratedModel.set(9)
        onMutation()
        clickListener_KeyedClickListener = clickListener
        return this
    }

    fun removeListener(removeListener: KeyedClickListener): PaymentMethodItemViewModel_ {
        // Sets bit 10, which addTo requires, before storing the listener.
        assignedAttributes_epoxyGeneratedModel.set(10)
        onMutation()
        removeListener_KeyedClickListener = removeListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Checks the base model state through super.equals and then compares every prop, including
        // both listeners.
        if (other !is PaymentMethodItemViewModel_ || !super.equals(other)) return false
        return iconRes_Int == other.iconRes_Int &&
            iconVisibility_Boolean == other.iconVisibility_Boolean &&
            loading_Boolean == other.loading_Boolean &&
            methodEnabled_Boolean == other.methodEnabled_Boolean &&
            name_String == other.name_String &&
            canRemoved_Boolean == other.canRemoved_Boolean &&
            removedProgressVisibility_Boolean == other.removedProgressVisibility_Boolean &&
            removedProgressEnabling_Boolean == other.removedProgressEnabling_Boolean &&
            checkedLayout_Boolean == other.checkedLayout_Boolean &&
            clickListener_KeyedClickListener == other.clickListener_KeyedClickListener &&
            removeListener_KeyedClickListener == other.removeListener_KeyedClickListener
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151 + iconRes_Int
        result = 31 * result + (if (iconVisibility_Boolean) 1 else 0)
        result = 31 * result + (if (loading_Boolean) 1 else 0)
        result = 31 * result + (if (methodEnabled_Boolean) 1 else 0)
        result = 31 * result + (name_String?.hashCode() ?: 0)
        result = 31 * result + (if (canRemoved_Boolean) 1 else 0)
        result = 31 * result + (if (removedProgressVisibility_Boolean) 1 else 0)
        result = 31 * result + (if (removedProgressEnabling_Boolean) 1 else 0)
        result = 31 * result + (if (checkedLayout_Boolean) 1 else 0)
        result = 31 * result + (clickListener_KeyedClickListener?.hashCode() ?: 0)
        result = 31 * result + (removeListener_KeyedClickListener?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every prop and then appends the base model's description.
     */
    override fun toString(): String
            = "PaymentMethodItemViewModel_{iconRes_Int=$iconRes_Int" +
            ", iconVisibility_Boolean=$iconVisibility_Boolean" +
            ", loading_Boolean=$loading_Boolean" +
            ", methodEnabled_Boolean=$methodEnabled_Boolean" +
            ", name_String=$name_String" +
            ", canRemoved_Boolean=$canRemoved_Boolean" +
            ", removedProgressVisibility_Boolean=$removedProgressVisibility_Boolean" +
            ", removedProgressEnabling_Boolean=$removedProgressEnabling_Boolean" +
            ", checkedLayout_Boolean=$checkedLayout_Boolean" +
            ", clickListener_KeyedClickListener=$clickListener_KeyedClickListener" +
            ", removeListener_KeyedClickListener=$removeListener_KeyedClickListener" +
            "}" + super.toString()

    override fun id(key: CharSequence?): PaymentMethodItemViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): PaymentMethodItemViewModel_ {
        super.id(*ids)
        return this
    }
}
