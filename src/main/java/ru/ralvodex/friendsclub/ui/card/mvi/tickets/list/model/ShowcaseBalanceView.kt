/*
 * Bonus balance chip drawn on a shimmer container, with three visual states: normal, error and
 * loading. setBonuses fills the value text. setIsError swaps the background tint, icon and text
 * colour. setIsLoading hides the content and starts or stops the shimmer. Both state setters write
 * the background tint, so the later call wins: calling setIsLoading(false) after setIsError(true)
 * resets the tint to the primary colour while the error icon and text stay.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.Triple
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewShowcaseBalanceBinding
import ru.ralvodex.friendsclub.ui.core.utils.getColorRes

class ShowcaseBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerFrameLayout(context, attrs, 0) {

  private val loadingColor = getColorRes(context, R.color.disabledText)
  private val defaultColor: Int = ContextCompat.getColor(context, R.color.primary)
  private val errorColor: Int = ContextCompat.getColor(context, R.color.errorRed)

  private val binding = ViewShowcaseBalanceBinding.inflate(LayoutInflater.from(context), this)

  init {
    setBackgroundResource(R.drawable.showcase_balance)
    // Shimmer is only shown while loading
    hideShimmer()
  }

  fun setBonuses(bonuses: String) = with(binding) {
    bonusesValue.text = bonuses
  }

  fun setIsError(isError: Boolean) = with(binding) {
    // bgColor is a colour that is already resolved, while textColor is a resource id that
    // getColorRes resolves below.
    val (bgColor, image, textColor) = if (isError) {
      bonusesTitle.isInvisible = true
      bonusesValue.setText(R.string.something_went_wrong)
      Triple(errorColor, R.drawable.icon_error, R.color.textContrast)
    } else {
      Triple(defaultColor, R.drawable.ic_bonus_coin, R.color.contrastText)
    }
    setBackgroundTintList(ColorStateList.valueOf(bgColor))
    bonusesValue.setTextColor(getColorRes(context, textColor))
    bonusesImage.setImageResource(image)
  }

  fun setIsLoading(isLoading: Boolean) = with(binding) {
    // isGone removes the title, value and icon from the layout, so only the tinted, shimmering
    // background shows.
    bonusesTitle.isGone = isLoading
    bonusesValue.isGone = isLoading
    bonusesImage.isGone = isLoading
    val backgroundColor = if (isLoading) {
      showShimmer(true)
      ColorStateList.valueOf(loadingColor)
    } else {
      hideShimmer()
      ColorStateList.valueOf(defaultColor)
    }
    setBackgroundTintList(backgroundColor)
  }
}
