/*
 * Renders one card in an Epoxy list. The init block inflates CardLayoutBinding into this view,
 * sets a minimum height and applies the enabled background. After that, each @ModelProp or
 * @CallbackProp setter pushes one value into one bound child view. The setters share no state
 * beyond the binding, so their order does not matter, except that setCardEnabled and the init
 * block both write the root background. The two setClientStatus overloads switch the status view
 * between text and a leading drawable, and each clears what the other set.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import ru.ralvodex.base.ui.core.util.splitIntoGroupsOfFour
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardLayoutBinding
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat

@ModelView
class CardModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set in the init block during construction, so it is ready before Epoxy can call any setter.
     */
    private val binding: CardLayoutBinding

    @ModelProp
    fun setCardInfoVisibility(cardInfoVisibility: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
        binding.cardInfoButton.setVisibility(if (cardInfoVisibility) VISIBLE else View.GONE)
    }

    @CallbackProp
    fun setCardInfoButtonClickListener(listener: View.OnClickListener?) {
        binding.cardInfoButton.setOnClickListener(listener)
    }

    @CallbackProp
    fun setCardClickListener(listener: View.OnClickListener?) {
        // The listener goes on the whole card view rather than a child, so taps on the card body
        // reach it; passing null removes the listener.
        super.setOnClickListener(listener)
    }

    @ModelProp
    fun setStatusAlpha(alpha: Float?) {
        // Null means fully opaque, so a model without an alpha resets a recycled view.
        binding.clientStatus.setAlpha(alpha ?: 1f)
    }

    @ModelProp
    fun setCardLogo(@DrawableRes cardLogo: Int?) {
        // Null hides the logo but leaves the previous image set on the hidden view.
        binding.cardLogo.setVisibility(if (cardLogo != null) VISIBLE else GONE)
        if (cardLogo != null) binding.cardLogo.setImageResource(cardLogo)
    }

    @ModelProp
    fun setClientStatus(status: String) {
        binding.clientStatus.text = status
        // Clears any drawable left by the Int overload, because a recycled view may have shown an
        // icon status before.
        binding.clientStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    @ModelProp
    fun setClientStatus(@DrawableRes userStatus: Int) {
        // Clears text left by the String overload so that only the drawable shows.
        binding.clientStatus.text = null
        binding.clientStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, userStatus), null, null, null)
    }

    @ModelProp
    fun setClientStatusUpdatePaddingLeft(@DimenRes dimenPaddingLeft: Int?) {
        // Despite the name, this changes the left margin, not padding. Null leaves the existing
        // margin untouched, so a recycled view keeps whatever margin an earlier model set.
        if (dimenPaddingLeft != null) {
            val lp = binding.clientStatus.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                    resources.getDimensionPixelSize(dimenPaddingLeft), lp.topMargin, lp.rightMargin, lp.bottomMargin
            )
        }
    }

    @ModelProp
    fun setBalance(balance: String) {
        // Dots become commas so that "12.50" and "12,50" are handled the same way.
        val text = balance.replace('.', ',')
        // Paint the part after the comma (kopecks) with a separate color
        val commaPosition = text.indexOfAny(charArrayOf(','))
        val spannable = SpannableString(text)
        // For example, "1234,50" has length 7 with the comma at 4; since 6 > 4, indices 5 to 7
        // ("50") turn grey. "1234," fails because 4 > 4 is false, and a missing comma gives -1, so
        // neither is coloured.
        if (commaPosition >= 0 && spannable.length - 1 > commaPosition) {
            val falseColor = context.getColorCompat(R.color.grey_50)
            spannable.setSpan(
                    ForegroundColorSpan(falseColor),
                    commaPosition + 1,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.balance.text = spannable
    }

    @ModelProp
    fun setBalanceHint(balanceHint: String) {
        binding.balanceHint.text = balanceHint
    }

    @ModelProp
    fun setCardNumber(cardNumber: String) {
        // Grouping is done by splitIntoGroupsOfFour from the base util package.
        binding.cardNumber.text = cardNumber.splitIntoGroupsOfFour()
    }

    @ModelProp
    fun setBarcodeIconVisibility(isVisible: Boolean) {
        binding.barcodeIcon.setVisibility(if (isVisible) VISIBLE else GONE)
    }

    @ModelProp
    fun setRippleInverted(rippleInverted: Boolean) {
        // A Y scale of -1 mirrors the ripple vertically around its pivot.
        binding.ripple.setScaleY(if (rippleInverted) -1f else 1f)
    }

    @ModelProp
    fun setCardEnabled(isEnabledCard: Boolean) {
        // Both branches set the background and the barcode icon together, so the two always match
        // the enabled state.
        if (isEnabledCard) {
            super.setBackgroundResource(R.drawable.card_item_background)
            binding.barcodeIcon.setImageResource(R.drawable.ic_card_barcode)
        } else {
            super.setBackgroundResource(R.drawable.card_background_is_not_active)
            binding.barcodeIcon.setImageResource(R.drawable.ic_card_barcode_not_active)
        }
    }

    init {
        binding = CardLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Keeps the card at least card_height tall even when its content is shorter.
        minHeight = resources.getDimensionPixelSize(R.dimen.card_height)
        // Same background as setCardEnabled(true), so a card looks enabled until that prop is
        // applied.
        super.setBackgroundResource(R.drawable.card_item_background)
    }
}
