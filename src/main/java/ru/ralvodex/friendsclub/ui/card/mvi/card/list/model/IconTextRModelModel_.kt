/*
 * Holds the props for one icon-and-title row and pushes them onto an IconTextRModel view that it
 * builds in code rather than from a layout. Callers set title, icon and clickListener through the
 * chained setters, each of which calls onMutation before writing its field, and addTo then insists
 * that title was set. The one-argument bind copies all three props onto the view. The two-argument
 * bind compares against the previously bound model and touches only what changed. equals and
 * hashCode cover icon, title and only whether a listener exists, and the pre- and post-bind hooks
 * check that this state is still what it was when the model was added.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class IconTextRModelModel_ : EpoxyModel<IconTextRModel>(), GeneratedModel<IconTextRModel> {

    /**
     * Required prop that stays null until title() is called; both binds dereference it with !!,
     * relying on the check in addTo.
     */
    @JvmField
    var title: String? = null

    // bit 1 marks that the required title has been set
    @JvmField
    val assignedAttributes = BitSet(3)

    @JvmField
    var icon: Int = 0

    @JvmField
    var clickListener: View.OnClickListener? = null

    final override fun handlePostBind(view: IconTextRModel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: IconTextRModel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller" +
          " and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Runs after the model is handed to the controller, so building a list with a row that has
        // no title throws IllegalStateException.
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setTitle")
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IconTextRModelModel_)
            return false
        if (!super.equals(other))
            return false

        if (this.icon != other.icon) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        // Two different non-null listeners count as equal here, so swapping one listener for
        // another does not by itself make the models differ.
        if ((this.clickListener == null) != (other.clickListener == null)) {
            return false
        }
        return true
    }

    final override fun bind(view: IconTextRModel) {
        view.setIcon(icon)
        view.setClickListener(clickListener)
        view.setTitle(title!!)
    }

    final override fun bind(view: IconTextRModel, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type offers no fields to compare with, so all three props
        // are set.
        if (previouslyBoundModel !is IconTextRModelModel_) {
            view.setIcon(icon)
            view.setClickListener(clickListener)
            view.setTitle(title!!)
            return
        }
        if (icon != previouslyBoundModel.icon) {
            view.setIcon(icon)
        }
        // When both models have a listener, the view keeps the one set on the earlier bind.
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.setClickListener(clickListener)
        }
        if (title != previouslyBoundModel.title) {
            view.setTitle(title!!)
        }
    }

    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151 + this.icon
        // On a null String, hashCode() gives 0 in Kotlin. Example: with a base hash of 0, icon 2,
        // title "a" (97) and a listener, the result goes 2, then 62+97=159, then 4929+1=4930. Int
        // overflow wraps.
        result = 31 * result + this.title.hashCode()
        result = 31 * result + if (this.clickListener != null) 1 else 0
        return result
    }

    final override fun buildView(parent: ViewGroup): View {
        val view = IconTextRModel(parent.context, null, 0)
        // Text appearance, gravity and drawable padding are fixed here for every row rather than
        // taken from props. The vertical padding comes from one dimension and the horizontal
        // padding is zero.
        view.setTextAppearance(2132017797)
        view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        view.compoundDrawablePadding = view.getResources().getDimensionPixelSize(2131165354)
        val padding = view.getResources().getDimensionPixelSize(2131165362)
        view.setPadding(0, padding, 0, padding)
        // Full parent width with wrap-content height, so each row fills the list width.
        view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    final override fun getDefaultLayout(): Int {
        // buildView supplies the view, so there is no layout resource to return and calling this
        // throws.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning totalSpanCount makes the row take a whole row in a grid layout manager.
        return totalSpanCount
    }

    final override fun getViewType(): Int {
        return 0
    }

    final override fun id(id: Long): IconTextRModelModel_ {
        super.id(id)
        return this
    }

    final override fun toString(): String {
        return "IconTextRModelModel_{" +
                "icon_Int=${icon}" +
                ", title_String=${title}" +
                ", clickListener_OnClickListener=${clickListener}" +
                "}" +
                super.toString()
    }

    final override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: IconTextRModel
    ) {
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, view: IconTextRModel) {
    }

    final override fun unbind(view: IconTextRModel) {
        // Clears the listener so a recycled view does not fire it for another row.
        view.setClickListener(null)
    }

    fun title(title: String?): IconTextRModelModel_ {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        // A null title is rejected before this bit is set, so a failed call leaves the model
        // unchanged. A successful call marks the title as set for addTo.
        assignedAttributes.set(1)
        onMutation()
        this.title = title
        return this
    }

    override fun id(key: CharSequence?): IconTextRModelModel_ {
        super.id(key)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): IconTextRModelModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    fun icon(icon: Int): IconTextRModelModel_ {
        onMutation()
        this.icon = icon
        return this
    }
}
