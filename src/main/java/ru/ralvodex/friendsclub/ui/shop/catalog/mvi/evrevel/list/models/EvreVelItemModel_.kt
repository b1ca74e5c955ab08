/*
 * Epoxy model for EvreVelItem rows. Setters record props, bind copies them onto the view and
 * handlePostBind then loads the image with Picasso and applies the checkbox state. Only
 * countWithUnit is mandatory: its setter rejects null and addTo rejects a model that never set it.
 * equals and hashCode cover every prop but compare the listener only by presence, so bind(view,
 * previousModel) reapplies a listener only when it appears or disappears.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import java.util.BitSet

open class EvreVelItemModel_ : EpoxyModel<EvreVelItem>(), GeneratedModel<EvreVelItem> {
    /**
     * Sized for nine props, but only bit 7, for countWithUnit, is ever set or read.
     */
    private val assignedProps: BitSet = BitSet(9)
    open var checkboxBg: Int? = null

    open var checkboxTint: Int? = null

    open var placeholder: Int? = null

    open var title: String? = null

    /**
     * Optional props such as title set no bit, because addTo does not require them.
     */
    open fun title(title: String?): EvreVelItemModel_ {
        onMutation()
        this.title = title
        return this
    }

    open var checked: Boolean? = null

    open fun checked(checked: Boolean?): EvreVelItemModel_ {
        onMutation()
        this.checked = checked
        return this
    }

    open var shouldBlurImages: Boolean = false

    open fun shouldBlurImages(shouldBlurImages: Boolean): EvreVelItemModel_ {
        onMutation()
        this.shouldBlurImages = shouldBlurImages
        return this
    }

    open var image: String? = null

    open fun image(image: String?): EvreVelItemModel_ {
        onMutation()
        this.image = image
        return this
    }

    open var countWithUnit: String? = null

    open fun countWithUnit(countWithUnit: String?): EvreVelItemModel_ {
        // Null is refused at once, so the later non-null assertions in bind cannot fail for an
        // added model.
        if (countWithUnit == null) {
            throw IllegalArgumentException("countWithUnit cannot be null")
        }
        this.assignedProps.set(7)
        onMutation()
        this.countWithUnit = countWithUnit
        return this
    }

    open var checkedChangeListener: KeyedCheckedChangeListener? = null

    open fun checkedChangeListener(checkedChangeListener: KeyedCheckedChangeListener?): EvreVelItemModel_ {
        onMutation()
        this.checkedChangeListener = checkedChangeListener
        return this
    }

    /**
     * Runs after bind or partial bind on every binding, so the image reload and checkbox setup
     * happen even when no prop changed.
     */
    override fun handlePostBind(objectToBind: EvreVelItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Image loading and checkbox state are applied once all props are set
        val binding = objectToBind.binding
        // The stored URL is passed through nullIfBlank and resized. The view's placeholder is
        // shown while the load runs.
        val creator = Picasso.get().load(objectToBind.image?.nullIfBlank())
        creator.transform(ResizeTransformation())
        creator.placeholder(objectToBind.placeholder)
        // A blur radius of 16 is added after the resize only when the row's flag is set.
        if (objectToBind.shouldBlurImages) {
            creator.transform(BlurTransformation(objectToBind.context, 16))
        }
        creator.into(binding.image, null)
        val checkbox = binding.checkbox
        // The old listener is detached before isChecked is set, so a programmatic state change
        // cannot emit a toggle event through a previous listener.
        checkbox.setOnCheckedChangeListener(null)
        val checked = objectToBind.checked
        // A null checked value hides the checkbox entirely, as it is for restricted rows; true or
        // false shows it in that state.
        if (checked != null) {
            checkbox.visibility = View.VISIBLE
            checkbox.isChecked = checked
        } else {
            checkbox.visibility = View.GONE
        }
        // The listener is attached even to a hidden checkbox, and it is null for rows built
        // without one.
        checkbox.setOnCheckedChangeListener(objectToBind.checkedChangeListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: EvreVelItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Throws if countWithUnit() was never called, after the model has already been passed to
        // the controller.
        if (!assignedProps.get(7)) {
            throw IllegalStateException("A value is required for setCountWithUnit")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is EvreVelItemModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((checkboxBg != other.checkboxBg)) {
            return false
        }
        if ((checkboxTint != other.checkboxTint)) {
            return false
        }
        if ((placeholder != other.placeholder)) {
            return false
        }
        if ((title != other.title)) {
            return false
        }
        if ((checked != other.checked)) {
            return false
        }
        if ((shouldBlurImages != other.shouldBlurImages)) {
            return false
        }
        if ((image != other.image)) {
            return false
        }
        if ((countWithUnit != other.countWithUnit)) {
            return false
        }
        // Listeners are compared only as present or absent, so two rows whose listeners are
        // different instances still count as equal.
        if (((checkedChangeListener == null) != (other.checkedChangeListener == null))) {
            return false
        }
        return true
    }

    override fun bind(view: EvreVelItem) {
        view.setCountWithUnit(this@EvreVelItemModel_.countWithUnit!!)
        view.setCheckboxBg(this@EvreVelItemModel_.checkboxBg)
        view.setCheckboxTint(this@EvreVelItemModel_.checkboxTint)
        view.setShouldBlurImages(this@EvreVelItemModel_.shouldBlurImages)
        view.setPlaceholder(this@EvreVelItemModel_.placeholder)
        view.setChecked(this@EvreVelItemModel_.checked)
        view.setTitle(this@EvreVelItemModel_.title)
        view.setCheckedChangeListener(this@EvreVelItemModel_.checkedChangeListener)
        view.setImage(this@EvreVelItemModel_.image)
    }

    /**
     * Only props that differ from the previous model are pushed. For example, when only the title
     * changes, only setTitle runs. The stored image and checkbox state are still reapplied
     * afterwards by handlePostBind.
     */
    override fun bind(view: EvreVelItem, previousModel: EpoxyModel<*>) {
        if ((previousModel !is EvreVelItemModel_)) {
            view.setCountWithUnit(this@EvreVelItemModel_.countWithUnit!!)
            view.setCheckboxBg(this@EvreVelItemModel_.checkboxBg)
            view.setCheckboxTint(this@EvreVelItemModel_.checkboxTint)
            view.setShouldBlurImages(this@EvreVelItemModel_.shouldBlurImages)
            view.setPlaceholder(this@EvreVelItemModel_.placeholder)
            view.setChecked(this@EvreVelItemModel_.checked)
            view.setTitle(this@EvreVelItemModel_.title)
            view.setCheckedChangeListener(this@EvreVelItemModel_.checkedChangeListener)
            view.setImage(this@EvreVelItemModel_.image)
            return
        }
        val that = previousModel
        // The assertion holds because countWithUnit is required and cannot be null.
        if ((countWithUnit != that.countWithUnit)) {
            view.setCountWithUnit(this@EvreVelItemModel_.countWithUnit!!)
        }
        if ((checkboxBg != that.checkboxBg)) {
            view.setCheckboxBg(this@EvreVelItemModel_.checkboxBg)
        }
        if ((checkboxTint != that.checkboxTint)) {
            view.setCheckboxTint(this@EvreVelItemModel_.checkboxTint)
        }
        if ((shouldBlurImages != that.shouldBlurImages)) {
            view.setShouldBlurImages(this@EvreVelItemModel_.shouldBlurImages)
        }
        if ((placeholder != that.placeholder)) {
            view.setPlaceholder(this@EvreVelItemModel_.placeholder)
        }
        if ((checked != that.checked)) {
            view.setChecked(this@EvreVelItemModel_.checked)
        }
        if ((title != that.title)) {
            view.setTitle(this@EvreVelItemModel_.title)
        }
        // The listener is replaced only when its presence changes, in line with equals.
        if (((checkedChangeListener == null) != (that.checkedChangeListener == null))) {
            view.setCheckedChangeListener(this@EvreVelItemModel_.checkedChangeListener)
        }
        if ((image != that.image)) {
            view.setImage(this@EvreVelItemModel_.image)
        }
    }

    /**
     * Clears the listener stored on the view. The checkbox's own listener is replaced on the next
     * handlePostBind.
     */
    override fun unbind(view: EvreVelItem) {
        super.unbind(view)
        view.setCheckedChangeListener(null)
    }

    /**
     * Each prop is folded in with a factor of 31 in the same order as equals.
     */
    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result += (checkboxBg?.hashCode() ?: 0)
        result = 31 * result + (checkboxTint?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (checked?.hashCode() ?: 0)
        // The flag adds 1 when true and 0 when false, as the listener term does below.
        result = 31 * result + (if (shouldBlurImages) 1 else 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (countWithUnit?.hashCode() ?: 0)
        result = 31 * result + ((if ((checkedChangeListener != null)) 1 else 0))
        return result
    }

    /**
     * Creates the row in code with full width and wrapped height; no layout resource is used.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = EvreVelItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Full width in any grid, like the description model.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EvreVelItemModel_ {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "EvreVelItemModel_{" +
            "checkboxBg_Integer=" + checkboxBg +
            ", checkboxTint_Integer=" + checkboxTint +
            ", placeholder_Integer=" + placeholder +
            ", title_String=" + title +
            ", checked_Boolean=" + checked +
            ", shouldBlurImages_Boolean=" + shouldBlurImages +
            ", image_String=" + image +
            ", countWithUnit_String=" + countWithUnit +
            ", checkedChangeListener_OnCheckedChangeListener=" + checkedChangeListener +
            "}" + super.toString()
    }

    override fun id(key: CharSequence?): EvreVelItemModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): EvreVelItemModel_ {
        super.id(*ids)
        return this
    }

    /**
     * When these three setters are never called, the props stay null, and the view keeps its
     * default checkbox drawable, tint and placeholder.
     */
    fun checkboxBg(checkboxBg: Int?): EvreVelItemModel_ {
        onMutation()
        this.checkboxBg = checkboxBg
        return this
    }

    fun checkboxTint(checkboxTint: Int?): EvreVelItemModel_ {
        onMutation()
        this.checkboxTint = checkboxTint
        return this
    }

    fun placeholder(placeholder: Int?): EvreVelItemModel_ {
        onMutation()
        this.placeholder = placeholder
        return this
    }
}
