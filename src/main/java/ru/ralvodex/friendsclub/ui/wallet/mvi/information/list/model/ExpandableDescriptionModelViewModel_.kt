/*
 * Holds one FAQ entry's header, description, button, expanded flag and two listeners, and applies
 * them to an ExpandableDescriptionModelView. Every setter calls onMutation before writing, and
 * handlePreBind and handlePostBind check that the model was not changed after being added. bind
 * pushes all values, or only the changed ones when the previous model is of the same type.
 * handlePostBind then derives visibility, arrow rotation and button styling from the view's stored
 * fields. equals and hashCode treat listeners by null-ness only.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information.list.model

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import information.entities.FaqUi
import java.util.BitSet
import ru.ralvodex.base.core.util.parseColorOrDefault
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

open class ExpandableDescriptionModelViewModel_ : EpoxyModel<ExpandableDescriptionModelView>(), GeneratedModel<ExpandableDescriptionModelView> {

    // bit 0: header assigned, bit 1: description assigned
    val requiredFields = BitSet(6)

    var expanded: Boolean = false
        set(value) {
            onMutation()
            field = value
        }

    var header: FaqUi.TextField? = null
        set(value) {
            onMutation()
            field = value
        }

    var description: FaqUi.TextField? = null
        set(value) {
            onMutation()
            field = value
        }

    var button: FaqUi.Button? = null
        set(value) {
            onMutation()
            field = value
        }

    var clickListener: KeyedClickListener? = null
        set(value) {
            onMutation()
            field = value
        }

    var buttonClickListener: View.OnClickListener? = null
        set(value) {
            onMutation()
            field = value
        }

    final override fun id(id: Long): ExpandableDescriptionModelViewModel_ {
        super.id(id)
        return this
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, `object`: ExpandableDescriptionModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun handlePostBind(`object`: ExpandableDescriptionModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = `object`.binding
        val faqButton = `object`.button
        // With a null button the previous text and colors stay on the view, but the visibility
        // line below hides it.
        if (faqButton != null) {
            binding.button.apply {
                text = faqButton.text
                setTextColor(faqButton.textColor.parseColorOrDefault())
                backgroundTintList = ColorStateList.valueOf(faqButton.backgroundColor.parseColorOrDefault())
            }
        }
        // For example, an expanded entry with no button shows the description, hides the button
        // and turns the arrow to 180. A collapsed entry hides both and leaves the arrow at 0.
        binding.button.isVisible = `object`.isExpanded && `object`.button != null
        binding.description.isVisible = `object`.isExpanded
        binding.arrow.rotation = if (`object`.isExpanded) 180f else 0f
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        super.addWithDebugValidation(controller)
        // The checks run after the model is added, so a missing value throws during buildModels.
        // When both are missing, the description message comes first.
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for setDescription")
        }
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setHeader")
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ExpandableDescriptionModelViewModel_ || !super.equals(other)) {
            return false
        }
        // Listeners count only by being null or not. A rebuild with new listener objects is
        // therefore equal, Epoxy sees no change, and the view keeps the listeners from the earlier
        // bind.
        return header == other.header &&
            description == other.description &&
            button == other.button &&
            expanded == other.expanded &&
            (clickListener == null) == (other.clickListener == null) &&
            (buttonClickListener == null) == (other.buttonClickListener == null)
    }

    final override fun bind(`object`: ExpandableDescriptionModelView, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type gets a full bind. Otherwise only differing values are
        // pushed, for example just setExpanded when only expanded changed, and handlePostBind then
        // updates visibility.
        val diffModel = previouslyBoundModel as? ExpandableDescriptionModelViewModel_
        if (diffModel == null) {
            bind(`object`)
        } else {
            if ((buttonClickListener == null) != (diffModel.buttonClickListener == null)) {
                `object`.setButtonOnClickListener(buttonClickListener)
            }
            if ((clickListener == null) != (diffModel.clickListener == null)) {
                `object`.setClickListener(clickListener)
            }
            if (expanded != diffModel.expanded) {
                `object`.setExpanded(expanded)
            }
            if (button != diffModel.button) {
                `object`.setButton(button)
            }
            if (description != diffModel.description) {
                // The !! relies on addTo having required both description and header.
                `object`.setDescription(description!!)
            }
            if (header != diffModel.header) {
                `object`.setHeader(header!!)
            }
        }
    }

    /**
     * Listeners add 1 or 0 by null-ness, matching equals, so equal models hash the same.
     */
    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result = (result + (header?.hashCode() ?: 0)) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (result + (button?.hashCode() ?: 0)) * 31 + (if (expanded) 1 else 0)
        result = result * 31 + (if (clickListener != null) 1 else 0)
        result = result * 31 + (if (buttonClickListener != null) 1 else 0)
        return result
    }

    final override fun buildView(parent: ViewGroup): View {
        val view = ExpandableDescriptionModelView(parent.context)
        // These params match the MATCH_WIDTH_WRAP_HEIGHT auto layout declared on the view class.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    final override fun getDefaultLayout(): Int {
        // The view comes from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // The entry takes the full span in a grid.
        return totalSpanCount
    }

    final override fun getViewType(): Int {
        return 0
    }

    final override fun toString(): String {
        return "ExpandableDescriptionModelViewModel_{header_TextField=" + header + ", description_TextField=" + description + ", button_Button=" + button + ", expanded_Boolean=" + expanded + ", clickListener_OnClickListener=" + clickListener + ", buttonOnClickListener_OnClickListener=" + buttonClickListener + "}" + super.toString()
    }

    final override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        `object`: ExpandableDescriptionModelView
    ) {
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, `object`: ExpandableDescriptionModelView) {
    }

    final override fun unbind(`object`: ExpandableDescriptionModelView) {
        super.unbind(`object`)
        // Clearing both listeners keeps a recycled view from holding this entry's FAQ and
        // controller.
        `object`.setClickListener(null)
        `object`.setButtonOnClickListener(null)
    }

    final override fun bind(`object`: ExpandableDescriptionModelView) {
        // Listeners are set first and the header last. The !! calls below rely on the checks in
        // addTo.
        `object`.setButtonOnClickListener(buttonClickListener)
        `object`.setClickListener(clickListener)
        `object`.setExpanded(expanded)
        `object`.setButton(button)
        `object`.setDescription(description!!)
        `object`.setHeader(header!!)
    }
}
