/*
 * Describes one ticket row for Epoxy and pushes its values onto a TicketModelView built in code at
 * full width. For each pair of alternatives (url or image, button text resource or string, title
 * string or resource), the builder methods set one bit of changedProperties, clear the other bit
 * and reset the other value, so only one side of a pair is bound. bind(view) applies every value.
 * bind(view, previouslyBoundModel) compares with the model last bound to the same view and calls
 * only the setters whose inputs changed. After either bind, handlePostBind shows or hides the date
 * line from the date the view holds.
 */
package ru.ralvodex.friendsclub.ui.core.tickets.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.utils.formatDate

class TicketModelViewModel_ : EpoxyModel<TicketModelView>(), GeneratedModel<TicketModelView> {

    /**
     * Bits 1 and 2 mark url or image, 3 and 4 mark buttonTitleRes or buttonTitle, and 8 and 9 mark
     * title or titleRes. When neither bit of a pair is set, bind falls back to url, buttonTitleRes
     * and titleRes.
     */
    @JvmField
    val changedProperties = BitSet(12)

    @JvmField
    var status: Int? = null

    @JvmField
    var url: String? = null

    @JvmField
    var image: Int = 0

    @JvmField
    var buttonTitleRes: Int? = null

    @JvmField
    var buttonTitle: String? = null

    @JvmField
    var buttonImageRes: Int? = null

    @JvmField
    var additionalButton: Pair<Int, View.OnClickListener>? = null

    @JvmField
    var date: LocalDate? = null

    @JvmField
    var title: String? = null

    @JvmField
    var titleRes: Int = 0

    @JvmField
    var buttonEnabled: Boolean = false

    /**
     * Compared only by null-ness in equals, hashCode and the partial bind, so replacing one
     * non-null listener with another does not count as a change.
     */
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun buildView(parent: ViewGroup): TicketModelView {
        val view = TicketModelView(parent.context)
        // getDefaultLayout throws, so this is the only place the view is created; it fills the
        // parent's width and wraps its content's height.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(view: TicketModelView) {
        super.bind(view)
        // Bit 3 wins over bit 4; with neither set, buttonTitleRes is passed on even when it is
        // null.
        if (changedProperties.get(3)) {
            view.setButtonText(buttonTitleRes)
        } else if (changedProperties.get(4)) {
            view.binding.button.text = buttonTitle
        } else view.setButtonText(buttonTitleRes)
        view.setButtonEnabled(buttonEnabled)
        if (changedProperties.get(1)) {
            view.setUrl(url)
        } else if (changedProperties.get(2)) {
            view.setImage(image)
        } else view.setUrl(url)
        view.setButtonIcon(buttonImageRes)
        view.setClickListener(clickListener)
        view.setDate(date)
        // title cannot be null while bit 8 is set, because setTitle rejects null and titleRes
        // clears bit 8 whenever it nulls title.
        if (changedProperties.get(8)) {
            view.setTitle(title!!)
        } else if (changedProperties.get(9)) {
            view.setTitle(titleRes)
        } else view.setTitle(titleRes)
        view.setAdditionalButton(additionalButton)
    }

