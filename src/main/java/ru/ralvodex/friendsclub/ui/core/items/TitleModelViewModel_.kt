/*
 * Builds TitleModelView in code and binds its padding and title for Epoxy. The title comes from
 * either text or a string resource, and changedProps records which was chosen last: bit 1 for
 * title() and bit 2 for titleRes(). Both the full bind and the diffing bind read those bits to
 * pick the view setter. The diffing bind also compares with the previously bound model, so
 * unchanged values are not applied again.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.core.R

open class TitleModelViewModel_ : EpoxyModel<TitleModelView>(), GeneratedModel<TitleModelView> {

    /**
     * Each title chooser sets its own bit and clears the other, so at most one of bits 1 and 2 is
     * set.
     */
    private val changedProps = BitSet(3)

    var paddingHorizontal: Int? = null

    var title: CharSequence? = null

    var titleRes: Int = 0

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = TitleModelView(context, null, 0)
        view.setTextAppearance(R.style.Friends_Font_Title3)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        viewObj: TitleModelView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TitleModelView) {
        super.bind(view)
        // Padding is pushed on every full bind, and a null value leaves the view's padding as it
        // was.
        view.setPaddingHorizontal(paddingHorizontal)
        if (changedProps.get(1)) {
            view.setTitle(title)
        } else if (changedProps.get(2)) {
            view.setTitle(titleRes)
        } else {
            view.setTitle(title)
        }
    }

    override fun bind(view: TitleModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is TitleModelViewModel_) {
            bind(view)
            return
        }

        val that: TitleModelViewModel_ = previouslyBoundModel

        val p = paddingHorizontal
        val thatPaddingHorizontal = that.paddingHorizontal
        // Padding is applied again only when it differs from the previous model, with null
        // matching only null.
        if (if (p != null) p != thatPaddingHorizontal else thatPaddingHorizontal != null) {
            view.setPaddingHorizontal(paddingHorizontal)
        }

        if (changedProps.get(1)) {
            // Returns early only if both models chose text and the texts are equal, for example
            // "News" after "News". Padding was already handled above, so the early return skips
            // nothing else.
            if (that.changedProps.get(1)) {
                val t = title
                val thatTitle = that.title
                if (if (t != null) t == thatTitle else thatTitle == null) {
                    return
                }
            }
            view.setTitle(title)
        } else if (changedProps.get(2)) {
            // Compares only resource ids. A previous text model holds titleRes 0, so switching
            // from text to any nonzero resource sets the new text.
            if (titleRes != that.titleRes) {
                view.setTitle(titleRes)
            }
        } else if (that.changedProps.get(1) || that.changedProps.get(2)) {
            view.setTitle(title)
        }
    }

    override fun handlePostBind(view: TitleModelView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", position)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes every column of a grid.
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so there is no layout id to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): TitleModelViewModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): TitleModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): TitleModelViewModel_ {
        super.id(*ids)
        return this
    }

    fun paddingHorizontal(paddingHorizontal: Int?): TitleModelViewModel_ {
        onMutation()
        this.paddingHorizontal = paddingHorizontal
        return this
    }

    /**
     * Chooses the text title; the resource choice is dropped.
     */
    fun title(title: CharSequence?): TitleModelViewModel_ {
        changedProps.set(1)
        changedProps.clear(2)
        // Resetting the other value keeps equals and hashCode from seeing a stale resource id next
        // to the text.
        titleRes = 0
        onMutation()
        this.title = title
        return this
    }

    /**
     * Chooses the resource title; the text choice is dropped.
     */
    fun titleRes(titleRes: Int): TitleModelViewModel_ {
        changedProps.set(2)
        changedProps.clear(1)
        title = null
        onMutation()
        this.titleRes = titleRes
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TitleModelViewModel_) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }
        val that: TitleModelViewModel_ = o
        // Null matches only null in each nullable field. changedProps is not compared, only the
        // values it guards.
        if (if (paddingHorizontal != null) paddingHorizontal != that.paddingHorizontal else that.paddingHorizontal != null
        ) {
            return false
        }
        if (if (title != null) title != that.title else that.title != null) {
            return false
        }
        if (titleRes != that.titleRes) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null padding and a null title each add 0, which keeps hashCode consistent with equals.
        result = 28629151 * result + (paddingHorizontal ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + titleRes
        return result
    }

    override fun toString(): String {
        return "TitleModelViewModel_{" +
            "paddingHorizontal_Integer=" +
            paddingHorizontal +
            ", title_CharSequence=" +
            title +
            ", title_Int=" +
            titleRes +
            "}" +
            super.toString()
    }

    override fun unbind(view: TitleModelView) {
        super.unbind(view)

    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleModelView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: TitleModelView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }
}
