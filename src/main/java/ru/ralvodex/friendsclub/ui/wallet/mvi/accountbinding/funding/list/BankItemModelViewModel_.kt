/*
 * Holds the name and logo URL for one bank row and applies them to a BankItemModelView. The
 * controller sets bit 0 of assignedFields together with name and then adds the model, and addTo
 * rejects a model without that bit. buildView creates the row and its text view in code. bind then
 * copies values into it, either all at once or only those that differ from the previous model.
 * equals and hashCode cover both values, so the list can tell when a row changed.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.material.textview.MaterialTextView
import java.util.BitSet

open class BankItemModelViewModel_ : EpoxyModel<BankItemModelView>(), GeneratedModel<BankItemModelView> {

    /**
     * Bit 0 marks name as assigned and is the only bit addTo checks; bankUrl has no check.
     */
    val assignedFields = BitSet(2)
    var bankUrl: String? = null
    var name: String? = null

    /**
     * Both bind hooks check that the model was not mutated after it was added; name() goes through
     * onMutation before changing the field.
     */
    override fun handlePostBind(view: BankItemModelView, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BankItemModelView, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // name is required because both bind paths read it with !!; this check runs after the
        // model has already been added.
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for setName")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BankItemModelViewModel_) return false
        if (!super.equals(other)) return false

        val that = other as BankItemModelViewModel_
        if (name != that.name) return false
        if (bankUrl != that.bankUrl) return false
        return true
    }


    override fun bind(view: BankItemModelView) {
        // Full bind, used when there is no previous model to compare with; it relies on the addTo
        // check for name.
        view.setName(name!!)
        view.setBankUrl(bankUrl)
    }


    override fun bind(view: BankItemModelView, previousModel: EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare, so every prop is applied.
        if (previousModel !is BankItemModelViewModel_) {
            view.setName(name!!)
            view.setBankUrl(bankUrl)
            return
        }

        val that = previousModel as BankItemModelViewModel_?
        if (name != that!!.name) {
            view.setName(name!!)
        }
        // Calls setBankUrl only on a change, including a change to null: with an old value of "a"
        // and a new value of null, the first branch is skipped, and since that.bankUrl is non-null
        // the view receives null.
        if (bankUrl != null) {
            if (bankUrl != that!!.bankUrl) {
                view.setBankUrl(bankUrl)
            }
        } else if (that!!.bankUrl != null) {
            view.setBankUrl(bankUrl)
        }
    }


    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result = 31 * (result + (name?.hashCode() ?: 0))
        result = result + (bankUrl?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "BankItemModelViewModel_{" +
            "name_String=" + name +
            ", bankUrl_String=" + bankUrl +
            "}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        val view = BankItemModelView(context, null, 0)
        // The text view is inflated from a layout resource and handed to the row before being
        // added, so nameView is ready before the first bind.
        val nameView = LayoutInflater.from(context).inflate(2131558452, null, false) as MaterialTextView
        view.nameView = nameView
        // The text wraps its content and sits centred in the FrameLayout.
        nameView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        view.addView(nameView)
        // The row spans the parent's full width.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        // Rows are built only by buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Takes the full span, so the row fills a whole line in a grid.
        return totalSpanCount
    }


    override fun unbind(view: BankItemModelView) {
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: BankItemModelView) {
    }

    override fun onVisibilityStateChanged(index: Int, view: BankItemModelView) {
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): BankItemModelViewModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): BankItemModelViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Chainable setter for name; onMutation runs before the field changes.
     */
    fun name(name: String?): BankItemModelViewModel_ {
        onMutation()
        this.name = name
        return this
    }
}
