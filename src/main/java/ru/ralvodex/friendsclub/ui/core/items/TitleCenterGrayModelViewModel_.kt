/*
 * Builds TitleCenterGrayModelView in code and binds its title for Epoxy. The title is stored as
 * StringAttributeData and turned into text with the view's context at bind time. The diffing bind
 * compares it with the previously bound model so an unchanged title is not set again. equals and
 * hashCode cover the title so the controller can tell changed models apart, and the pre- and
 * post-bind checks reject a model edited after being added.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.friendsclub.ui.core.R

open class TitleCenterGrayModelViewModel_ : EpoxyModel<TitleCenterGrayModelView>(), GeneratedModel<TitleCenterGrayModelView> {

    /**
     * Must be set through title() before binding, because every bind path unwraps it with !!. A
     * model left without a title throws when bound.
     */
    var title: StringAttributeData? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = TitleCenterGrayModelView(context, null, 0)
        // Fixes each line to the footnote_text_height dimension in pixels and centres the text.
        // Full width lets the centring span the whole row.
        view.setLineHeight(view.resources.getDimensionPixelSize(R.dimen.footnote_text_height))
        view.setGravity(Gravity.CENTER)
        view.setTextAppearance(R.style.Friends_Font_Footnote)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        viewObj: TitleCenterGrayModelView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TitleCenterGrayModelView) {
        super.bind(view)
        view.setTitle(title!!.toString(view.context))
    }

    override fun bind(view: TitleCenterGrayModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (!(previouslyBoundModel is TitleCenterGrayModelViewModel_)) {
            view.setTitle(title!!.toString(view.context))
            return
        }

        val t = this.title
        val previousTitle = previouslyBoundModel.title
        // Resets the text only when the titles differ, with null matching only null. For example,
        // a previous null and a new "A" sets the text, while "A" after "A" leaves the view as it
        // is.
        if (if (t != null) t != previousTitle else previousTitle != null) {
            view.setTitle(title!!.toString(view.context))
            return
        }
    }

    override fun handlePostBind(view: TitleCenterGrayModelView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", position)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes every column of a grid, for example 3 of 3.
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so a layout id is never needed and asking for one is an
        // error.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<TitleCenterGrayModelView> {
        super.id(id)
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TitleCenterGrayModelViewModel_) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }
        val that: TitleCenterGrayModelViewModel_ = o
        if (if (title != null) title != that.title else that.title != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds the title's hash into the base hash, using 0 for no title, so models that are
        // equal also hash alike.
        result = 28629151 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleCenterGrayModelViewModel_{" +
            "title_StringAttributeData=" +
            title +
            "}" +
            super.toString()
    }

    override fun unbind(view: TitleCenterGrayModelView) {
        super.unbind(view)

    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleCenterGrayModelView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: TitleCenterGrayModelView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    fun title(title: CharSequence?): TitleCenterGrayModelViewModel_ {
        // Runs before the field changes, so Epoxy can reject edits to a model already added to a
        // controller.
        onMutation()
        this.title = StringAttributeData().also { it.setValue(title) }
        return this
    }
}
