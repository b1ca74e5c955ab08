/*
 * Epoxy model that builds an OrderCreationAddCustomerButtonModel in code and gives it a name and a
 * click listener. name() records in requiredProps that a name was given, and addTo throws if it
 * was not. The full bind pushes both values to the view, while the diffing bind pushes only what
 * changed. equals and hashCode compare the name by value but the listener only by presence. unbind
 * clears the listener and leaves the text as it is.
 */
package go.ordering.list.model

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import app.mapping3.OrderCreationClickListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R

/**
 * Generated file. Do not modify! */
open class OrderCreationAddCustomerButtonModelModel_ :
    EpoxyModel<OrderCreationAddCustomerButtonModel>(),
        GeneratedModel<OrderCreationAddCustomerButtonModel> {
    /**
     * Bit 0 marks that name() was called. addTo checks only this bit, so a call to name(null)
     * still passes the check.
     */
    val requiredProps = BitSet(2)
    var name: String? = null
    var clickListener: OrderCreationClickListener? = null


    override fun bind(`object`: OrderCreationAddCustomerButtonModel) {
        // name must be non-null at this point; otherwise the !! throws NullPointerException.
        `object`.setName(name!!)
        `object`.setClickListener(clickListener)
    }

    override fun bind(`object`: OrderCreationAddCustomerButtonModel, model: EpoxyModel<*>) {
        if (model !is OrderCreationAddCustomerButtonModelModel_) {
            `object`.setName(name!!)
            `object`.setClickListener(clickListener)
            return
        }
        // Sets the text only when it differs from the previous model's, so "Add" followed by "Add"
        // is skipped. If name is null but the previous name was not, the !! throws.
        if (name != null) {
            if (name != model.name) {
                `object`.setName(name!!)
            }
        } else if (model.name != null) {
            `object`.setName(name!!)
        }
        // The listener is reset only when its presence changes, not when one non-null listener
        // replaces another.
        if ((clickListener == null) != (model.clickListener == null)) {
            `object`.setClickListener(clickListener)
        }
    }

    /**
     * Returns the concrete type so an id call can chain into name().
     */
    override fun id(id: Long): OrderCreationAddCustomerButtonModelModel_ {
        super.id(id)
        return this
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun buildView(parent: ViewGroup): View {
        val view = OrderCreationAddCustomerButtonModel(parent.context)
        view.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        // Puts the add icon on the left and the chevron on the right, with nothing above or below
        // the text.
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_dark, 0, R.drawable.ic_chevron_right_dark, 0)
        view.setTextAppearance(R.style.DefaultTextOrderCreationAddCustomerButton)
        val verPadding = view.resources.getDimensionPixelSize(R.dimen.default_padding_level_3)
        val bottomPadding = view.resources.getDimensionPixelSize(R.dimen.order_creation_add_customer_padding_bottom)
        // No horizontal padding; top and bottom padding come from separate dimensions.
        view.setPadding(
                0, verPadding, 0, bottomPadding
        )

        view.compoundDrawablePadding = view.resources.getDimensionPixelSize(R.dimen.order_creation_add_customer_drawable_padding)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun onVisibilityStateChanged(position: Int, `object`: OrderCreationAddCustomerButtonModel) {

    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: OrderCreationAddCustomerButtonModel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(`object`: OrderCreationAddCustomerButtonModel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: OrderCreationAddCustomerButtonModel) {
    }

    override fun unbind(`object`: OrderCreationAddCustomerButtonModel) {
        `object`.setClickListener(null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderCreationAddCustomerButtonModelModel_) return false
        if (!super.equals(other)) return false

        if (name != other.name) {
            return false
        }
        if ((clickListener == null) != (other.clickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The name is hashed by value and the listener by presence, matching what equals compares.
        result = 28629151 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OrderCreationAddCustomerButtonModelModel_{" +
                "name_String=" + name +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }


    override fun getSpanSize(availableSpan: Int, position: Int, totalSpan: Int): Int {
        return availableSpan
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Runs after the model has already been added and validated, so the exception is thrown
        // only after the add.
        if (!requiredProps[0]) {
            throw IllegalStateException("A value is required for setName")
        }
    }

    override fun id(key: CharSequence?): OrderCreationAddCustomerButtonModelModel_ {
        super.id(key)
        return this
    }

    /**
     * Sets bit 0 before onMutation, so the requirement counts as met even for a null name. Returns
     * this for chaining.
     */
    fun name(name: String?): OrderCreationAddCustomerButtonModelModel_ {
        requiredProps.set(0)
        onMutation()
        this.name = name
        return this
    }
}
