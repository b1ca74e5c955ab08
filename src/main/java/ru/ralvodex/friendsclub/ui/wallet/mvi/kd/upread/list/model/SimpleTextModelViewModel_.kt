/*
 * Epoxy model for one text view that is built in code. The setters fill the public fields, and
 * each setter first tells Epoxy the model changed. addTo requires that one content setter ran.
 * bind copies every field onto the view, and contentSet chooses which of the three content fields
 * it reads. equals and hashCode cover the same fields, and Epoxy's debug checks compare the
 * model's state between being added and being bound.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Model of [SimpleTextModelView]. The three content setters form one group: the last one set wins
 * and the others are cleared. Listeners count in equals only by presence.
 */
open class SimpleTextModelViewModel_ : EpoxyModel<SimpleTextModelView>(), GeneratedModel<SimpleTextModelView> {

    @JvmField
    var appearance_Int: Int = 0
    @JvmField
    var content_String: String? = null
    @JvmField
    var content_Int: Int = 0
    @JvmField
    var content_CharSequence: CharSequence? = null
    @JvmField
    var isSingleLine_Boolean: Boolean = false
    /**
     * The four paddings and the line height are nullable and go to the view as they are; hashCode
     * counts a null as 0.
     */
    @JvmField
    var leftPaddingRes_Integer: Int? = null
    @JvmField
    var topPaddingRes_Integer: Int? = null
    @JvmField
    var rightPaddingRes_Integer: Int? = null
    @JvmField
    var bottomPaddingRes_Integer: Int? = null
    @JvmField
    var lineHeightRes_Integer: Int? = null
    /**
     * Because only presence counts, replacing one listener lambda with another does not by itself
     * make two models differ.
     */
    @JvmField
    var clickListener_OnClickListener: View.OnClickListener? = null
    @JvmField
    var touchListener_OnTouchListener: View.OnTouchListener? = null

    /**
     * 0 content as String, 1 as a string resource, 2 as CharSequence; -1 until one is set.
     */
    private var contentSet = -1

    fun appearance(appearance: Int): SimpleTextModelViewModel_ {
        // onMutation comes before the write so Epoxy can flag a change to a model that a
        // controller already holds.
        onMutation()
        appearance_Int = appearance
        return this
    }

    /**
     * Each content setter stores its index in contentSet and resets the other two fields. For
     * example, content("a") followed by content(5) leaves contentSet 1, content_Int 5 and
     * content_String null.
     */
    fun content(content: String): SimpleTextModelViewModel_ {
        onMutation()
        contentSet = 0
        content_String = content
        content_Int = 0
        content_CharSequence = null
        return this
    }

    fun content(contentRes: Int): SimpleTextModelViewModel_ {
        onMutation()
        contentSet = 1
        content_Int = contentRes
        content_String = null
        content_CharSequence = null
        return this
    }

    fun content(content: CharSequence): SimpleTextModelViewModel_ {
        onMutation()
        contentSet = 2
        content_CharSequence = content
        content_String = null
        content_Int = 0
        return this
    }

    fun isSingleLine(isSingle: Boolean): SimpleTextModelViewModel_ {
        onMutation()
        isSingleLine_Boolean = isSingle
        return this
    }

    fun leftPaddingRes(lPaddingRes: Int?): SimpleTextModelViewModel_ {
        onMutation()
        leftPaddingRes_Integer = lPaddingRes
        return this
    }

    fun topPaddingRes(tPaddingRes: Int?): SimpleTextModelViewModel_ {
        onMutation()
        topPaddingRes_Integer = tPaddingRes
        return this
    }

    fun rightPaddingRes(rPaddingRes: Int?): SimpleTextModelViewModel_ {
        onMutation()
        rightPaddingRes_Integer = rPaddingRes
        return this
    }

    fun bottomPaddingRes(bPaddingRes: Int?): SimpleTextModelViewModel_ {
        onMutation()
        bottomPaddingRes_Integer = bPaddingRes
        return this
    }

    fun lineHeightRes(lHeight: Int?): SimpleTextModelViewModel_ {
        onMutation()
        lineHeightRes_Integer = lHeight
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): SimpleTextModelViewModel_ {
        onMutation()
        clickListener_OnClickListener = clickListener
        return this
    }

