/*
 * Epoxy list item that shows a balance amount with a currency symbol under a title. The balance
 * and currency setters only store values; updateBalanceText, run after all props are set, formats
 * them into the balance text view.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.airbnb.epoxy.TextProp
import java.math.BigDecimal
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewBalanceModelBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.setBalanceText

@ModelView(autoLayout = Size.MATCH_WIDTH_WRAP_HEIGHT)
class BalanceModelView(context: Context) : ConstraintLayout(context) {

  private val binding = ViewBalanceModelBinding.inflate(LayoutInflater.from(context), this)

  @ModelProp
  fun setBalance(balanceAmount: BigDecimal) {
    this.balance = balanceAmount
  }

  @ModelProp
  fun setCurrency(currencySymbol: Char) {
    this.currency = currencySymbol
  }

  @TextProp
  fun setBalanceTitle(balanceTitle: CharSequence?) {
    binding.balanceTitle.text = balanceTitle
  }

  @AfterPropsSet
  fun updateBalanceText() {
    // Zero is shown as is, other amounts with two decimals and a comma separator
    val amount = if (balance.compareTo(BigDecimal.ZERO) == 0) {
      "0"
    } else {
      // Formats with the default locale, rounding half up to two places: 1234.5 gives 1234,50. A
      // scaled zero such as 0.00 has already taken the branch above and shows as 0.
      String.format("%.2f", balance).replace('.', ',')
    }
    binding.balance.setBalanceText("$amount $currency")
  }

  /**
   * Defaults used until the setters run; with them the text reads 0 and the default symbol.
   */
  private var balance: BigDecimal = BigDecimal.ZERO
  private var currency: Char = '\u20BD'
}
