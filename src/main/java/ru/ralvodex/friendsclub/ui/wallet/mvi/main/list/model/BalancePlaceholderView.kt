/*
 * Epoxy list item that shows only a balance title and wraps its content in both directions;
 * setting the title writes straight to the inflated title text view, and a null title clears it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewBalancePlaceholderBinding

@ModelView(autoLayout = Size.WRAP_WIDTH_WRAP_HEIGHT)
class BalancePlaceholderView(context: Context) : ConstraintLayout(context) {

  private val binding = ViewBalancePlaceholderBinding.inflate(LayoutInflater.from(context), this)


  @TextProp
  fun setBalanceTitle(balanceTitle: CharSequence?) {
    binding.balanceTitle.text = balanceTitle
  }
}
