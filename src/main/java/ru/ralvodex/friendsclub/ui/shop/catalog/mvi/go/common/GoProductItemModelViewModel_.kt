/*
 * Holds the data for one product row of a catalog list and pushes it into a GoProductItemModelView
 * that it builds in code. Each fluent setter stores a value and calls onMutation. Some setters
 * also set bits in changedFlags. These bits mark the three required values (name, price and unit).
 * They also record which member of two exclusive groups was chosen: one of recommended, discount
 * or regular price, and one of quantity widget or buttons visibility. addTo rejects a model that
 * lacks a required value. bind copies every value to the view, while the two-argument bind copies
 * only the values that differ from the model last bound to the same view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener

/**
 * equals, hashCode and the partial bind cover all seventeen data fields, both listeners included,
 * so replacing any one of them makes the model count as changed.
 */
class GoProductItemModelViewModel_ : EpoxyModel<GoProductItemModelView>(), GeneratedModel<GoProductItemModelView> {
    /**
     * The bits used match the fields' order of declaration, from 0 for name to 16 for image. Bits
     * 0, 3 and 6 record that name, price and unit were given, bits 4 and 8 pick the visibility
     * setter, and bits 11, 12 and 13 pick the price setter. No other bit is set or read here.
     */
    @JvmField val changedFlags = BitSet(17)
    @JvmField var name_String: String? = null
    @JvmField var tag_PromotionTag: PromotionTag? = null
    @JvmField var quantity_String: String? = null
    @JvmField var price_String: String? = null
    @JvmField var quantityWidgetVisible_Boolean: Boolean? = null
    /**
     * incrementEnabled and isDiscount are plain Booleans defaulting to false, so unlike the
     * nullable fields they always reach the view as a definite value.
     */
    @JvmField var incrementEnabled_Boolean: Boolean = false
    @JvmField var unit_String: String? = null
    @JvmField var buttonPrice_String: String? = null
    @JvmField var buttonsVisible_Boolean: Boolean? = null
    @JvmField var isDiscount_Boolean: Boolean = false
    @JvmField var isFavorite_Boolean: Boolean? = null
    /**
     * Each of the three price setters nulls the other two price fields, so after using the setters
     * at most one price field holds a value.
     */
    @JvmField var recommendedPrice_String: String? = null
    @JvmField var discountPrice_String: String? = null
    @JvmField var regularPrice_String: String? = null
    @JvmField var favoriteClickListener_KeyedClickListener: KeyedClickListener? = null
    @JvmField var keyedListener_KeyedProductItemListener: KeyedProductItemListener? = null
    @JvmField var image_String: String? = null

