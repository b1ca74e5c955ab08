/*
 * Renders one order card as a ConstraintLayout that Epoxy drives through annotated setters. The
 * constructor inflates the layout into itself and looks up each child by id. It throws if any
 * child is absent, then wraps the children in the view binding and applies the card background,
 * tint and padding. After that, each setter updates one part of the card when Epoxy binds a model.
 * Because views are recycled, each setter handles both the present and the absent case, so no
 * value from a previous order stays visible.
 */
package go.order.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderModelViewBinding

@ModelView
class GoOrderModelView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Assigned once in init, after every view has been verified. defaultStatusColors reads it, so
     * that property must stay declared below the init block.
     */
    private val binding: GoOrderModelViewBinding

    init {
        // inflate attaches the layout's children directly to this view, so the lookups below
        // search this view's own children.
        inflate(context, R.layout.go_order_model_view, this)
        val firstEvaluationValue: MaterialTextView? =
            ViewBindings.findChildViewById(this, R.id.firstEvaluationValue)
        val secondEvaluationValue: MaterialTextView? =
            ViewBindings.findChildViewById(this, R.id.secondEvaluationValue)
        val delivery: MaterialTextView? = ViewBindings.findChildViewById(this, R.id.delivery)
        val evaluation: Group? = ViewBindings.findChildViewById(this, R.id.evaluation)
        val serviceIcon: AppCompatImageView? = ViewBindings.findChildViewById(this, R.id.serviceIcon)
        val creationDate: MaterialTextView? = ViewBindings.findChildViewById(this, R.id.creationDate)
        val number: MaterialTextView? = ViewBindings.findChildViewById(this, R.id.number)
        val payButton: ProgressButton? = ViewBindings.findChildViewById(this, R.id.payButton)
        val rateButton: ProgressButton? = ViewBindings.findChildViewById(this, R.id.rateButton)
        val statusTitle: MaterialTextView? = ViewBindings.findChildViewById(this, R.id.statusTitle)
        val statusValue: MaterialTextView? = ViewBindings.findChildViewById(this, R.id.statusValue)
        // Every view of the layout is required; the first one missing is reported
        val missingId = when {
            // The order of checks decides which id is reported when several are missing. Titles
            // and dividers are only checked for presence and are not kept in the binding.
            firstEvaluationValue == null -> R.id.firstEvaluationValue
            ViewBindings.findChildViewById<MaterialTextView>(this, R.id.firstEvaluationTitle) == null ->
                R.id.firstEvaluationTitle
            secondEvaluationValue == null -> R.id.secondEvaluationValue
            ViewBindings.findChildViewById<MaterialTextView>(this, R.id.secondEvaluationTitle) == null ->
                R.id.secondEvaluationTitle
            ViewBindings.findChildViewById<MaterialTextView>(this, R.id.deliveryTitle) == null ->
                R.id.deliveryTitle
            delivery == null -> R.id.delivery
            ViewBindings.findChildViewById<View>(this, R.id.firstDivider) == null -> R.id.firstDivider
            ViewBindings.findChildViewById<View>(this, R.id.secondDivider) == null -> R.id.secondDivider
            evaluation == null -> R.id.evaluation
            serviceIcon == null -> R.id.serviceIcon
            creationDate == null -> R.id.creationDate
            number == null -> R.id.number
            payButton == null -> R.id.payButton
            rateButton == null -> R.id.rateButton
            statusTitle == null -> R.id.statusTitle
            statusValue == null -> R.id.statusValue
            else -> null
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // exception message.
        if (missingId != null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // None of the !! below can throw, because each value passed was checked for null in the
        // when above.
        binding = GoOrderModelViewBinding(
            this,
            firstEvaluationValue!!,
            secondEvaluationValue!!,
            delivery!!,
            evaluation!!,
            serviceIcon!!,
            creationDate!!,
            number!!,
            payButton!!,
            rateButton!!,
            statusTitle!!,
            statusValue!!
        )
        // The card drawable is tinted with the backgroundPrimary color, and the margin dimension
        // is applied as padding on all four sides.
        setBackgroundResource(R.drawable.ic_go_simple_card_container)
        backgroundTintList = ColorStateList.valueOf(contextColor(context, R.color.backgroundPrimary))
        val padding = resources.getDimensionPixelSize(R.dimen.margin)
        setPadding(padding, padding, padding, padding)
    }

    // Text colors of the status value as inflated, used when an order has no status color.
    private val defaultStatusColors: ColorStateList = binding.statusValue.textColors

    @ModelProp
    fun setCreationDate(creationDate: String) {
        binding.creationDate.text = creationDate
    }

    @ModelProp
    fun setDelivery(delivery: String) {
        binding.delivery.text = delivery
    }

    @ModelProp
    fun setEvaluation(evaluation: Pair<Int, Int>?) {
        // evaluation is a Group, so its visibility toggles every view it references at once. A
        // null pair hides them and leaves the previous numbers in place, unseen.
        binding.evaluation.visibility = when (evaluation) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        if (evaluation != null) {
            // For example, Pair(4, 5) shows 4 in the first value view and 5 in the second.
            binding.firstEvaluationValue.text = evaluation.first.toString()
            binding.secondEvaluationValue.text = evaluation.second.toString()
        }
    }

    @ModelProp
    fun setOrderNumber(orderNumber: String) {
        binding.number.text = orderNumber
    }

    /**
     * As a callback prop, the listener may arrive as null, which removes the pay button's click
     * handling.
     */
    @CallbackProp
    fun setPayButtonListener(listener: View.OnClickListener?) {
        binding.payButton.setOnClickListener(listener)
    }

    @ModelProp
    fun setPayButtonVisible(isVisible: Boolean) {
        binding.payButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @CallbackProp
    fun setRateButtonListener(listener: View.OnClickListener?) {
        binding.rateButton.setOnClickListener(listener)
    }

    @ModelProp
    fun setRateButtonVisible(isVisible: Boolean) {
        binding.rateButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @ModelProp
    fun setService(shopId: MarketPlaceService.ServiceId) {
        // Only ServiceId.go gets its own icon; every other service id falls back to the generic
        // shop icon.
        val iconRes = when (shopId) {
            MarketPlaceService.ServiceId.go -> R.drawable.ic_go_service_30
            else -> R.drawable.ic_shop_30
        }
        binding.serviceIcon.setImageResource(iconRes)
    }

    @ModelProp
    fun setStatus(status: String) {
        binding.statusValue.text = status
    }

    @ModelProp
    fun setStatusColor(color: Int?) {
        // Null restores the colors captured at inflation, so a recycled card never keeps another
        // order's status color.
        if (color != null) {
            binding.statusValue.setTextColor(color)
        } else {
            binding.statusValue.setTextColor(defaultStatusColors)
        }
    }

    @ModelProp
    fun setStatusVisible(isVisible: Boolean) {
        binding.statusValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The title and value are hidden together, so the label never shows without a status
        // beside it.
        binding.statusTitle.visibility = if (isVisible) VISIBLE else View.GONE
    }

    @ModelProp
    fun setClickListener(listener: View.OnClickListener?) {
        // The listener is set on the whole card, so taps that the buttons do not consume reach it.
        setOnClickListener(listener)
    }
}
