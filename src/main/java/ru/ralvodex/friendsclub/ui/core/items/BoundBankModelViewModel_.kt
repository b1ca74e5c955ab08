/*
 * Holds the values for one BoundBankModelView row, applies them on bind and compares them, so the
 * list can detect changed rows. A BitSet records which setters ran: bit 0 for a URL icon, bit 1
 * for a resource icon and bit 2 for the required selection state. addTo throws if bit 2 is unset.
 * The two icon forms exclude each other, so bind uses the one whose bit is set. The bind that
 * takes a previous model reads both models' bits to decide whether the icon must be set again.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import java.util.BitSet
import ru.ralvodex.friendsclub.domain.entities.wallet.BoundBankIconState

class BoundBankModelViewModel_ : EpoxyModel<BoundBankModelView>(), GeneratedModel<BoundBankModelView> {

    /**
     * Six bits are allotted, but only indexes 0 to 2 are read or written here.
     */
    val changedAttributes = BitSet(6)
    var icon_String: String? = null
    var icon_Integer: Int? = null
    var selected_BoundBankIconState: BoundBankIconState? = null
    var iconUnboundVisible_Boolean: Boolean = false
    val name_StringAttributeData: StringAttributeData = StringAttributeData()
    var clickListener_OnClickListener: View.OnClickListener? = null

    /**
     * Unlike icon, this also nulls icon_Integer and returns nothing, so it cannot be chained.
     */
    fun setIcon(icon: String?) {
        changedAttributes.set(0)
        changedAttributes.clear(1)
        icon_Integer = null
        onMutation()
        this.icon_String = (icon)
    }

    /**
     * Null is rejected at once; setting bit 2 is what lets addTo accept the model.
     */
    fun setSelected(selected: BoundBankIconState?) {
        if (selected == null) {
            throw IllegalArgumentException("selected cannot be null")
        }
        changedAttributes.set(2)
        onMutation()
        this.selected_BoundBankIconState = selected
    }


    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Checked after the base addTo, so a model that never got a selection fails when it is
        // added, not later at bind.
        if (!changedAttributes.get(2)) {
            throw IllegalStateException("A value is required for setSelected")
        }
    }

    override fun handlePostBind(view: BoundBankModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BoundBankModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: BoundBankModelView) {
        // Bit 0 is checked before bit 1. With neither bit set, icon_Integer is still null, so the
        // view's setIcon(Int?) returns without changing the image.
        if (changedAttributes.get(0)) {
            view.setIcon(icon_String)
        } else if (changedAttributes.get(1)) {
            view.setIcon(icon_Integer)
        } else {
            view.setIcon(icon_Integer)
        }
        // The StringAttributeData is turned into text with the view's context at bind time.
        view.setName(name_StringAttributeData.toString(view.context))
        view.setIconUnboundVisible(iconUnboundVisible_Boolean)
        view.setClickListener(clickListener_OnClickListener)
        // The !! holds for any model that passed addTo, because bit 2 is set only together with a
        // non-null value.
        view.setSelected(selected_BoundBankIconState!!)
    }

    /**
     * Example: the previous model had icon("a") and this one has icon("a"). Both have bit 0 and
     * the strings are equal, so no icon call is made. Had the previous model used iconRes instead,
     * setIcon(String) would run without comparing values.
     */
    override fun bind(view: BoundBankModelView, previousModel: EpoxyModel<*>) {
        if (previousModel !is BoundBankModelViewModel_) {
            bind(view)
            return
        }
        var previousModel_ = previousModel
        if (changedAttributes.get(0)) {
            if (previousModel_.changedAttributes.get(0)) {
                // Null-aware comparison: true when exactly one string is null, or when both are
                // non-null and differ.
                if (if (this.icon_String != null) this.icon_String != previousModel_.icon_String else previousModel_.icon_String != null)  {
                    view.setIcon(icon_String)
                }
            } else {
                view.setIcon(icon_String)
            }
        } else if (changedAttributes.get(1)) {
            if (previousModel_.changedAttributes.get(1)) {
                if (icon_Integer != previousModel_.icon_Integer) {
                    view.setIcon(icon_Integer)
                }
            } else {
                view.setIcon(icon_Integer)
            }
        } else {
            if (previousModel_.changedAttributes.get(0) || previousModel_.changedAttributes.get(1)) {
                // The previous model used a different method for setting the attribute so we need to set it
                view.setIcon(icon_Integer)
            }
        }
        if (this.name_StringAttributeData != previousModel_.name_StringAttributeData) {
            view.setName(name_StringAttributeData.toString(view.context))
        }
        if (this.iconUnboundVisible_Boolean != previousModel_.iconUnboundVisible_Boolean) {
            view.setIconUnboundVisible(iconUnboundVisible_Boolean)
        }

        // Listeners are compared only by being null or not, so a change between two non-null
        // listeners does not call setClickListener.
        if ((clickListener_OnClickListener == null) != (previousModel_.clickListener_OnClickListener == null)) {
            view.setClickListener(clickListener_OnClickListener)
        }
        // Enum values are compared by identity; the !! relies on the same addTo check as bind.
        if (this.selected_BoundBankIconState != previousModel_.selected_BoundBankIconState) {
            view.setSelected(selected_BoundBankIconState!!)
        }
    }



    override fun buildView(parent: ViewGroup): View {
        val view = BoundBankModelView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Compares every stored value the view shows, with listeners compared only by being null or
     * not; changedAttributes itself is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoundBankModelViewModel_ || !super.equals(other)) {
            return false
        }
        var that = other as BoundBankModelViewModel_  
        if (if (this.icon_String != null) this.icon_String != that.icon_String else that.icon_String != null)  {
            return false
        }
        if (icon_Integer != that.icon_Integer) {
            return false
        }
        if (selected_BoundBankIconState != that.selected_BoundBankIconState) {
            return false
        }
        if (iconUnboundVisible_Boolean != that.iconUnboundVisible_Boolean) {
            return false
        }
        if (name_StringAttributeData != that.name_StringAttributeData) {
            return false
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The base hash is multiplied by 31^4, then each field is folded in with 31; the boolean
        // and the listener each add 0 or 1.
        var result = super.hashCode() * 923521
        result = 31 * result + (if (icon_String != null) icon_String.hashCode() else 0)
        result = 31 * result + (icon_Integer ?: 0)
        result = 31 * result + (selected_BoundBankIconState?.hashCode() ?: 0)
        result = 31 * result + (if (iconUnboundVisible_Boolean) 1 else 0)
        result = 31 * result + name_StringAttributeData.hashCode()
        result = 31 * result + (if ((clickListener_OnClickListener == null)) 0 else 1)
        return result
    }

    override fun toString(): String {
        return "BoundBankModelViewModel_{" +
            "icon_String=" + icon_String +
            ", icon_Integer=" + icon_Integer +
            ", selected_BoundBankIconState=" + selected_BoundBankIconState +
            ", iconUnboundVisible_Boolean=" + iconUnboundVisible_Boolean +
            ", name_StringAttributeData=" + name_StringAttributeData +
            ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString()
    }



    override fun id(id: Long): BoundBankModelViewModel_ {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: BoundBankModelView) {  }
    override fun onVisibilityStateChanged(position: Int, view: BoundBankModelView) {  }
    /**
     * Clears the click listener when the row is unbound, so the recycled view keeps no reference
     * to it.
     */
    override fun unbind(view: BoundBankModelView) { 
        view.setClickListener(null)
     }
    override fun getViewType(): Int = 0
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun id(key: CharSequence?): BoundBankModelViewModel_ {
        super.id(key)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): BoundBankModelViewModel_ {
        onMutation()
        this.clickListener_OnClickListener = clickListener
        return this
    }

    /**
     * Sets bit 0 and clears bit 1 but keeps any earlier icon_Integer; bind ignores it while bit 0
     * is set, but equals and hashCode still include it.
     */
    fun icon(icon: String?): BoundBankModelViewModel_ {
        changedAttributes.set(0)
        changedAttributes.clear(1)
        onMutation()
        this.icon_String = icon
        return this
    }

    /**
     * Mirror of icon: sets bit 1, clears bit 0 and leaves icon_String as it was.
     */
    fun iconRes(iconRes: Int?): BoundBankModelViewModel_ {
        changedAttributes.set(1)
        changedAttributes.clear(0)
        onMutation()
        this.icon_Integer = iconRes
        return this
    }

    fun selected(selected: BoundBankIconState?): BoundBankModelViewModel_ {
        if (selected == null) {
            throw IllegalArgumentException("selected cannot be null")
        }
        changedAttributes.set(2)
        onMutation()
        this.selected_BoundBankIconState = selected
        return this
    }

    /**
     * Writes into the existing StringAttributeData instance instead of replacing the field.
     */
    fun name(name: CharSequence?): BoundBankModelViewModel_ {
        onMutation()
        name_StringAttributeData.setValue(name)
        return this
    }

    fun iconUnboundVisible(iconUnboundVisible: Boolean): BoundBankModelViewModel_ {
        onMutation()
        this.iconUnboundVisible_Boolean = iconUnboundVisible
        return this
    }

    override fun id(vararg ids: Number?): BoundBankModelViewModel_ {
        super.id(*ids)
        return this
    }
}
