/*
 * Epoxy model that carries the state for one PaymentMethodItemView row and pushes it into the
 * view. Builder-style setters store values and call onMutation, and addTo then demands a name, a
 * click listener and a remove listener, tracked as bits in assignedAttributes_. On bind it either
 * applies every field or, given a previously bound model of the same class, only the fields that
 * differ. Unbind drops both click listeners. equals and hashCode cover every field so Epoxy can
 * diff models.
 */
package com.selsalix.ui_scan_and_go.step_two.payment_methods

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.github.ybq.android.spinkit.SpinKitView
import com.selsalix.ui_scan_and_go.R
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

open class PaymentMethodItemViewModel_ : EpoxyModel<PaymentMethodItemView>(), GeneratedModel<PaymentMethodItemView> {

    /**
     * Bit positions 2, 8 and 9 record that name, clickListener and removeListener were set. addTo
     * reads only those three.
     */
    val assignedAttributes_ = BitSet(10)

    var iconRes_Integer: Int? = null

    var methodEnabled_Boolean = false

    var name_String: String? = null

    var canRemoved_Boolean = false

    var removedProgressVisibility_Boolean = false

    var removedProgressEnabling_Boolean = false

    var checkedLayout_Boolean = false

    var checkedLayoutVisibility_Boolean = false

    var clickListener_KeyedClickListener: KeyedClickListener? = null

    var removeListener_KeyedClickListener: KeyedClickListener? = null


    /**
     * A null name throws before the bit or the field changes, so a failed call leaves the model as
     * it was.
     */
    fun name(name: String?) {
        if (name == null) {
            throw IllegalArgumentException("name cannot be null")
        }
        assignedAttributes_.set(2)
        onMutation()
        name_String = name
    }

    /**
     * Optional property: no bit is set, so a value that is never assigned keeps its default.
     */
    fun methodEnabled(methodEnabled: Boolean) {
        onMutation()
        methodEnabled_Boolean = methodEnabled
    }

    fun iconRes(iconRes: Int?) {
        onMutation()
        iconRes_Integer = iconRes
    }

    fun canRemoved(canRemoved: Boolean) {
        onMutation()
        canRemoved_Boolean = canRemoved
    }

    fun checkedLayout(checkedLayout: Boolean) {
        onMutation()
        checkedLayout_Boolean = checkedLayout
    }

    fun removedProgressEnabling(removedProgressEnabling: Boolean) {
        onMutation()
        removedProgressEnabling_Boolean = removedProgressEnabling
    }

    fun checkedLayoutVisibility(checkedLayoutVisibility: Boolean) {
        onMutation()
        checkedLayoutVisibility_Boolean = checkedLayoutVisibility
    }

    fun clickListener(clickListener: KeyedClickListener) {
        assignedAttributes_.set(8)
        onMutation()
        clickListener_KeyedClickListener = clickListener
    }

    fun removeListener(removeListener: KeyedClickListener) {
        assignedAttributes_.set(9)
        onMutation()
        removeListener_KeyedClickListener = removeListener
    }

