/*
 * Epoxy model for DateHeaderModelView that holds one timestamp prop. The controller sets date()
 * and an id, addTo registers the model, and bind pushes date_Long into setDate. equals and
 * hashCode cover the timestamp, so diffing treats a changed date as a changed row. The pre-bind
 * and post-bind checks reject state changes made after the model was added.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

open class DateHeaderModelViewModel_ : EpoxyModel<DateHeaderModelView>(), GeneratedModel<DateHeaderModelView> {
    /**
     * Epoch milliseconds passed to setDate; the value stays 0 unless date() is called.
     */
    var date_Long: Long = 0

    override fun handlePreBind(holder: EpoxyViewHolder, boundObject: DateHeaderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(boundObject: DateHeaderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DateHeaderModelViewModel_) return false
        if (!super.equals(o)) return false
        val that: DateHeaderModelViewModel_ = o
        if (date_Long != that.date_Long) return false
        return true
    }

    override fun bind(`object`: DateHeaderModelView) {
        super.bind(`object`)
        `object`.setDate(date_Long)
    }

    /**
     * When the previous model was of another type, the date is always set. Otherwise setDate runs
     * only if the timestamp differs, so rebinding the same timestamp keeps the existing label
     * text.
     */
    override fun bind(`object`: DateHeaderModelView, previousModel: EpoxyModel<*>) {
        if (previousModel !is DateHeaderModelViewModel_) {
            `object`.setDate(date_Long)
            return
        }
        val that: DateHeaderModelViewModel_ = previousModel
        super.bind(`object`)
        if (date_Long != that.date_Long) {
            `object`.setDate(date_Long)
        }
    }

    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // Folds the 64-bit timestamp into an int by xoring its high and low halves. For 4294967297
        // both halves are 1, so the contribution is 0.
        result = 28629151 * result + (date_Long xor (date_Long ushr 32)).toInt()
        return result
    }

    /**
     * The view is built in code with the header text style, space_16 padding above and below, and
     * full width; this is why getDefaultLayout throws.
     */
    override fun buildView(parent: ViewGroup): DateHeaderModelView {
        val v = DateHeaderModelView(parent.context)
        v.setTextAppearance(R.style.TextAppearance_FriendsClub_Header3_Black)
        val padding = v.resources
            .getDimensionPixelSize(R.dimen.space_16)
        v.setPadding(0, padding, 0, padding)
        v.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    fun date(date: Long): DateHeaderModelViewModel_ {
        // onMutation runs before the field changes, which lets Epoxy catch edits made after the
        // model was added to a controller.
        onMutation()
        this.date_Long = date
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

    override fun id(id: Long): DateHeaderModelViewModel_ {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return ("DateHeaderModelViewModel_{" +
                "date_Long=" + date_Long +
                "}" + super.toString())
    }

    override fun unbind(`object`: DateHeaderModelView) {
        super.unbind(`object`)
    }
}
