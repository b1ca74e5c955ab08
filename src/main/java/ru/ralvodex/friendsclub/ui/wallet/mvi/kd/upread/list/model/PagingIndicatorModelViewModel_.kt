/*
 * Holds the props of a PagingIndicatorModelView row for an Epoxy list and binds them to a view
 * that it builds itself at full width and wrapped height. The chained setters record progress,
 * maxProgress, padding resources and title, and each one calls onMutation first. bind copies the
 * props into the view, either all at once or only those that differ from the previously bound
 * model. After binding, handlePostBind rebuilds the title text and one indicator per step from
 * values read back off the view. equals and hashCode cover all five props, so Epoxy's diffing and
 * its changed-after-add checks see every prop setter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.friendsclub.ui.core.utils.contextColor

class PagingIndicatorModelViewModel_ : EpoxyModel<PagingIndicatorModelView>(), GeneratedModel<PagingIndicatorModelView> {

    /**
     * Epoxy calls this instead of inflating a layout, which is why getDefaultLayout throws.
     * Match-parent width and wrap-content height are fixed here for every instance.
     */
    override fun buildView(parent: ViewGroup): PagingIndicatorModelView {
        val view = PagingIndicatorModelView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Number of reached steps. With maxProgress 4 and progress 2, indicators 1 and 2 are filled
     * and 3 and 4 are not. Any value at or above maxProgress fills every indicator.
     */
    var progress: Int = 0

    /**
     * Also the indicator count, because the loop in handlePostBind runs over 1..maxProgress. A
     * value of 0 or below gives an empty range, so the container ends up with no indicators.
     */
    var maxProgress: Int = 0

    /**
     * Dimension resource ids, not pixels. bind passes them through to the view unchanged,
     * including null.
     */
    var bottomPaddingRes: Int? = null

    var topPaddingRes: Int? = null

    /**
     * bind dereferences it with !!, so a model that is bound without title() ever being called
     * throws NullPointerException. It is resolved to a String with the view's context.
     */
    var title: StringAttributeData? = null

    /**
     * Runs before bind and throws if the model's state differs from its state when it was added to
     * the controller. This check is why every setter calls onMutation.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: PagingIndicatorModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs after bind, so the progress, maxProgress, title and padding values it reads from the
     * view are the ones bind just set.
     */
    override fun handlePostBind(view: PagingIndicatorModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Bold "progress of max" counter, then a colored separator and the title
        val counter = view.resources.getString(2131953599, view.progress.toString(), view.maxProgress.toString())
        val builder = SpannableStringBuilder()
        builder.append(counter)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, counter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" | ")
        val separatorColor = view.context.contextColor(2131100560)
        // The colour span starts one character past the counter, at the pipe, and runs to the
        // current end, so it covers "| " but not the leading space. Because the end is exclusive,
        // the title appended next does not take the separator colour.
        builder.setSpan(ForegroundColorSpan(separatorColor), counter.length + 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(view.title)
        val binding = view.binding
        binding.titleText.text = builder
        val indicatorMargin = view.resources.getDimensionPixelSize(2131165393)
        val container = binding.indicatorsContainer
        // This runs on every bind of a possibly recycled view. Without the clear, indicators from
        // an earlier bind would pile up next to the new ones.
        container.removeAllViews()
        val count = view.maxProgress
        // One indicator per step, the reached ones highlighted
        for (index in 1..count) {
            val filled = index <= view.progress
            // The first indicator gets a 1-pixel start margin and each later one the resolved
            // dimension, so the spacing falls between indicators.
            val marginStart = if (index == 1) 1 else indicatorMargin
            val colorRes = if (filled) 2131100536 else 2131099803
            val indicator = LayoutInflater.from(view.context).inflate(2131558848, container, false)
            // The indicator is inflated with the container as root and attachToRoot false, which
            // gives it the container's layout params without attaching it. The cast holds only if
            // those params are LinearLayoutCompat ones.
            val params = indicator.layoutParams as LinearLayoutCompat.LayoutParams
            params.marginStart = marginStart
            indicator.layoutParams = params
            indicator.backgroundTintList = ColorStateList.valueOf(indicator.context.contextColor(colorRes))
            container.addView(indicator)
        }
        // Reapplies all four padding values stored on the view in one call, after the title and
        // indicators have been rebuilt.
        view.setPadding(view.leftPadding, view.topPadding, view.rightPadding, view.bottomPadding)
    }

    /**
     * Registers the model with the controller first, then runs Epoxy's debug-mode validation of
     * the add.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * super.equals covers the base model state such as the id. The five props then decide whether
     * Epoxy treats the model as changed and rebinds.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PagingIndicatorModelViewModel_) return false
        if (!super.equals(other)) return false

        if (progress != other.progress) return false
        if (maxProgress != other.maxProgress) return false
        if (bottomPaddingRes != other.bottomPaddingRes) return false
        if (topPaddingRes != other.topPaddingRes) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // 28629151 = 31^5 and 29791 = 31^3 skip terms that are always zero
        var result = super.hashCode()
        result = 28629151 * result + progress
        result = 31 * result + maxProgress
        result = 31 * result + (bottomPaddingRes?.hashCode() ?: 0)
        result = 31 * result + (topPaddingRes?.hashCode() ?: 0)
        result = 29791 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * Returns the whole span count, so in a grid the row always takes a full row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    override fun id(id: Long): PagingIndicatorModelViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Left and right padding print as null to match bind, which always passes null for those two
     * sides.
     */
    override fun toString(): String {
        return "PagingIndicatorModelViewModel_{" +
                "progress_Int=" + progress +
                ", maxProgress_Int=" + maxProgress +
                ", bottomPaddingRes_Integer=" + bottomPaddingRes +
                ", topPaddingRes_Integer=" + topPaddingRes +
                ", leftPaddingRes_Integer=" + null +
                ", rightPaddingRes_Integer=" + null +
                ", title_StringAttributeData=" + title +
                "}" + super.toString()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: PagingIndicatorModelView) {}

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: PagingIndicatorModelView) {}

    override fun unbind(view: PagingIndicatorModelView) {}

    /**
     * Full bind, used on first bind or when the previous model is of another class. It clears the
     * left and right padding resources, then sets every prop.
     */
    override fun bind(view: PagingIndicatorModelView) {
        view.setLeftPaddingRes(null)
        view.setRightPaddingRes(null)
        view.progress = progress
        view.setBottomPaddingRes(bottomPaddingRes)
        view.setTopPaddingRes(topPaddingRes)
        view.setTitle(title!!.toString(view.context))
        view.maxProgress = maxProgress
    }

    /**
     * Diff bind: each prop is pushed only if it differs from the previous model's value, so an
     * unchanged title is not resolved again.
     */
    override fun bind(view: PagingIndicatorModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is PagingIndicatorModelViewModel_) {
            bind(view)
            return
        }
        val that = previouslyBoundModel
        if (progress != that.progress) {
            view.progress = progress
        }
        if (bottomPaddingRes != that.bottomPaddingRes) {
            view.setBottomPaddingRes(bottomPaddingRes)
        }
        if (topPaddingRes != that.topPaddingRes) {
            view.setTopPaddingRes(topPaddingRes)
        }
        if (title != that.title) {
            view.setTitle(title!!.toString(view.context))
        }
        if (maxProgress != that.maxProgress) {
            view.maxProgress = maxProgress
        }
    }

    override fun id(key: CharSequence?): PagingIndicatorModelViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Like every setter here, it calls onMutation before writing, so changing a model after it was
     * added fails instead of going unnoticed.
     */
    fun bottomPaddingRes(bottomPaddingRes: Int?): PagingIndicatorModelViewModel_ {
        onMutation()
        this.bottomPaddingRes = bottomPaddingRes
        return this
    }

    fun topPaddingRes(topPaddingRes: Int?): PagingIndicatorModelViewModel_ {
        onMutation()
        this.topPaddingRes = topPaddingRes
        return this
    }

    fun progress(progress: Int): PagingIndicatorModelViewModel_ {
        onMutation()
        this.progress = progress
        return this
    }

    fun maxProgress(maxProgress: Int): PagingIndicatorModelViewModel_ {
        onMutation()
        this.maxProgress = maxProgress
        return this
    }

    /**
     * Wraps the text in StringAttributeData, which bind later turns into a String using the view's
     * context.
     */
    fun title(title: CharSequence): PagingIndicatorModelViewModel_ {
        onMutation()
        this.title = StringAttributeData().apply { setValue(title) }
        return this
    }
}
