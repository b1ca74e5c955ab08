/*
 * Binds one shopping-cart row in an Epoxy list: product image, title, prices, a quantity counter,
 * a pieces/weight toggle, a swipe-to-reveal menu and an overload notice. On each bind, the model's
 * attributes are pushed into the Holder's view binding. The Holder wires its click, counter,
 * toggle and swipe callbacks once in bindView and forwards them to whichever
 * ShoppingCartItemListener the latest bind stored. Swipe state is driven from the model, and the
 * Holder's isClosingFromModel flag keeps an animated close started by the model from being
 * reported as a user deselection. On screens 720 pixels wide or narrower, bind also re-anchors the
 * counter and action container with a default margin.
 */
package go.shoppingcart.list.itemview

import android.graphics.Paint
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.ui.core.views.CounterListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewShoppingCartModelBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SwipeMenuVisible
import timber.log.Timber

@EpoxyModelClass
abstract class GoShoppingCartItemView :
    EpoxyModelWithHolder<GoShoppingCartItemView.Holder>() {

    @EpoxyAttribute @JvmField var imageUrl: String? = null
    @EpoxyAttribute @JvmField var unitType: ProductUnitType? = null

    @EpoxyAttribute @JvmField var title: String? = null
    @EpoxyAttribute @JvmField var caption: String? = null
    @EpoxyAttribute @JvmField var originalPrice: String? = null
    @EpoxyAttribute @JvmField var subtitle: String? = null

    @EpoxyAttribute @JvmField var maxTextLength: Int = 0
    @EpoxyAttribute @JvmField var text: String? = null
    @EpoxyAttribute @JvmField var plusButtonEnabled: Boolean = false

    @EpoxyAttribute @JvmField var overloadText: String? = null
    /**
     * Null closes the menu instantly, isVisible opens it instantly, and otherwise it closes with
     * or without animation according to closeAnimation.
     */
    @EpoxyAttribute @JvmField var swipeMenuVisible: SwipeMenuVisible? = null

    /**
     * Copied into holder.listener during bind, so callbacks wired once in bindView reach the
     * current row's listener.
     */
    @EpoxyAttribute @JvmField var listener: ShoppingCartEpoxyController.KeyedProductListener? = null
    @EpoxyAttribute @JvmField var showWeightToggle: Boolean = false

    override fun getDefaultLayout() = R.layout.go_view_shopping_cart_model

    override fun bind(holder: Holder) {

        holder.binding.itemShoppingCartPiecesWeightToggle.isVisible = showWeightToggle
        // The title gets one line fewer when the toggle takes space: 2 lines with the toggle, 3
        // without.
        holder.binding.itemShoppingCartTitle.maxLines = if (showWeightToggle) 2 else 3

        Picasso.get()
            .load(imageUrl)
            .transform(ResizeTransformation())
            .placeholder(R.drawable.ic_go_placeholder)
            .into(
                holder.binding.itemShoppingCartImage,
                object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {
                        Timber.e(e)
                    }
                }
            )

        with(holder.binding.itemShoppingCartCounter) {
            setMaxTextLength(this@GoShoppingCartItemView.maxTextLength)
            setText(this@GoShoppingCartItemView.text)
            setPlusButtonEnabled(this@GoShoppingCartItemView.plusButtonEnabled)
        }

        holder.binding.itemShoppingCartTitle.text = title
        holder.binding.itemShoppingCartCaption.text = caption

        with(holder.binding.itemShoppingCartTotal) {
            // A non-null originalPrice is shown struck through; null hides the view.
            if (originalPrice != null) {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                isVisible = true
                text = originalPrice
            } else {
                isVisible = false
            }
        }

        holder.binding.itemShoppingCartSubtitle.text = subtitle

        val swipeRevealState = swipeMenuVisible
        with(holder.binding.itemShoppingCartSwipeLayout) {
            // The listener is detached while the state is applied, so an instant open or close
            // here reaches no callback.
            setSwipeListener(null)
            // Only an animated model close needs the flag, because its onClosed fires after the
            // listener is reattached. For example, isVisible false with closeAnimation true sets
            // it to true, and that later onClosed is swallowed.
            holder.isClosingFromModel = swipeRevealState != null && !swipeRevealState.isVisible && swipeRevealState.closeAnimation
            when {
                swipeRevealState == null -> close(false)
                swipeRevealState.isVisible -> open(false)
                else -> close(swipeRevealState.closeAnimation)
            }
            setSwipeListener(holder.swipeListener)
        }

        val unitType = unitType

        // The toggle listener is cleared before isChecked is set, so restoring the state on bind
        // does not emit onEnabledChanged.
        holder.binding.itemShoppingCartPiecesWeightToggle.setOnCheckedChangeListener(
            null as CompoundButton.OnCheckedChangeListener?
        )
        // A null unitType or any unit other than PIECES leaves the toggle unchecked.
        val isPieceUnit = unitType == ProductUnitType.PIECES
        holder.binding.itemShoppingCartPiecesWeightToggle.isChecked = isPieceUnit
        // This replaces the listener set in bindView. It reads holder.listener when it fires, so
        // the assignment below still takes effect.
        holder.binding.itemShoppingCartPiecesWeightToggle.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { _, _ ->
                if (holder.binding.itemShoppingCartPiecesWeightToggle.isChecked) {
                    holder.listener?.onEnabledChanged(true)
                } else {
                    holder.listener?.onEnabledChanged(false)
                }
            }
        )

        // Assigned only after the toggle state is restored, so that restore cannot report through
        // a listener from a previous binding.
        holder.listener = listener


        with(holder.binding.itemShoppingCartButtonContainer) {
            // Centers the button container vertically in the content view, once both are laid
            // out. For example, content 200 and container 80 give y = 60.
            post {
                val centeredYAxis = (holder.binding.itemShoppingCartContent.height - height) / 2
                y = centeredYAxis.toFloat()
            }
        }

        // Narrow screens (width 720 px or less) get tighter horizontal anchoring of the counter
        // and action container.
        if (holder.binding.itemShoppingCartSwipeLayout.resources.displayMetrics.widthPixels <= 720) {


            // getDimension returns pixels as a float, and toInt truncates it.
            val richContentOffset =
                holder.binding.itemShoppingCartSwipeLayout.resources.getDimension(R.dimen.margin_default).toInt()

            ConstraintSet().apply {
                // Cloning starts from the layout's current constraints, so only the two
                // connections below change.
                clone(holder.binding.itemShoppingCartContent)
                connect(
                    R.id.itemShoppingCartCounter,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    richContentOffset
                )
                connect(
                    R.id.actionContainer,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    richContentOffset
                )
                holder.binding.itemShoppingCartContent.setConstraintSet(this)
            }
        }

        // A null overloadText hides the indicator.
        with(holder.binding.overloadTextIndicator) {
            isVisible = overloadText != null
            text = overloadText
        }
    }

    class Holder : EpoxyHolder() {

        /**
         * Set in bindView, so bind must not run before bindView has.
         */
        lateinit var binding: GoViewShoppingCartModelBinding
        @JvmField
        var listener: ShoppingCartItemListener? = null

        /**
         * Set while a close asked by the model animates, so its end is not reported as a user's.
         */
        var isClosingFromModel = false

        /**
         * Turns swipe open and close into selection changes, except for a close that the model
         * itself animated.
         */
        val swipeListener = object : SwipeRevealLayout.SimpleSwipeListener() {
            override fun onClosed(view: SwipeRevealLayout) {
                // Swallows exactly one onClosed and clears the flag, so later user closes are
                // reported again.
                if (isClosingFromModel) {
                    isClosingFromModel = false
                    return
                }
                listener?.onSelectionChanged(false)
            }

            override fun onOpened(view: SwipeRevealLayout) {
                // An open clears the flag, so an interrupted model close cannot swallow the next
                // user close.
                isClosingFromModel = false
                listener?.onSelectionChanged(true)
            }
        }

        override fun bindView(itemView: View) {
            binding = GoViewShoppingCartModelBinding.bind(itemView)
            itemView.setBackgroundResource(R.color.shopping_cart_item_background)

            // Reports the container's enabled state as the new selection value.
            binding.itemShoppingCartButtonContainer.setOnClickListener {
                listener?.onSelectionChanged(it.isEnabled)
            }

            // Maps counter events onto the listener: plus goes to onItemClick, text changes go to
            // onCouponSubmit, and minus goes to onCheckoutClick.
            binding.itemShoppingCartCounter.counterListener = object : CounterListener {

                override fun onPlusClicked() {
                    listener?.onItemClick()
                }

                override fun onTextChanged(text: String) {
                    listener?.onCouponSubmit(text)
                }

                override fun onMinusClicked() {
                    listener?.onCheckoutClick()
                }
            }

            // Initial toggle wiring. Each bind replaces it with a listener that first restores the
            // checked state silently.
            with(binding.itemShoppingCartPiecesWeightToggle) {
                setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { _, _ ->
                        if (isChecked) {
                            listener?.onEnabledChanged(true)
                        } else {
                            listener?.onEnabledChanged(false)
                        }
                    }
                )
            }
            // The same listener instance that bind detaches and reattaches around its programmatic
            // open and close.
            binding.itemShoppingCartSwipeLayout.setSwipeListener(swipeListener)
        }
    }
}