    override fun bind(view: TicketModelView, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another class gives nothing to compare, so everything is bound in
        // full.
        if (!(previouslyBoundModel is TicketModelViewModel_)) {
            bind(view)
            return
        }
        super.bind(view)
        val that: TicketModelViewModel_ = previouslyBoundModel
        // Each alternative pair follows one pattern: the same side as before compares values, a
        // switched side sets without comparing, and a pair chosen before but not now is reset with
        // the fallback. E.g. the previous model used buttonTitle("Pay") and this one
        // buttonTitleRes(r): bit 3 is set here but not in that, so setButtonText(r) runs.
        if (changedProperties.get(3)) {
            if (that.changedProperties.get(3)) {
                if (buttonTitleRes != that.buttonTitleRes) {
                    view.setButtonText(buttonTitleRes)
                }
            } else {
                view.setButtonText(buttonTitleRes)
            }
        } else if (changedProperties.get(4)) {
            if (that.changedProperties.get(4)) {
                if(buttonTitle != that.buttonTitle)
                    view.binding.button.text = buttonTitle
            } else view.binding.button.text = buttonTitle
        } else if (that.changedProperties.get(3) || that.changedProperties.get(4)) {
            view.setButtonText(buttonTitleRes)
        }
        if (buttonEnabled != that.buttonEnabled) {
            view.setButtonEnabled(buttonEnabled)
        }
        if (changedProperties.get(1)) {
            if (that.changedProperties.get(1)) {
                if (url != that.url) {
                    view.setUrl(url)
                }
            } else {
                view.setUrl(url)
            }
        } else if (changedProperties.get(2)) {
            if (image != that.image) {
                view.setImage(image)
            }
        } else if (that.changedProperties.get(1) || that.changedProperties.get(2)) {
            view.setUrl(url)
        }
        if (buttonImageRes != that.buttonImageRes) {
            view.setButtonIcon(buttonImageRes)
        }
        @Suppress("CascadeIf")
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener)
        }
        if (date != that.date) {
            view.setDate(date)
        }
        if (changedProperties.get(8)) {
            if (that.changedProperties.get(8)) {
                if (title != that.title) {
                    view.setTitle(title!!)
                }
            } else {
                view.setTitle(title!!)
            }
        } else if (changedProperties.get(9)) {
            if (titleRes != that.titleRes) {
                view.setTitle(titleRes)
            }
        } else if (that.changedProperties.get(8) || that.changedProperties.get(9)) {
            view.setTitle(titleRes)
        }
        // Pair equality compares both the id and the listener, so a new Pair with the same id but
        // a listener that is not equal is rebound.
        if (additionalButton != that.additionalButton) {
            view.setAdditionalButton(additionalButton)
        }
    }

    override fun addTo(modelCollector: EpoxyController) {
        super.addTo(modelCollector)
        // Records the model's state at the moment it is added; the validate calls in handlePreBind
        // and handlePostBind compare against it.
        addWithDebugValidation(modelCollector)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TicketModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: TicketModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after both bind paths and reads the view's own date, so the line stays right even
        // when the partial bind skipped setDate because the date was unchanged. A null date hides
        // the line; any other date shows the valid_until text with the formatted date.
        view.binding.run {
            val ticketDate = view.date
            if (ticketDate == null) {
                date.visibility = View.GONE
            } else {
                date.visibility = View.VISIBLE
                date.text = view.context.getString(R.string.valid_until, ticketDate.formatDate())
            }
        }
    }

    override fun unbind(view: TicketModelView) {
        super.unbind(view)
        // The recycled view then keeps no reference to this row's listener.
        view.setClickListener(null)
    }

    /**
     * The model always takes the whole row of a grid: with totalSpanCount 3 it takes all 3 spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    fun setUrl(url: String?) {
        // Choosing url clears the image side and sets image to 0. onMutation runs before the new
        // value is stored, as it does in every setter here.
        changedProperties.set(1)
        changedProperties.clear(2)
        image = 0
        onMutation()
        this.url = url
    }

    /**
     * Chooses the image side with a fixed drawable; imageRes does the same with an id supplied by
     * the caller.
     */
    fun setImageRes() {
        changedProperties.set(2)
        changedProperties.clear(1)
        url = null
        onMutation()
        this.image = R.drawable.test_pass
    }

    fun setButtonTitleRes(buttonTitleRes: Int?) {
        changedProperties.set(3)
        changedProperties.clear(4)
        buttonTitle = null
        onMutation()
        this.buttonTitleRes = buttonTitleRes
    }

    /**
     * Null is rejected before any bit or field changes, so a failed call leaves the model as it
     * was.
     */
    fun setTitle(title: String?) {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        changedProperties.set(8)
        changedProperties.clear(9)
        titleRes = 0
        onMutation()
        this.title = title
    }

    /**
     * Chooses the title resource side with a fixed string; titleRes takes an id supplied by the
     * caller.
     */
    fun setTitleRes() {
        changedProperties.set(9)
        changedProperties.clear(8)
        title = null
        onMutation()
        this.titleRes = R.string.part_ticket
    }

    /**
     * Overridden only to return this type so that calls can be chained.
     */
    override fun id(id: Long): TicketModelViewModel_ {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: TicketModelView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TicketModelView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun toString(): String {
        return "TicketModelViewModel_{" +
                "status_Integer=" + status +
                ", url_String=" + url +
                ", image_Int=" + image +
                ", buttonTitleRes_Integer=" + buttonTitleRes +
                ", buttonTitle_String=" + buttonTitle +
                ", buttonImageRes_Integer=" + buttonImageRes +
                ", additionalButton_Pair=" + additionalButton +
                ", date_LocalDate=" + date +
                ", title_String=" + title +
                ", title_Int=" + titleRes +
                ", buttonEnabled_Boolean=" + buttonEnabled +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }

    /**
     * Mirrors equals field by field, with the listener adding only 1 or 0 for present or absent,
     * so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 923521 // 31^4
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + image
        result = 31 * result + (buttonTitleRes?.hashCode() ?: 0)
        result = 31 * result + (buttonTitle?.hashCode() ?: 0)
        result = 31 * result + (buttonImageRes?.hashCode() ?: 0)
        result = 31 * result + (additionalButton?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + titleRes
        result = 31 * result + (if (buttonEnabled) 1 else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every stored field takes part, status included, and the base class's equals must also
        // agree; the listener counts only by null-ness.
        if (other !is TicketModelViewModel_ || !super.equals(other)) return false
        return if (status != other.status) {
            false
        } else if (url != other.url) {
            false
        } else if (image != other.image) {
            false
        } else if (buttonTitleRes != other.buttonTitleRes) {
            false
        } else if (buttonTitle != other.buttonTitle) {
            false
        } else if (buttonImageRes != other.buttonImageRes) {
            false
        } else if (additionalButton != other.additionalButton) {
            false
        } else if (date != other.date) {
            false
        } else if (title != other.title) {
            false
        } else if (titleRes != other.titleRes) {
            false
        } else if (buttonEnabled != other.buttonEnabled) {
            false
        } else if ((clickListener == null) != (other.clickListener == null)) {
            false
        } else {
            return true
        }
    }

    override fun id(key: CharSequence?): TicketModelViewModel_ {
        super.id(key)
        return this
    }

    fun additionalButton(additionalButton: Pair<Int, View.OnClickListener>?): TicketModelViewModel_ {
        onMutation()
        this.additionalButton = additionalButton
        return this
    }

    fun buttonEnabled(buttonEnabled: Boolean): TicketModelViewModel_ {
        onMutation()
        this.buttonEnabled = buttonEnabled
        return this
    }

    fun buttonImageRes(buttonImageRes: Int?): TicketModelViewModel_ {
        onMutation()
        this.buttonImageRes = buttonImageRes
        return this
    }

    /**
     * Choosing a literal string clears the resource side and nulls buttonTitleRes; bind writes the
     * string straight to the button's text.
     */
    fun buttonTitle(buttonTitle: String?): TicketModelViewModel_ {
        changedProperties.set(4)
        changedProperties.clear(3)
        buttonTitleRes = null
        onMutation()
        this.buttonTitle = buttonTitle
        return this
    }

    fun buttonTitleRes(buttonTitleRes: Int?): TicketModelViewModel_ {
        setButtonTitleRes(buttonTitleRes)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): TicketModelViewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    fun date(date: LocalDate?): TicketModelViewModel_ {
        onMutation()
        this.date = date
        return this
    }

    fun status(status: Int?): TicketModelViewModel_ {
        onMutation()
        this.status = status
        return this
    }

    fun title(title: String?): TicketModelViewModel_ {
        setTitle(title)
        return this
    }

    /**
     * Follows the same pair rule as setTitleRes, but with the caller's id.
     */
    fun titleRes(titleRes: Int): TicketModelViewModel_ {
        changedProperties.set(9)
        changedProperties.clear(8)
        title = null
        onMutation()
        this.titleRes = titleRes
        return this
    }

    fun url(url: String?): TicketModelViewModel_ {
        setUrl(url)
        return this
    }

    /**
     * E.g. imageRes(x) after url("u") leaves bit 2 set, bit 1 cleared, url null and image x.
     */
    fun imageRes(imageRes: Int): TicketModelViewModel_ {
        changedProperties.set(2)
        changedProperties.clear(1)
        url = null
        onMutation()
        this.image = imageRes
        return this
    }
}