    fun touchListener(touchListener: View.OnTouchListener?): SimpleTextModelViewModel_ {
        onMutation()
        touchListener_OnTouchListener = touchListener
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state when it is added, so handlePreBind and handlePostBind have
        // something to compare against.
        addWithDebugValidation(controller)
        // The content group is required: one of its setters must run before the model is added.
        if (contentSet == -1) {
            throw IllegalStateException("A value is required for setContent")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: SimpleTextModelView, position: Int) {
        // If the model's state differs from the one recorded by addWithDebugValidation, Epoxy
        // reports this message with the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: SimpleTextModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(view: SimpleTextModelView) {
        view.setAppearance(appearance_Int)
        // The chosen setter stored a non-null value in the field this branch reads, which the !!
        // relies on.
        when (contentSet) {
            0 -> view.setContent(content_String!!)
            1 -> view.setContent(content_Int)
            else -> view.setContent(content_CharSequence!!)
        }
        view.setIsSingleLine(isSingleLine_Boolean)
        view.setLeftPaddingRes(leftPaddingRes_Integer)
        view.setTopPaddingRes(topPaddingRes_Integer)
        view.setRightPaddingRes(rightPaddingRes_Integer)
        view.setBottomPaddingRes(bottomPaddingRes_Integer)
        view.setLineHeightRes(lineHeightRes_Integer)
        // Listeners are set on every bind and taken off again in unbind.
        view.setClickListener(clickListener_OnClickListener)
        view.setTouchListener(touchListener_OnTouchListener)
    }

    override fun bind(view: SimpleTextModelView, previouslyBoundModel: EpoxyModel<*>) {
        // Every prop is cheap to set, so the previous model does not narrow the bind.
        bind(view)
    }

    /**
     * Drops both listeners so a recycled view holds no callback from this model.
     */
    override fun unbind(view: SimpleTextModelView) {
        view.setClickListener(null)
        view.setTouchListener(null)
    }

    /**
     * Visibility is not tracked; both callbacks do nothing.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: SimpleTextModelView) {}

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: SimpleTextModelView) {}

    /**
     * Views come from buildView, so there is no layout to inflate, and asking for one throws.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * 0 lets Epoxy give this class its own view type, so the view comes from buildView, not a layout.
     */
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View {
        // The view uses the parent's context and gets wrap-content size with margin support.
        val v = SimpleTextModelView(parent.context)
        // autoLayout WRAP_WIDTH_WRAP_HEIGHT
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    /**
     * The model always takes the full row of a grid, for example 3 of 3 spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * The id overloads only narrow the return type, so calls can keep chaining on
     * SimpleTextModelViewModel_.
     */
    override fun id(id: Long): SimpleTextModelViewModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): SimpleTextModelViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SimpleTextModelViewModel_ {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleTextModelViewModel_) return false
        if (!super.equals(other)) return false
        // contentSet is compared along with the three fields, so "a" set as a String and "a" set
        // as a CharSequence give contentSet 0 and 2 and two unequal models.
        return appearance_Int == other.appearance_Int &&
            contentSet == other.contentSet &&
            content_String == other.content_String &&
            content_Int == other.content_Int &&
            content_CharSequence == other.content_CharSequence &&
            isSingleLine_Boolean == other.isSingleLine_Boolean &&
            leftPaddingRes_Integer == other.leftPaddingRes_Integer &&
            topPaddingRes_Integer == other.topPaddingRes_Integer &&
            rightPaddingRes_Integer == other.rightPaddingRes_Integer &&
            bottomPaddingRes_Integer == other.bottomPaddingRes_Integer &&
            lineHeightRes_Integer == other.lineHeightRes_Integer &&
            (clickListener_OnClickListener == null) == (other.clickListener_OnClickListener == null) &&
            (touchListener_OnTouchListener == null) == (other.touchListener_OnTouchListener == null)
    }

    override fun hashCode(): Int {
        // The fields follow the order used by equals. Null strings and ints add 0, while a boolean
        // or a listener's presence adds 1 or 0; for example, setting only a click listener adds 1
        // at its step.
        var result = super.hashCode()
        result = 31 * result + appearance_Int
        result = 31 * result + contentSet
        result = 31 * result + (content_String?.hashCode() ?: 0)
        result = 31 * result + content_Int
        result = 31 * result + (content_CharSequence?.hashCode() ?: 0)
        result = 31 * result + (if (isSingleLine_Boolean) 1 else 0)
        result = 31 * result + (leftPaddingRes_Integer ?: 0)
        result = 31 * result + (topPaddingRes_Integer ?: 0)
        result = 31 * result + (rightPaddingRes_Integer ?: 0)
        result = 31 * result + (bottomPaddingRes_Integer ?: 0)
        result = 31 * result + (lineHeightRes_Integer ?: 0)
        result = 31 * result + (if (clickListener_OnClickListener != null) 1 else 0)
        result = 31 * result + (if (touchListener_OnTouchListener != null) 1 else 0)
        return result
    }

    /**
     * Only appearance, content and single-line are listed; the paddings and listeners are left
     * out.
     */
    override fun toString(): String = "SimpleTextModelViewModel_{" +
        "appearance_Int=" + appearance_Int +
        ", content_String=" + content_String +
        ", content_Int=" + content_Int +
        ", content_CharSequence=" + content_CharSequence +
        ", isSingleLine_Boolean=" + isSingleLine_Boolean +
        "}" + super.toString()
}