    /**
     * The checks run after super.addTo and are nested, so only the first missing value in the
     * order name, price, unit is reported. For example, a model with a name but no price and no
     * unit fails with the setPrice message. bind relies on this check when it applies !! to those
     * three fields.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        this.addWithDebugValidation(controller)
        if (!changedFlags.get(0)) {
            throw IllegalStateException("A value is required for setName")
        } else {
            if (!changedFlags.get(3)) {
                throw IllegalStateException("A value is required for setPrice")
            } else {
                if (!changedFlags.get(6)) {
                    throw IllegalStateException("A value is required for setUnit")
                }
            }
        }
    }

    /**
     * After the base class check, every data field is compared with !=, so two nullable fields
     * match when both are null. Listeners are compared through their own equals, so a listener
     * object that is not equal to the previous one makes the whole model unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GoProductItemModelViewModel_) return false
        if (!super.equals(other)) return false
        if (name_String != other.name_String) {
            return false
        }
        if (tag_PromotionTag != other.tag_PromotionTag) return false
        if (quantity_String != other.quantity_String) {
            return false
        }
        if (price_String != other.price_String) {
            return false
        }
        if (quantityWidgetVisible_Boolean != other.quantityWidgetVisible_Boolean) {
            return false
        }
        if (incrementEnabled_Boolean != other.incrementEnabled_Boolean) {
            return false
        }
        if (unit_String != other.unit_String) {
            return false
        }
        if (buttonPrice_String != other.buttonPrice_String) {
            return false
        }
        if (buttonsVisible_Boolean != other.buttonsVisible_Boolean) {
            return false
        }
        if (isDiscount_Boolean != other.isDiscount_Boolean) return false
        if (isFavorite_Boolean != other.isFavorite_Boolean) {
            return false
        }
        if (recommendedPrice_String != other.recommendedPrice_String) {
            return false
        }
        if (discountPrice_String != other.discountPrice_String) {
            return false
        }
        if (regularPrice_String != other.regularPrice_String) {
            return false
        }
        if (favoriteClickListener_KeyedClickListener != other.favoriteClickListener_KeyedClickListener) {
            return false
        }
        if (keyedListener_KeyedProductItemListener != other.keyedListener_KeyedProductItemListener) {
            return false
        }
        if (image_String != other.image_String) {
            return false
        }

        return true
    }

    /**
     * Mixes the same fields as equals, which keeps the two consistent. Each step multiplies by 31
     * and adds the field's hash, using 0 for null and 1 or 0 for the two plain Booleans; Int
     * overflow just wraps. For example, flipping only incrementEnabled changes its term from 0 to
     * 1, and that difference is then multiplied by 31 once for each of the eleven fields after it.
     */
    override fun hashCode() : Int {
        var result = super.hashCode() * 28629151
        result = 31 * result + (name_String?.hashCode() ?: 0)
        result = 31 * result + (tag_PromotionTag?.hashCode() ?: 0)
        result = 31 * result + (quantity_String?.hashCode() ?: 0)
        result = 31 * result + (price_String?.hashCode() ?: 0)
        result = 31 * result + (quantityWidgetVisible_Boolean?.hashCode() ?: 0)
        result = 31 * result + (if (incrementEnabled_Boolean) 1 else 0)
        result = 31 * result + (unit_String?.hashCode() ?: 0)
        result = 31 * result + (buttonPrice_String?.hashCode() ?: 0)
        result = 31 * result + (buttonsVisible_Boolean?.hashCode() ?: 0)
        result = 31 * result + (if (isDiscount_Boolean) 1 else 0)
        result = 31 * result + (isFavorite_Boolean?.hashCode() ?: 0)
        result = 31 * result + (recommendedPrice_String?.hashCode() ?: 0)
        result = 31 * result + (discountPrice_String?.hashCode() ?: 0)
        result = 31 * result + (regularPrice_String?.hashCode() ?: 0)
        result = 31 * result + (favoriteClickListener_KeyedClickListener?.hashCode() ?: 0)
        result = 31 * result + (keyedListener_KeyedProductItemListener?.hashCode() ?: 0)
        result = 31 * result + (image_String?.hashCode() ?: 0)

        return result
    }

    /**
     * Lists every field in declaration order, then appends the base model's own description.
     */
    override fun toString(): String {
        return "GoProductItemModelViewModel_{" +
                "name_String=" + name_String +
                ", tag_PromotionTag=" + tag_PromotionTag +
                ", quantity_String=" + quantity_String +
                ", price_String=" + price_String +
                ", quantityWidgetVisible_Boolean=" + quantityWidgetVisible_Boolean +
                ", incrementEnabled_Boolean=" + incrementEnabled_Boolean +
                ", unit_String=" + unit_String +
                ", buttonPrice_String=" + buttonPrice_String +
                ", buttonsVisible_Boolean=" + buttonsVisible_Boolean +
                ", isDiscount_Boolean=" + isDiscount_Boolean +
                ", isFavorite_Boolean=" + isFavorite_Boolean +
                ", recommendedPrice_String=" + recommendedPrice_String +
                ", discountPrice_String=" + discountPrice_String +
                ", regularPrice_String=" + regularPrice_String +
                ", favoriteClickListener_KeyedClickListener=" + favoriteClickListener_KeyedClickListener +
                ", keyedListener_KeyedProductItemListener=" + keyedListener_KeyedProductItemListener +
                ", image_String=" + image_String +
                "}" +
                super.toString()
    }