    /**
     * Fails the bind if the model's state changed after it was added, checked against the hash
     * recorded when it was added with debug validation.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: PaymentMethodItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: PaymentMethodItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Validation runs after super.addTo, so the model is already registered with the controller
     * when a missing required value throws. For example, a model given a name and a click listener
     * but no remove listener fails on bit 9.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_.get(2)) {
            throw IllegalStateException("A value is required for setName")
        }
        if (!assignedAttributes_.get(8)) {
            throw IllegalStateException("A value is required for setClickListener")
        }
        if (!assignedAttributes_.get(9)) {
            throw IllegalStateException("A value is required for setRemoveListener")
        }
    }

    /**
     * No layout resource backs this model; the view comes from buildView instead.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning the total span count makes the row fill a whole grid row, for example 3 of 3
     * spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    override fun getViewType() = 0

    /**
     * Returns this concrete type so calls can keep chaining.
     */
    override fun id(id: Long): PaymentMethodItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Listener fields are compared with their own equals, so whether a fresh KeyedClickListener
     * counts as a change depends on that class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodItemViewModel_) return false
        if (!super.equals(other)) return false

        if (iconRes_Integer != other.iconRes_Integer) {
            return false
        }
        if (methodEnabled_Boolean != other.methodEnabled_Boolean) {
            return false
        }
        if (name_String != other.name_String) {
            return false
        }
        if (canRemoved_Boolean != other.canRemoved_Boolean) {
            return false
        }
        if (removedProgressVisibility_Boolean != other.removedProgressVisibility_Boolean) {
            return false
        }
        if (removedProgressEnabling_Boolean != other.removedProgressEnabling_Boolean) {
            return false
        }
        if (checkedLayout_Boolean != other.checkedLayout_Boolean) {
            return false
        }
        if (checkedLayoutVisibility_Boolean != other.checkedLayoutVisibility_Boolean) {
            return false
        }
        if (clickListener_KeyedClickListener != other.clickListener_KeyedClickListener) {
            return false
        }
        if (removeListener_KeyedClickListener != other.removeListener_KeyedClickListener) {
            return false
        }

        return true
    }

    /**
     * With h from super.hashCode, the four bare multiplications give h*923521 before the first
     * field is mixed in. Null values and false flags each contribute 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // four empty hash slots
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + (iconRes_Integer?.hashCode() ?: 0)
        result = 31 * result + (if (methodEnabled_Boolean) 1 else 0)
        result = 31 * result + (name_String?.hashCode() ?: 0)
        result = 31 * result + (if (canRemoved_Boolean) 1 else 0)
        result = 31 * result + (if (removedProgressVisibility_Boolean) 1 else 0)
        result = 31 * result + (if (removedProgressEnabling_Boolean) 1 else 0)
        result = 31 * result + (if (checkedLayout_Boolean) 1 else 0)
        result = 31 * result + (if (checkedLayoutVisibility_Boolean) 1 else 0)
        result = 31 * result + (clickListener_KeyedClickListener?.hashCode() ?: 0)
        result = 31 * result + (removeListener_KeyedClickListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethodItemViewModel_{" +
                "iconRes_Integer=" + iconRes_Integer +
                ", methodEnabled_Boolean=" + methodEnabled_Boolean +
                ", name_String=" + name_String +
                ", canRemoved_Boolean=" + canRemoved_Boolean +
                ", removedProgressVisibility_Boolean=" + removedProgressVisibility_Boolean +
                ", removedProgressEnabling_Boolean=" + removedProgressEnabling_Boolean +
                ", checkedLayout_Boolean=" + checkedLayout_Boolean +
                ", checkedLayoutVisibility_Boolean=" + checkedLayoutVisibility_Boolean +
                ", clickListener_KeyedClickListener=" + clickListener_KeyedClickListener +
                ", removeListener_KeyedClickListener=" + removeListener_KeyedClickListener +
                "}" +
                super.toString()
    }

    /**
     * Full bind. The non-null assertions on the name and both listeners hold only because addTo
     * refused to add the model without them.
     */
    override fun bind(view: PaymentMethodItemView) {

        view.setName(name_String!!)
        view.setCheckedLayout(checkedLayout_Boolean)
        view.setCheckedLayoutVisibility(checkedLayoutVisibility_Boolean)
        // The whole remove area, frame included, is visible only when the method can be removed.
        view.findViewById<FrameLayout>(R.id.manual_remove_frame)!!.apply {
            isVisible = canRemoved_Boolean
        }
        // The progress spinner and the remove icon are shown as opposites: a true flag shows the
        // spinner and hides the icon, and false does the reverse.
        view.findViewById<SpinKitView>(R.id.manual_remove_card_progress)!!.apply {
            isVisible = removedProgressVisibility_Boolean
        }
        view.findViewById<AppCompatImageView>(R.id.manual_remove)!!.apply {
            isVisible = !removedProgressVisibility_Boolean
        }
        view.setClickListener(clickListener_KeyedClickListener!!)
        view.setMethodEnabled(methodEnabled_Boolean)
        view.setIconRes(iconRes_Integer)
        view.setRemoveListener(removeListener_KeyedClickListener!!)
        // The remove icon's enabled state is written separately from its visibility, so an icon
        // hidden behind the spinner can still be enabled.
        view.findViewById<AppCompatImageView>(R.id.manual_remove)!!
            .apply { isEnabled = removedProgressEnabling_Boolean }
    }


    /**
     * Partial bind. Each field is compared with the previously bound model, and only the changed
     * ones reach the view.
     */
    override fun bind(
        view: PaymentMethodItemView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        // A model of another type gives no usable baseline, so every field is applied.
        if (previouslyBoundModel !is PaymentMethodItemViewModel_) {
            bind(view)
            return
        }
        if (name_String != previouslyBoundModel.name_String) {
            view.setName(name_String!!)
        }
        if (checkedLayout_Boolean != previouslyBoundModel.checkedLayout_Boolean) {
            view.setCheckedLayout(checkedLayout_Boolean)
        }
        if (checkedLayoutVisibility_Boolean != previouslyBoundModel.checkedLayoutVisibility_Boolean) {
            view.setCheckedLayoutVisibility(checkedLayoutVisibility_Boolean)
        }
        if (canRemoved_Boolean != previouslyBoundModel.canRemoved_Boolean) {
            view.findViewById<FrameLayout>(R.id.manual_remove_frame)!!.apply {
                isVisible = canRemoved_Boolean
            }
        }
        // The spinner and the icon change together so they stay opposite.
        if (removedProgressVisibility_Boolean != previouslyBoundModel.removedProgressVisibility_Boolean) {
            view.findViewById<SpinKitView>(R.id.manual_remove_card_progress)!!.apply {
                isVisible = removedProgressVisibility_Boolean
            }
            view.findViewById<AppCompatImageView>(R.id.manual_remove)!!.apply {
                isVisible = !removedProgressVisibility_Boolean
            }
        }
        if (clickListener_KeyedClickListener != previouslyBoundModel.clickListener_KeyedClickListener) {
            view.setClickListener(clickListener_KeyedClickListener!!)
        }
        if (methodEnabled_Boolean != previouslyBoundModel.methodEnabled_Boolean) {
            view.setMethodEnabled(methodEnabled_Boolean)
        }
        if (iconRes_Integer != previouslyBoundModel.iconRes_Integer) {
            view.setIconRes(iconRes_Integer)
        }
        if (removeListener_KeyedClickListener != previouslyBoundModel.removeListener_KeyedClickListener) {
            view.setRemoveListener(removeListener_KeyedClickListener!!)
        }

        // Written only when the flag changes, independent of the visibility check above.
        if(removedProgressEnabling_Boolean != previouslyBoundModel.removedProgressEnabling_Boolean){
            view.findViewById<AppCompatImageView>(R.id.manual_remove)!!
                .apply { isEnabled = removedProgressEnabling_Boolean }
        }
    }

    /**
     * Clearing both listeners stops a recycled view from calling back into this model's listeners.
     */
    override fun unbind(view: PaymentMethodItemView) {
        view.setOnClickListener(null)
        view.findViewById<AppCompatImageView>(R.id.manual_remove)!!.setOnClickListener(null)
    }

    /**
     * Created in code with match-width, wrap-height params, mirroring the view's autoLayout size.
     */
    override fun buildView(parent: ViewGroup): PaymentMethodItemView {
        val view = PaymentMethodItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }
}
