/*
 * Epoxy model for the shimmering placeholder, written in the shape of a generated one: it creates
 * the view in code rather than from a layout, carries one width value and pushes it to the view on
 * bind. The width setter calls onMutation before changing the field. The pre- and post-bind hooks
 * check that no such change happened after the model was added to a controller or during binding.
 * equals and hashCode include the width, so Epoxy's diffing treats two placeholders with different
 * widths as changed and rebinds them.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewYantaPlaceholderBinding

open class YantaPlaceholderModelViewModel_ : EpoxyModel<YantaPlaceholderModelView>(),
    GeneratedModel<YantaPlaceholderModelView> {
    @JvmField
    var width: Int = 0
    override fun handlePostBind(view: YantaPlaceholderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: YantaPlaceholderModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is YantaPlaceholderModelViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if ((width != that.width)) {
            return false
        }
        return true
    }

    override fun bind(holder: YantaPlaceholderModelView) {
        holder.setWidth(width)
    }

    /**
     * When the previous model was also a placeholder, setWidth runs only if the width differs: 300
     * after 300 does nothing, while 300 after 200 replaces the layout params. After any other kind
     * of model the width is applied unconditionally.
     */
    override fun bind(holder: YantaPlaceholderModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (!(previouslyBoundModel is YantaPlaceholderModelViewModel_)) {
            holder.setWidth(width)
        } else {
            val that: YantaPlaceholderModelViewModel_ = previouslyBoundModel
            if ((width != that.width)) {
                holder.setWidth(width)
            }
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds the width into the parent hash: with parent hash h and width 300 the result is
        // 28629151 * h + 300, wrapping on Int overflow.
        result = 28629151 * result + width
        return result
    }

    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        // The view is created directly, which is why getDefaultLayout is never needed and throws.
        val view = YantaPlaceholderModelView(context, null, 0)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_yanta_placeholder, view)
        // All five placeholder children must be present after inflation; otherwise a
        // NullPointerException names the missing resource.
        ViewBindings.findChildViewById<View>(view, R.id.shimmer_layout)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.shimmer_layout)}")
        ViewBindings.findChildViewById<View>(view, R.id.placeholder_image)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.placeholder_image)}")
        ViewBindings.findChildViewById<View>(view, R.id.placeholder_line1)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.placeholder_line1)}")
        ViewBindings.findChildViewById<View>(view, R.id.placeholder_line2)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.placeholder_line2)}")
        ViewBindings.findChildViewById<View>(view, R.id.placeholder_line3)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.placeholder_line3)}")
        // The binding is built only as a check and then discarded; nothing keeps a reference to
        // it.
        ViewYantaPlaceholderBinding(view)
        // The shimmer is started once, when the view is created, and not again on each bind.
        view.startShimmer()
        // These match-parent params last only until the first bind, when setWidth replaces them
        // with FrameLayout params of the bound width.
        view.setLayoutParams(
                ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
        )
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically."
        )
    }

    override fun getSpanSize(widthSpec: Int, heightSpec: Int, totalSpanCount: Int): Int {
        return widthSpec
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): YantaPlaceholderModelViewModel_ {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "YantaPlaceholderModelViewModel_{" +
                "width_Int=" + width +
                "}" + super.toString()
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: YantaPlaceholderModelView) {
    }

    override fun onVisibilityStateChanged(position: Int, holder: YantaPlaceholderModelView) {
    }

    /**
     * Nothing is reset on unbind; the width stays until the next bind overwrites it.
     */
    override fun unbind(holder: YantaPlaceholderModelView) {
    }

    override fun id(key: CharSequence?): YantaPlaceholderModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): YantaPlaceholderModelViewModel_ {
        super.id(*ids)
        return this
    }

    fun width(width: Int): YantaPlaceholderModelViewModel_ {
        // Must run before the field changes, so that Epoxy can reject a change made after the
        // model was added.
        onMutation()
        this.width = width
        return this
    }
}