    /**
     * Views come only from buildView, so any request for a layout resource fails.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * The row always takes the full width of a grid: with 3 spans it uses all 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Full bind: every field is pushed to the view. The !! on name, price and unit would throw if
     * any of them were null.
     */
    override fun bind(view: GoProductItemModelView) {
        view.setName(name_String!!)
        view.setIncrementEnabled(incrementEnabled_Boolean)
        view.setKeyedListener(keyedListener_KeyedProductItemListener)
        view.setIsDiscount(isDiscount_Boolean)
        view.setFavoriteClickListener(favoriteClickListener_KeyedClickListener)
        view.setPrice(price_String!!)
        view.setQuantity(quantity_String)
        view.setIsFavorite(isFavorite_Boolean)
        // Exactly one price setter runs, chosen by the last price setter called on the model. If
        // none was called, the view gets setRegularPrice with regularPrice_String.
        if (changedFlags.get(11)) {
            view.setRecommendedPrice(recommendedPrice_String)
        } else if (changedFlags.get(12)) {
            view.setDiscountPrice(discountPrice_String)
        } else if (changedFlags.get(13)) {
            view.setRegularPrice(regularPrice_String)
        } else {
            view.setRegularPrice(regularPrice_String)
        }
        view.setUnit(unit_String!!)
        view.setTag(tag_PromotionTag)
        view.setButtonPrice(buttonPrice_String)
        // Only one visibility setter runs: setQuantityWidgetVisible when bit 4 is set, otherwise
        // setButtonsVisible.
        if (changedFlags.get(4)) {
            view.setQuantityWidgetVisible(quantityWidgetVisible_Boolean)
        } else if (changedFlags.get(8)) {
            view.setButtonsVisible(buttonsVisible_Boolean)
        } else {
            view.setButtonsVisible(buttonsVisible_Boolean)
        }
        view.setImage(image_String)
    }

