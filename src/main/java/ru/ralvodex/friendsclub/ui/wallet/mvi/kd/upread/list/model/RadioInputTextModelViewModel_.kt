/*
 * Builds and binds RadioInputTextModelView rows for an Epoxy list: content is required, while the
 * checked state and the listener are optional. The setters record props after calling onMutation,
 * and addTo rejects a model whose content was never set. Styling is applied once in buildView.
 * bind pushes content, then the listener, then the checked state, because the view attaches its
 * stored listener only inside setButtonChecked. equals and hashCode track the listener only as
 * present or absent.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.CompoundButton
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import java.util.BitSet

class RadioInputTextModelViewModel_ : EpoxyModel<RadioInputTextModelView>(), GeneratedModel<RadioInputTextModelView> {
    // Bit 0 marks that content has been set
    val setFields: BitSet = BitSet(3)

    /**
     * bind dereferences it with !!, so it must be non-null by the time the model is bound.
     */
    var content: String? = null

    var buttonChecked: Boolean = false

    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: RadioInputTextModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: RadioInputTextModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a model lacking content fails at addTo
        // instead of at bind.
        if (!setFields[0]) {
            throw IllegalStateException("A value is required for setContent")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RadioInputTextModelViewModel_) return false
        if (!super.equals(other)) return false

        if (content != other.content) return false
        if (buttonChecked != other.buttonChecked) return false
        // Listeners are compared only as null versus non-null. Two models that differ only in
        // which non-null listener they hold count as equal and are not rebound.
        if ((checkedChangeListener == null) != (other.checkedChangeListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 28629151 = 31^5 skips terms that are always zero
        var result = super.hashCode()
        result = 28629151 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (if (buttonChecked) 1 else 0)
        // Mirrors equals: only whether a listener is present feeds into the hash.
        result = 31 * result + (if (checkedChangeListener != null) 1 else 0)
        return result
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    override fun toString(): String {
        return "RadioInputTextModelViewModel_{" +
                "content_String=" + content +
                ", buttonChecked_Boolean=" + buttonChecked +
                ", checkedChangeListener_OnCheckedChangeListener=" + checkedChangeListener +
                "}" + super.toString()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RadioInputTextModelView) {}

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: RadioInputTextModelView) {}

    /**
     * Drops the stored listener. The view attaches whatever it has stored the next time
     * setButtonChecked runs.
     */
    override fun unbind(view: RadioInputTextModelView) {
        view.setCheckedChangeListener(null)
    }

    override fun id(id: Long): RadioInputTextModelViewModel_ {
        super.id(id)
        return this
    }

    override fun buildView(parent: ViewGroup): RadioInputTextModelView {
        val view = RadioInputTextModelView(parent.context)
        // Runs once per created view. It sets a custom button drawable, tints the button
        // color_green_falcon when checked and color_grey_dove in any other state, sets the body
        // text appearance and adds 24dp left padding.
        view.setButtonDrawable(R.drawable.bg_checkbox_btn)
        view.buttonTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(view.context.contextColor(R.color.color_green_falcon), view.context.contextColor(R.color.color_grey_dove)))
        view.setTextAppearance(R.style.FriendsClub_TextAppearance_Body1_Secondary_OnSurface)
        view.setPadding(view.resources.getDimensionPixelSize(R.dimen.space_24dp), 0, 0, 0)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(view: RadioInputTextModelView) {
        // The listener is stored before setButtonChecked, so that call detaches the old listener,
        // sets the state silently and then attaches the new one.
        view.setContent(content!!)
        view.setCheckedChangeListener(checkedChangeListener)
        view.setButtonChecked(buttonChecked)
    }

    override fun bind(view: RadioInputTextModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RadioInputTextModelViewModel_) {
            bind(view)
            return
        }
        val that = previouslyBoundModel
        if (content != that.content) {
            view.setContent(content!!)
        }
        if ((checkedChangeListener == null) != (that.checkedChangeListener == null)) {
            view.setCheckedChangeListener(checkedChangeListener)
        }
        // The checked state is also reapplied when the listener's presence changes, because
        // setButtonChecked is the only place the view attaches the stored listener. For example,
        // checked false to false with a newly added listener still runs it.
        if (buttonChecked != that.buttonChecked || (checkedChangeListener == null) != (that.checkedChangeListener == null)) {
            view.setButtonChecked(buttonChecked)
        }
    }

    override fun id(key: CharSequence?): RadioInputTextModelViewModel_ {
        super.id(key)
        return this
    }

    fun buttonChecked(buttonChecked: Boolean): RadioInputTextModelViewModel_ {
        onMutation()
        this.buttonChecked = buttonChecked
        return this
    }

    fun checkedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener?): RadioInputTextModelViewModel_ {
        onMutation()
        this.checkedChangeListener = checkedChangeListener
        return this
    }

    fun content(content: String?): RadioInputTextModelViewModel_ {
        // Bit 0 is set even for null, so content(null) passes addTo and then fails at bind's !!.
        setFields.set(0)
        onMutation()
        this.content = content
        return this
    }
}
