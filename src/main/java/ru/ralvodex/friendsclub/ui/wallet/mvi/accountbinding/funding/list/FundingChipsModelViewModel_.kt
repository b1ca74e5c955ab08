/*
 * Holds the sum chips and the click callback for the chip row and applies them to a
 * FundingChipsModelView. The controller sets bit 0 of assignedFields together with chips before
 * adding, and addTo rejects the model without it. The callback counts in equals, hashCode and
 * rebinding only by whether it is null, so swapping one lambda for another is no change. unbind
 * clears the callback, so a recycled view holds none.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.SumChip

open class FundingChipsModelViewModel_ : EpoxyModel<FundingChipsModelView>(), GeneratedModel<FundingChipsModelView> {

    /**
     * Bit 0 marks chips as assigned; it is what addTo checks.
     */
    val assignedFields = BitSet(2)
    var chips: List<SumChip>? = null
    var chipClickListener: ((String) -> Unit)? = null

    override fun handlePostBind(view: FundingChipsModelView, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: FundingChipsModelView, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // chips is required because bind reads it with !!.
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for addChips")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FundingChipsModelViewModel_) return false
        if (!super.equals(other)) return false

        val that = other as FundingChipsModelViewModel_
        // Chips compare by list equality, so an equal list built anew counts as no change.
        if (if (chips != null) chips != that.chips else that.chips != null) return false
        // Only the callback's nullness counts, since Kotlin lambdas compare by identity.
        if ((chipClickListener == null) != (that.chipClickListener == null)) return false
        return true
    }


    override fun bind(view: FundingChipsModelView) {
        view.addChips(chips!!)
        view.setChipClickListener(chipClickListener)
    }


    override fun bind(view: FundingChipsModelView, previousModel: EpoxyModel<*>) {
        if (previousModel !is FundingChipsModelViewModel_) {
            // A previous model of another type gives nothing to compare, so all props are applied.
            view.addChips(chips!!)
            view.setChipClickListener(chipClickListener)
            return
        }

        val that = previousModel as FundingChipsModelViewModel_?
        if (chips == null) {
            if (that!!.chips != null) {
                view.addChips(chips!!)
            }
        } else {
            // Chips are re-added only when the list differs, which avoids rebuilding every chip on
            // each rebind.
            if (chips != that!!.chips) {
                view.addChips(chips!!)
            }
        }
        // A new non-null callback replacing an old non-null one is not passed on here, so the view
        // keeps the callback it had.
        if ((chipClickListener == null) != (that!!.chipClickListener == null)) {
            view.setChipClickListener(chipClickListener)
        }
    }


    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // With super.hashCode() equal to 2, chips null and a callback set: 2 * 28629151 =
        // 57258302, then 31 * 57258302 = 1775007362, then plus 1.
        result = 31 * (result + (chips?.hashCode() ?: 0))
        result = result + (if (chipClickListener != null) 1 else 0)
        return result
    }

    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        val view = FundingChipsModelView(context, null, 0)
        // Turns off clipping to padding so chips can draw into the 10 px left padding; setPadding
        // takes pixels.
        view.clipToPadding = false
        view.setPadding(10, 0,0,0)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }


    override fun unbind(view: FundingChipsModelView) {
        // Drops the callback so a recycled view no longer calls this model's lambda on click.
        view.setChipClickListener(null)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: FundingChipsModelView) {
    }

    override fun onVisibilityStateChanged(index: Int, view: FundingChipsModelView) {
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<FundingChipsModelView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        // Only the chip list is printed; the callback is left out.
        return "FundingChipsModelViewModel_{" +
            "addChips_List=" + chips +
            "}" + super.toString()
    }
}
