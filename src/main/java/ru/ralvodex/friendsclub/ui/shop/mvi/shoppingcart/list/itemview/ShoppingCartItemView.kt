/*
 * Epoxy model for one shopping-cart row. bind copies the model's attributes into views reached
 * through a binding that the Holder builds by hand, then passes the swipe state and unit type to
 * Holder helpers. The Holder wires each view event once in bindView to whatever listener the
 * latest bind stored, so a recycled row reports to its current model. Two Holder flags,
 * isBindingUnitType and isClosingFromModel, keep state pushed from the model from being echoed
 * back as user actions.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch
import ru.ralvodex.friendsclub.ui.core.views.CounterListener
import ru.ralvodex.friendsclub.ui.core.views.CounterView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemShoppingCartBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController
import timber.log.Timber

@EpoxyModelClass
abstract class ShoppingCartItemView : EpoxyModelWithHolder<ShoppingCartItemView.Holder>() {

    @EpoxyAttribute
    @JvmField
    var imageUrl: String? = null

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var weightText: String? = null

    @EpoxyAttribute
    @JvmField
    var discountVisible: Boolean = false

    @EpoxyAttribute
    @JvmField
    var totalPrice: String? = null

    @EpoxyAttribute
    @JvmField
    var originalPrice: String? = null

    @EpoxyAttribute
    @JvmField
    var unitType: ProductUnitType? = null

    @EpoxyAttribute
    @JvmField
    var badgeText: String? = null

    @EpoxyAttribute
    @JvmField
    var counterText: String? = null

    @EpoxyAttribute
    @JvmField
    var maxTextLength: Int = 0

    @EpoxyAttribute
    @JvmField
    var plusButtonEnabled: Boolean = false

    /**
     * bindSwipeMenuVisible treats null like a closed menu with no animation.
     */
    @EpoxyAttribute
    @JvmField
    var swipeMenuVisible: SwipeMenuVisible? = null

    /**
     * Shows or hides the unit toggle and the description, and together with description decides
     * the title's line limit.
     */
    @EpoxyAttribute
    @JvmField
    var expanded: Boolean = false

    @EpoxyAttribute
    @JvmField
    var description: String? = null

    /**
     * Stored on the Holder at each bind; the Holder's view callbacks read it only when an event
     * fires.
     */
    @EpoxyAttribute
    @JvmField
    var keyedProductListener: ShoppingCartEpoxyController.KeyedProductListener? = null

    /**
     * Every attribute is written on each call, since a holder is reused across models; order
     * matters where a later line overrides an earlier one, as with the title's maxLines.
     */
    override fun bind(holder: Holder) {
        holder.binding.itemShoppingCartTitle.text = title

        holder.binding.itemShoppingCartPiecesWeightToggle.visibility = if (expanded) View.VISIBLE else View.GONE
        // A collapsed row gets a new value a few lines below, so the 2 only takes effect when the
        // row is expanded.
        holder.binding.itemShoppingCartTitle.maxLines = if (expanded) 2 else 3

        holder.binding.itemShoppingCartDescription.text = description
        holder.binding.itemShoppingCartDescription.visibility = if (expanded) View.VISIBLE else View.GONE
        // A collapsed row with no description gets one more title line: a null description gives 4
        // lines, any other value gives 3.
        if (!expanded) holder.binding.itemShoppingCartTitle.maxLines = if (description == null) 4 else 3

        holder.binding.itemShoppingCartAmount.text = weightText

        // A non-null originalPrice is shown struck through beside totalPrice; the flag is OR-ed in
        // so the view's other paint flags are kept.
        if (originalPrice != null) {
            holder.binding.itemShoppingCartTotal.paintFlags =
                holder.binding.itemShoppingCartTotal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.binding.itemShoppingCartTotal.visibility = View.VISIBLE
            holder.binding.itemShoppingCartTotal.text = originalPrice
        } else {
            holder.binding.itemShoppingCartTotal.visibility = View.GONE
        }
        holder.binding.itemShoppingCartPrice.text = totalPrice
        holder.binding.itemShoppingCartCounter.setMaxTextLength(maxTextLength)
        holder.binding.itemShoppingCartCounter.setText(counterText)
        holder.binding.itemShoppingCartCounter.setPlusButtonEnabled(plusButtonEnabled)

        // Both helpers suppress their own change callbacks, so restoring model state is not
        // reported as a user action.
        holder.bindSwipeMenuVisible(swipeMenuVisible)
        holder.bindUnitType(unitType)
        holder.binding.itemShoppingCartDiscountIcon.visibility = if (discountVisible) View.VISIBLE else View.GONE
        // View events always go through this field, so replacing it here sends a recycled row's
        // events to the new model's listener.
        holder.listener = keyedProductListener

        holder.binding.itemShoppingCartBadge.run {
            // A null badgeText hides the badge; any non-null text shows it.
            visibility = if (badgeText != null) View.VISIBLE else View.GONE
            text = badgeText
        }

        // Centre the swipe menu button vertically against the item content
        holder.binding.itemShoppingCartContent.post {
            // Posted so it runs after layout, once both heights are measured. For example, a 201
            // px container and an 80 px button give (201 - 80) / 2 = 60 with integer division, so
            // y becomes 60.0.
            val imageHeight = holder.binding.itemShoppingCartDelete.height
            val containerHeight = holder.binding.itemShoppingCartContent.height
            holder.binding.itemShoppingCartDelete.y = ((containerHeight - imageHeight) / 2).toFloat()
        }

        // On screens 720 px wide or less, the toggle switches to compact mode, and the counter and
        // total price are pinned to the parent's start and end edges with the same margin.
        if (holder.binding.itemShoppingCartPiecesWeightToggle.context.resources.displayMetrics.widthPixels <= 720) {
            holder.binding.itemShoppingCartPiecesWeightToggle.setCompactMode(true)

            val horizontalPadding = holder.binding
                .itemShoppingCartPiecesWeightToggle
                .resources
                .getDimension(2131165362)
                .toInt()

            // Cloned from the current layout so only the two connections below change before the
            // set is applied back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.binding.itemShoppingCartContent)
            constraintSet.connect(R.id.shopping_cart_item_view_counter, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalPadding)
            constraintSet.connect(R.id.shopping_cart_item_view_total_price, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalPadding)
            holder.binding.itemShoppingCartContent.setConstraintSet(constraintSet)
        }

        // The image is resized by ResizeTransformation, and one drawable serves as both
        // placeholder and error image; a failure is only logged.
        Picasso.get()
            .load(imageUrl)
            .transform(ResizeTransformation())
            .placeholder(2131231618)
            .error(2131231618)
            .into(holder.binding.itemShoppingCartImage, object : Callback {
                override fun onSuccess() {
                    // no-op
                }

                override fun onError(e: Exception) {
                    Timber.e(e)
                }
            })
    }

    /**
     * Owns the binding and current listener for one row view; bindView runs once per view, while
     * the bind helpers run on every model bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    class Holder : EpoxyHolder() {
        lateinit var binding: ItemShoppingCartBinding
        @JvmField
        var listener: ShoppingCartItemListener? = null

        /**
         * Looks up every child by ID and throws NullPointerException naming the first one missing,
         * then builds the binding and attaches all view listeners a single time.
         */
        override fun bindView(itemView: View) {
            fun missingView(id: Int): Nothing {
                val resourceName = itemView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            // The barrier and divider are only checked for presence and are not passed into the
            // binding.
            if (ViewBindings.findChildViewById<Barrier>(itemView, R.id.shopping_cart_item_view_barrier) == null) {
                missingView(R.id.shopping_cart_item_view_barrier)
            }
            if (ViewBindings.findChildViewById<View>(itemView, R.id.shopping_cart_item_view_divider) == null) {
                missingView(R.id.shopping_cart_item_view_divider)
            }
            val amount = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.shopping_cart_item_view_amount)
                ?: missingView(R.id.shopping_cart_item_view_amount)
            val counter = ViewBindings.findChildViewById<CounterView>(itemView, R.id.shopping_cart_item_view_counter)
                ?: missingView(R.id.shopping_cart_item_view_counter)
            val delete = ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.shopping_cart_item_view_delete)
                ?: missingView(R.id.shopping_cart_item_view_delete)
            val description = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.shopping_cart_item_view_description)
                ?: missingView(R.id.shopping_cart_item_view_description)
            val discountIcon = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.shopping_cart_item_view_discount_icon)
                ?: missingView(R.id.shopping_cart_item_view_discount_icon)
            val image = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.shopping_cart_item_view_image)
                ?: missingView(R.id.shopping_cart_item_view_image)
            val title = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.shopping_cart_item_view_title)
                ?: missingView(R.id.shopping_cart_item_view_title)
            val content = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.shopping_cart_item_view_content)
                ?: missingView(R.id.shopping_cart_item_view_content)
            val unitSwitch = ViewBindings.findChildViewById<StyledSwitch>(itemView, R.id.shopping_cart_item_view_unit_switch)
                ?: missingView(R.id.shopping_cart_item_view_unit_switch)
            // The root must be a SwipeRevealLayout; it fills both the root slot and the
            // swipe-layout slot of the binding.
            val swipeLayout = itemView as SwipeRevealLayout
            val total = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.shopping_cart_item_view_old_price)
                ?: missingView(R.id.shopping_cart_item_view_old_price)
            val price = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.shopping_cart_item_view_price)
                ?: missingView(R.id.shopping_cart_item_view_price)
            val badge = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.shopping_cart_item_view_badge)
                ?: missingView(R.id.shopping_cart_item_view_badge)
            binding = ItemShoppingCartBinding(
                swipeLayout,
                amount,
                counter,
                delete,
                description,
                discountIcon,
                image,
                title,
                content,
                unitSwitch,
                swipeLayout,
                total,
                price,
                badge
            )
            itemView.setBackgroundResource(2131099719)

            // These handlers read listener when an event fires, so they need no reattaching when
            // the model changes.
            binding.itemShoppingCartDelete.setOnClickListener { listener?.onDeleteClick() }
            // Counter events map to listener methods: a text change goes to onCouponSubmit with
            // the new text, plus goes to onItemClick and minus goes to onCheckoutClick.
            binding.itemShoppingCartCounter.counterListener = object : CounterListener {
                override fun onTextChanged(text: String) {
                    listener?.onCouponSubmit(text)
                }

                override fun onPlusClicked() {
                    listener?.onItemClick()
                }

                override fun onMinusClicked() {
                    listener?.onCheckoutClick()
                }
            }
            binding.itemShoppingCartPiecesWeightToggle.setOnCheckedChangeListener(cartItemCheckedListener())
            // Set here so a fresh view reports swipes before bindSwipeMenuVisible first runs; that
            // method later detaches and reattaches this same object.
            binding.itemShoppingCartSwipeLayout.setSwipeListener(swipeRevealListener)
        }

        /**
         * Set while the model's unit type is applied, so restoring model state is not reported
         * back as a user choice.
         */
        private var isBindingUnitType = false

        /**
         * Checked means pieces, so null or any type other than PIECES leaves the toggle unchecked.
         * The flag is raised around setChecked so that cartItemCheckedListener drops any change it
         * triggers.
         */
        fun bindUnitType(unitType: ProductUnitType?) {
            isBindingUnitType = true
            val isPiece = unitType == ProductUnitType.PIECES
            binding.itemShoppingCartPiecesWeightToggle.setChecked(isPiece)
            isBindingUnitType = false
        }

        /**
         * True while an animated close started by the model is pending, so its onClosed is
         * swallowed instead of reported as the user deselecting the row.
         */
        private var isClosingFromModel = false

        /**
         * Opens without animation, or closes with closeAnimation, while the swipe listener is
         * detached. For example, (false, true) sets the flag and starts an animated close; when
         * the close ends after the listener is back, onClosed sees the flag, clears it and reports
         * nothing. With (false, false) or null, the close is immediate and the flag stays false.
         */
        fun bindSwipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?) {
            val swipeRevealLayout = binding.itemShoppingCartSwipeLayout

            swipeRevealLayout.setSwipeListener(null)
            isClosingFromModel = swipeMenuVisible?.isVisible != true && swipeMenuVisible?.closeAnimation == true
            if (swipeMenuVisible?.isVisible == true) {
                swipeRevealLayout.open(false)
            } else {
                swipeRevealLayout.close(swipeMenuVisible?.closeAnimation ?: false)
            }
            swipeRevealLayout.setSwipeListener(swipeRevealListener)
        }

        private val swipeRevealListener = object : SwipeRevealLayout.SimpleSwipeListener() {
            override fun onClosed(view: SwipeRevealLayout) {
                if (isClosingFromModel) {
                    isClosingFromModel = false
                    return
                }
                listener?.onSelectionChanged(false)
            }

            override fun onOpened(view: SwipeRevealLayout) {
                // Opening clears any pending model-close flag, so a later close by the user is
                // reported normally.
                isClosingFromModel = false
                listener?.onSelectionChanged(true)
            }
        }

        /**
         * Checked means pieces and unchecked weight; the change is reported as the row's unit
         * change. Each call returns a new instance.
         */
        fun cartItemCheckedListener(): (Boolean) -> Unit = { isPiece ->
            if (!isBindingUnitType) {
                listener?.onEnabledChanged(isPiece)
            }
        }
    }

    /**
     * Epoxy inflates this layout for the row; its root must be a SwipeRevealLayout for the cast in
     * bindView to succeed.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.item_shopping_cart
    }
}