    /**
     * Partial bind for a view that last showed another model. If that model is of a different
     * type, the full bind runs. Otherwise each plain field is pushed only when it differs from the
     * previous model's value, so an unchanged row makes no view calls.
     */
    override fun bind(view: GoProductItemModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is GoProductItemModelViewModel_) {
            bind(view!!)
            return
        }
        val that = previouslyBoundModel as GoProductItemModelViewModel_?
        if (name_String != that!!.name_String) {
            view!!.setName(name_String!!)
        }
        if (incrementEnabled_Boolean != that.incrementEnabled_Boolean) {
            view!!.setIncrementEnabled(incrementEnabled_Boolean)
        }
        if (keyedListener_KeyedProductItemListener != that.keyedListener_KeyedProductItemListener) {
            view!!.setKeyedListener(keyedListener_KeyedProductItemListener)
        }
        if (isDiscount_Boolean != that.isDiscount_Boolean) {
            view!!.setIsDiscount(isDiscount_Boolean)
        }
        if (favoriteClickListener_KeyedClickListener != that.favoriteClickListener_KeyedClickListener) {
            view!!.setFavoriteClickListener(favoriteClickListener_KeyedClickListener)
        }
        if (price_String != that.price_String) {
            view!!.setPrice(price_String!!)
        }
        if (quantity_String != that.quantity_String) {
            view!!.setQuantity(quantity_String)
        }
        if (isFavorite_Boolean != that.isFavorite_Boolean) {
            view!!.setIsFavorite(isFavorite_Boolean)
        }
        // In the price group, a setter chosen now but not chosen before is always called, even
        // when the values are equal. For example, if the old model used recommendedPrice and this
        // one called discountPrice(null), setDiscountPrice(null) still runs although both discount
        // fields are null. When the same setter was chosen on both sides, it is called only if the
        // value changed.
        if (changedFlags.get(11)) {
            if (!(that.changedFlags.get(11))) {
                view!!.setRecommendedPrice(recommendedPrice_String)
            } else {
                if (recommendedPrice_String != that.recommendedPrice_String) {
                    view!!.setRecommendedPrice(recommendedPrice_String)
                }
            }
        } else if (changedFlags.get(12)) {
            if (!(that.changedFlags.get(12))) {
                view!!.setDiscountPrice(discountPrice_String)
            } else {
                if (discountPrice_String != that.discountPrice_String) {
                    view!!.setDiscountPrice(discountPrice_String)
                }
            }
        } else if (changedFlags.get(13)) {
            if (!(that.changedFlags.get(13))) {
                view!!.setRegularPrice(regularPrice_String)
            } else {
                if (regularPrice_String != that.regularPrice_String) {
                    view!!.setRegularPrice(regularPrice_String)
                }
            }
        } else {
            // If no price setter is chosen now but one was chosen before, the view is reset
            // through setRegularPrice with this model's regularPrice_String rather than left
            // showing the old model's price.
            if (that.changedFlags.get(11) || that.changedFlags.get(12) || that.changedFlags.get(13)) {
                view!!.setRegularPrice(regularPrice_String)
            }
        }
        if (unit_String != that.unit_String) {
            view!!.setUnit(unit_String!!)
        }
        if (tag_PromotionTag != that.tag_PromotionTag) {
            view!!.setTag(tag_PromotionTag)
        }
        if (buttonPrice_String != that.buttonPrice_String) {
            view!!.setButtonPrice(buttonPrice_String)
        }
        // The visibility group follows the same rules, with setButtonsVisible as the reset when
        // neither bit is set now but one was set before.
        if (changedFlags.get(4)) {
            if (!that.changedFlags.get(4)) {
                view!!.setQuantityWidgetVisible(quantityWidgetVisible_Boolean)
            } else {
                if (quantityWidgetVisible_Boolean != that.quantityWidgetVisible_Boolean) {
                    view!!.setQuantityWidgetVisible(quantityWidgetVisible_Boolean)
                }
            }
        } else if (changedFlags.get(8)) {
            if (!that.changedFlags.get(8)) {
                view!!.setButtonsVisible(buttonsVisible_Boolean)
            } else {
                if (buttonsVisible_Boolean != that.buttonsVisible_Boolean) {
                    view!!.setButtonsVisible(buttonsVisible_Boolean)
                }
            }
        } else {
            if (that.changedFlags.get(4) || that.changedFlags.get(8)) {
                view!!.setButtonsVisible(buttonsVisible_Boolean)
            }
        }
        if (image_String != that.image_String) {
            view!!.setImage(image_String)
        }
    }

    /**
     * Detaches both listeners from the recycled view. The other values stay on the view until the
     * next bind overwrites them.
     */
    override fun unbind(view: GoProductItemModelView) {
        view.setFavoriteClickListener(null)
        view.setKeyedListener(null)
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Each id overload calls the base id and returns this, so id calls chain with the fluent
     * setters.
     */
    override fun id(id: Long): EpoxyModel<GoProductItemModelView> {
        super.id(id)
        return this
    }

    /**
     * Visibility callbacks are ignored for this row.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: GoProductItemModelView) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GoProductItemModelView) {
    }

    /**
     * Runs after bind. The base check fails if the model no longer matches the state it had when
     * it was added, so calling a setter during bind is caught here.
     */
    override fun handlePostBind(view: GoProductItemModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The parameter is nullable, but null is rejected with IllegalArgumentException. Otherwise bit
     * 0 is set, which is the bit addTo requires for the name.
     */
    fun setName(name: String?): GoProductItemModelViewModel_ {
        if (name == null) {
            throw IllegalArgumentException("name cannot be null");
        } else {
            changedFlags.set(0);
            this.onMutation();
            this.name_String = name;
            return this
        }
    }

    /**
     * Same check as after bind, run just before the model is bound at the given adapter position.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: GoProductItemModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Same pattern as setName, using bit 6 for the unit.
     */
    fun setUnit(unit: String?): GoProductItemModelViewModel_ {
        if (unit == null) {
            throw IllegalArgumentException("unit cannot be null");
        } else {
            changedFlags.set(6);
            this.onMutation();
            this.unit_String = unit;
            return this
        }
    }

    /**
     * Makes discount the chosen price: sets bit 12, and clears bits 11 and 13 and nulls their
     * fields, so bind calls only setDiscountPrice. Null is accepted and still counts as the
     * choice.
     */
    fun setDiscountPrice(discountPrice: String?): GoProductItemModelViewModel_ {
        changedFlags.set(12);
        changedFlags.clear(11);
        recommendedPrice_String = null;
        changedFlags.clear(13);
        regularPrice_String = null;
        this.onMutation();
        this.discountPrice_String = discountPrice;
        return this
    }

    /**
     * Same pattern as setName, using bit 3 for the price.
     */
    fun setPrice(price: String?): GoProductItemModelViewModel_ {
        if (price == null) {
            throw IllegalArgumentException("price cannot be null");
        } else {
            changedFlags.set(3);
            this.onMutation();
            this.price_String = price;
            return this
        }
    }

    /**
     * Picks the quantity widget over the buttons: bit 4 is set, bit 8 is cleared and
     * buttonsVisible_Boolean is nulled. A null argument is stored and still counts as the choice.
     */
    fun setQuantityWidgetVisible(quantityWidgetVisible: Boolean?): GoProductItemModelViewModel_ {
        changedFlags.set(4);
        changedFlags.clear(8);
        buttonsVisible_Boolean = null;
        this.onMutation();
        this.quantityWidgetVisible_Boolean = quantityWidgetVisible;
        return this
    }

    /**
     * Makes regular price the chosen price, clearing bits 11 and 12 and nulling the recommended
     * and discount fields.
     */
    fun setRegularPrice(regularPrice: String?): GoProductItemModelViewModel_ {
        changedFlags.set(13);
        changedFlags.clear(11);
        recommendedPrice_String = null;
        changedFlags.clear(12);
        discountPrice_String = null;
        this.onMutation();
        this.regularPrice_String = regularPrice;
        return this
    }

    /**
     * Creates the row view with the parent's context and gives it full width, a height that wraps
     * its content, and margin-capable layout params.
     */
    override fun buildView(parent: ViewGroup) : View {
        val view : View = GoProductItemModelView(parent.getContext());
        view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    override fun id(key: CharSequence?): GoProductItemModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): GoProductItemModelViewModel_ {
        super.id(*ids)
        return this
    }

    /**
     * name, price and unit take non-null values and forward to the checking setters. Each must be
     * called at least once before addTo.
     */
    fun name(name: String): GoProductItemModelViewModel_ {
        setName(name)
        return this
    }

    /**
     * Setters like this one set no bit. Their value reaches the view on every full bind, null
     * included, and the partial bind compares it with the previous model's value.
     */
    fun tag(tag: PromotionTag?): GoProductItemModelViewModel_ {
        onMutation()
        this.tag_PromotionTag = tag
        return this
    }

    fun quantity(quantity: String?): GoProductItemModelViewModel_ {
        onMutation()
        this.quantity_String = quantity
        return this
    }

    fun price(price: String): GoProductItemModelViewModel_ {
        setPrice(price)
        return this
    }

    fun quantityWidgetVisible(quantityWidgetVisible: Boolean?): GoProductItemModelViewModel_ {
        setQuantityWidgetVisible(quantityWidgetVisible)
        return this
    }

    fun incrementEnabled(incrementEnabled: Boolean): GoProductItemModelViewModel_ {
        onMutation()
        this.incrementEnabled_Boolean = incrementEnabled
        return this
    }

    fun unit(unit: String): GoProductItemModelViewModel_ {
        setUnit(unit)
        return this
    }

    fun buttonPrice(buttonPrice: String?): GoProductItemModelViewModel_ {
        onMutation()
        this.buttonPrice_String = buttonPrice
        return this
    }

    /**
     * The inverse of setQuantityWidgetVisible: bit 8 is set, bit 4 is cleared and
     * quantityWidgetVisible_Boolean is nulled.
     */
    fun buttonsVisible(buttonsVisible: Boolean?): GoProductItemModelViewModel_ {
        onMutation()
        changedFlags.set(8)
        changedFlags.clear(4)
        quantityWidgetVisible_Boolean = null
        this.buttonsVisible_Boolean = buttonsVisible
        return this
    }

    fun isDiscount(isDiscount: Boolean): GoProductItemModelViewModel_ {
        onMutation()
        this.isDiscount_Boolean = isDiscount
        return this
    }

    fun isFavorite(isFavorite: Boolean?): GoProductItemModelViewModel_ {
        onMutation()
        this.isFavorite_Boolean = isFavorite
        return this
    }

    /**
     * Chooses the recommended price the same way setDiscountPrice chooses discount, clearing bits
     * 12 and 13 and nulling their fields.
     */
    fun recommendedPrice(recommendedPrice: String?): GoProductItemModelViewModel_ {
        onMutation()
        changedFlags.set(11)
        changedFlags.clear(12)
        discountPrice_String = null
        changedFlags.clear(13)
        regularPrice_String = null
        this.recommendedPrice_String = recommendedPrice
        return this
    }

    fun discountPrice(discountPrice: String?): GoProductItemModelViewModel_ {
        setDiscountPrice(discountPrice)
        return this
    }

    fun regularPrice(regularPrice: String?): GoProductItemModelViewModel_ {
        setRegularPrice(regularPrice)
        return this
    }

    /**
     * Stored listeners take part in equals and hashCode, and unbind clears them from the view.
     */
    fun favoriteClickListener(favoriteClickListener: KeyedClickListener?): GoProductItemModelViewModel_ {
        onMutation()
        this.favoriteClickListener_KeyedClickListener = favoriteClickListener
        return this
    }

    fun keyedListener(keyedListener: KeyedProductItemListener?): GoProductItemModelViewModel_ {
        onMutation()
        this.keyedListener_KeyedProductItemListener = keyedListener
        return this
    }

    fun image(image: String?): GoProductItemModelViewModel_ {
        onMutation()
        this.image_String = image
        return this
    }
}
