/*
 * Epoxy model for a ShopMenuModelView, a menu row of four icon tiles, holding an enabled-button
 * flag and an action listener. Callers set both through the chainable setters, each of which calls
 * onMutation before writing. buildView creates the view in code and wires its binding. Bind pushes
 * both values to the view; the diff form of bind pushes only values that differ from the previous
 * model. Unbind clears the listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewShopMenuBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.widgets.IconTextVerticalView

open class ShopMenuModelViewModel_ : EpoxyModel<ShopMenuModelView>(), GeneratedModel<ShopMenuModelView> {
    /**
     * Both bind paths copy this to the view, and it takes part in equals and hashCode, so changing
     * it makes Epoxy rebind the row.
     */
    @JvmField
    var enabledButton_Boolean: Boolean = false

    /**
     * Only whether this is null counts in equals and hashCode, so replacing one non-null lambda
     * with another is not seen as a model change.
     */
    @JvmField
    var itemListener_Function0: ((ShopMenuAction) -> Unit)? = null

    
    /**
     * Registers the model with the controller, then adds it through Epoxy's debug-validating path.
     */
    final override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
    }

    final override fun getViewType(): Int {
        return 0
    }

    /**
     * buildView constructs this view in code, so Epoxy asking for a layout id fails at once.
     */
    final override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so the menu always
     * fills a whole grid row.
     */
    final override fun getSpanSize(i: Int, i2: Int, i3: Int): Int {
        return i
    }

    final override fun id(j: Long): EpoxyModel<ShopMenuModelView> {
        super.id(j)
        return this
    }

    final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, shopMenuModelView: ShopMenuModelView) {}
    /**
     * If the previous model is of another type, both values are applied as in a fresh bind;
     * otherwise only values that changed are pushed to the recycled view.
     */
    final override fun bind(shopMenuModelView: ShopMenuModelView, epoxyModel: EpoxyModel<*>) {
        if (epoxyModel !is ShopMenuModelViewModel_) {
            shopMenuModelView.setItemListener(itemListener_Function0)
            shopMenuModelView.setEnabledButton(enabledButton_Boolean)
            return
        }
        val shopMenuModelViewModel_: ShopMenuModelViewModel_ = epoxyModel
        // True when exactly one of the two listeners is null, meaning the listener went from
        // absent to present or the reverse.
        if (itemListener_Function0 == null != (shopMenuModelViewModel_.itemListener_Function0 == null)) {
            shopMenuModelView.setItemListener(itemListener_Function0)
        }
        if (enabledButton_Boolean != shopMenuModelViewModel_.enabledButton_Boolean) {
            shopMenuModelView.setEnabledButton(enabledButton_Boolean)
        }
    }

    /**
     * Mirrors the diff bind: two models are equal when the base model is equal, the flag matches,
     * and both listeners are null or both are non-null.
     */
    final override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj is ShopMenuModelViewModel_ && super.equals(obj)) {
            val shopMenuModelViewModel_: ShopMenuModelViewModel_ = obj
            if (enabledButton_Boolean == shopMenuModelViewModel_.enabledButton_Boolean && itemListener_Function0 == null == (shopMenuModelViewModel_.itemListener_Function0 == null)
            ) {
                return true
            }
        }
        return false
    }

    final override fun hashCode(): Int {
        // Folds in the same two facts that equals checks, the flag and whether a listener is
        // present, each as 0 or 1.
        return (super.hashCode() * 28629151 + (if (enabledButton_Boolean) 1 else 0)) * 31 + (if (itemListener_Function0 != null) 1 else 0)
    }

    final override fun toString(): String {
        return (("ShopMenuModelViewModel_{"
                + "enabledButton_Boolean=" + enabledButton_Boolean
                ) + "}"
            ) + super.toString()
    }

    final override fun handlePostBind(viewGroup: ShopMenuModelView, i: Int) {
        // Epoxy fails here if the model's state changed while bind was running; the message names
        // that phase.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, viewGroup: ShopMenuModelView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    final override fun unbind(shopMenuModelView: ShopMenuModelView) {
        // Drops the listener so a recycled view cannot send actions to a stale handler.
        shopMenuModelView.setItemListener(null)
    }

    final override fun onVisibilityStateChanged(i: Int, shopMenuModelView: ShopMenuModelView) {}

    final override fun bind(shopMenuModelView: ShopMenuModelView) {
        shopMenuModelView.setItemListener(itemListener_Function0)
        shopMenuModelView.setEnabledButton(enabledButton_Boolean)
    }

    final override fun buildView(viewGroup: ViewGroup): View {
        val context: Context = viewGroup.context
        // The view is created with a null attribute set and a zero default style, and the menu
        // layout is then inflated into it as the parent.
        val shopMenuModelView = ShopMenuModelView(context, null, 0)
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_shop_menu, shopMenuModelView)
        // All four tiles must exist in the inflated layout; the first one that is missing ends the
        // nesting with a NullPointerException naming its resource id.
        val promotion_item_filter: IconTextVerticalView? = ViewBindings.findChildViewById(shopMenuModelView, R.id.promotion_item_filter)
        if (promotion_item_filter != null) {
            val promotion_item_building_materials: IconTextVerticalView? = ViewBindings.findChildViewById(shopMenuModelView, R.id.promotion_item_building_materials)
            if (promotion_item_building_materials != null) {
                val promotion_item_garden: IconTextVerticalView? = ViewBindings.findChildViewById(shopMenuModelView, R.id.promotion_item_garden)
                if (promotion_item_garden != null) {
                    val promotion_item_animals: IconTextVerticalView? = ViewBindings.findChildViewById(shopMenuModelView, R.id.promotion_item_animals)
                    if (promotion_item_animals != null) {
                        val viewShopMenuBinding: ViewShopMenuBinding = ViewShopMenuBinding(shopMenuModelView, promotion_item_filter, promotion_item_building_materials, promotion_item_garden, promotion_item_animals)
                        shopMenuModelView.binding = viewShopMenuBinding
                        // Only the top padding is set, from the single-unit uikit dimension; the
                        // other three sides stay zero.
                        shopMenuModelView.setPadding(
                            0, shopMenuModelView.getResources()
                                .getDimensionPixelOffset(R.dimen.uikit_dimen_single), 0, 0
                        )
                        // Background taken from the current theme attribute
                        val typedValue: TypedValue = TypedValue()
                        shopMenuModelView.getContext().getTheme()
                            .resolveAttribute(R.attr.selectableItemBackgroundBorderless, typedValue, true)
                        shopMenuModelView.setBackgroundResource(typedValue.resourceId)
                        // Full width and wrapped height, so the row spans the list and takes the
                        // height of its tiles.
                        shopMenuModelView.setLayoutParams(
                            ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        return shopMenuModelView
                    }
                    val resourceName: String = shopMenuModelView.getResources()
                        .getResourceName(R.id.promotion_item_animals)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val resourceName3: String = shopMenuModelView.getResources()
                    .getResourceName(R.id.promotion_item_garden)
                throw NullPointerException("Missing required view with ID: $resourceName3")
            }
            val resourceName2: String = shopMenuModelView.getResources()
                .getResourceName(R.id.promotion_item_building_materials)
            throw NullPointerException("Missing required view with ID: $resourceName2")
        }
        val resourceName4: String = shopMenuModelView.getResources()
            .getResourceName(R.id.promotion_item_filter)
        throw NullPointerException("Missing required view with ID: $resourceName4")
    }

    /**
     * The id overloads forward to Epoxy and return this model type, so setter chains keep working.
     */
    override fun id(key: CharSequence?): ShopMenuModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): ShopMenuModelViewModel_ {
        super.id(*ids)
        return this
    }

    fun enabledButton(enabledButton: Boolean): ShopMenuModelViewModel_ {
        // onMutation runs before the field write so Epoxy can detect a change to a model that was
        // already added to a controller.
        onMutation()
        this.enabledButton_Boolean = enabledButton
        return this
    }

    fun itemListener(itemListener: ((ShopMenuAction) -> Unit)?): ShopMenuModelViewModel_ {
        onMutation()
        this.itemListener_Function0 = itemListener
        return this
    }
}
