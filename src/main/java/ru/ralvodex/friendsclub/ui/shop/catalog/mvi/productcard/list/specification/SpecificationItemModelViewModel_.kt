/*
 * Epoxy model for a specification row that holds a title and content. Each setter rejects null,
 * marks its prop in assignedProps and reports the mutation, and addTo refuses a model that lacks
 * either prop. buildView creates the row in code and stores its binding. bind either sets both
 * texts or, when given the previously bound model, only the texts that differ. equals and hashCode
 * cover the base model plus both strings for diffing.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.specification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductCardSpecificationBinding

open class SpecificationItemModelViewModel_ : EpoxyModel<SpecificationItemModelView>(), GeneratedModel<SpecificationItemModelView> {
    /**
     * Bit 0 marks the title as set and bit 1 the content; addTo reads both bits.
     */
    private val assignedProps: BitSet = BitSet(2)

    var title: String? = null
        private set

    var content: String? = null
        private set

    override fun handlePostBind(boundObject: SpecificationItemModelView, position: Int) {
        // These two hooks fail if the model's state changed after it was added to the controller,
        // checking once before bind and once after.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, boundObject: SpecificationItemModelView, position: Int) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Content is checked before title, so a model missing both reports content.
        if (!assignedProps.get(1)) {
            throw IllegalStateException("A value is required for setContent")
        }
        if (!assignedProps.get(0)) {
            throw IllegalStateException("A value is required for setTitle")
        }
    }

    fun content(content: String?): SpecificationItemModelViewModel_ {
        if (content == null) {
            throw IllegalArgumentException("content cannot be null")
        }
        assignedProps.set(1)
        // onMutation is called before the field is written, so Epoxy can reject a change to a
        // model that was already added.
        onMutation()
        this.content = content
        return this
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(width: Int, height: Int, position: Int): Int {
        // Returning the full span count makes each row take a whole line in a grid.
        return width
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SpecificationItemModelViewModel_) {
            return false
        }
        // The parent comparison covers the id and other base state before title and content are
        // compared, with nulls allowed.
        if (!super.equals(other)) {
            return false
        }
        val that = other as SpecificationItemModelViewModel_
        other.javaClass
        if (title != null) {
            if (title != that.title) {
                return false
            }
        } else if (that.title != null) {
            return false
        }
        if (content != null) {
            if (content != that.content) {
                return false
            }
        } else if (that.content != null) {
            return false
        }
        return true
    }

    override fun bind(view: SpecificationItemModelView) {
        (view as SpecificationItemModelView).setContent(content!!)
        view.setTitle(title!!)
    }

    override fun bind(view: SpecificationItemModelView, previouslyBoundModel: EpoxyModel<*>) {
        val view1 = view as SpecificationItemModelView
        // A previous model of another type shares no props, so both texts are set.
        if (previouslyBoundModel !is SpecificationItemModelViewModel_) {
            view1.setContent(content!!)
            view1.setTitle(title!!)
            return
        }
        // Otherwise only changed props are set: going from title "Weight" and content "1 kg" to
        // the same title and "2 kg" runs only setContent.
        if (content != null) {
            if (content != previouslyBoundModel.content) {
                view1.setContent(content!!)
            }
        } else if (previouslyBoundModel.content != null) {
            view1.setContent(content!!)
        }
        if (title != null) {
            if (title != previouslyBoundModel.title) {
                view1.setTitle(title!!)
            }
        } else if (previouslyBoundModel.title != null) {
            view1.setTitle(title!!)
        }
    }

    override fun hashCode(): Int {
        // 28629151 is 31 to the fifth power
        var result = super.hashCode() * 28629151
        // Title and then content are folded in with the factor 31, with 0 for a null field, so
        // models that are equal hash alike.
        result = (result + (if (title != null) title.hashCode() else 0)) * 31
        result = result + if (content != null) content.hashCode() else 0
        return result
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = SpecificationItemModelView(context, null, 0)
        // Inflating with the new view as parent puts the layout inside it; the binding must be
        // stored before bind calls setContent or setTitle.
        val binding = ViewProductCardSpecificationBinding.inflate(LayoutInflater.from(context), view)
        view.binding = binding
        // The size matches the view's autoLayout size.
        view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    override fun toString(): String {
        return "SpecificationItemModelViewModel_{" +
                "title_String=" + title +
                ", content_String=" + content +
                "}" + super.toString()
    }

    /**
     * The visibility callbacks and unbind do nothing for this row.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: SpecificationItemModelView) {
    }

    override fun onVisibilityStateChanged(visibility: Int, view: SpecificationItemModelView) {
    }

    override fun unbind(view: SpecificationItemModelView) {
    }

    override fun id(id: Long): EpoxyModel<SpecificationItemModelView> {
        super.id(id)
        return this
    }

    fun title(title: String?): SpecificationItemModelViewModel_ {
        // A null title throws before any bit is set or any mutation is reported, the same as
        // content.
        if (title != null) {
            assignedProps.set(0)
            onMutation()
            this.title = title
            return this
        } else throw IllegalArgumentException("title cannot be null")
    }

    override fun id(key: CharSequence?): SpecificationItemModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): SpecificationItemModelViewModel_ {
        super.id(*ids)
        return this
    }
}
