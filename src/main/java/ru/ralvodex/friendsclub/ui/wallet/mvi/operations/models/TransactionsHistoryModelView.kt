/*
 * Shows one transaction-history row as an Epoxy model view, with a bank icon, optional additional
 * and multiple-bank icons, the bank name, a description and a formatted date, and makes the whole
 * row clickable. Both image setters load through Picasso with ResizeTransformation and use the
 * wallet drawable as the placeholder. Amount, currency, sign and paddingList are only stored in
 * public JVM fields here and are not written to any view by this class.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewTransactionsHistoryModelBinding

@ModelView
class TransactionsHistoryModelView(context: Context) : ConstraintLayout(context, null, 0) {

  /**
   * JvmField exposes the binding as a plain field with no getter.
   */
  @JvmField val binding = ViewTransactionsHistoryModelBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Starts as four zeros and stays that way until a non-null array is set.
   */
  @JvmField var paddingList = intArrayOf(0, 0, 0, 0)
  @JvmField var amount: String? = null
  @JvmField var currency: String? = null
  @JvmField var sign: OperationMoneyFlowDirection? = null

  @ModelProp
  fun setAdditionalImageUrl(url: String?) {
    // Visibility is set before the early return, so a blank URL hides an icon left visible by a
    // previous bind of a recycled row.
    binding.historyBankIconAdditional.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
    if (url.isNullOrBlank()) return
    val transformationAction = Picasso.get()
      .load(url)
      .transform(ResizeTransformation())
      .placeholder(R.drawable.ic_wallet)
    transformationAction.into(binding.historyBankIconAdditional)
  }

  @ModelProp
  fun setAmount(amount: String?) {
    this.amount = amount
  }

  @ModelProp
  fun setBankIcon(bankUrl: String?) {
    // A null or blank URL shows the wallet drawable directly, which replaces any image from an
    // earlier bind.
    if (bankUrl.isNullOrBlank()) {
      binding.historyBankIcon.setImageDrawable(
        ContextCompat.getDrawable(
          context,
          R.drawable.ic_wallet
        )
      )
      return
    }
    // The wallet drawable is used for both the placeholder and the error state, so a failed load
    // still shows an icon.
    val transformationAction = Picasso.get()
      .load(bankUrl)
      .transform(ResizeTransformation())
      .placeholder(R.drawable.ic_wallet)
      .error(R.drawable.ic_wallet)
    transformationAction.into(binding.historyBankIcon)
  }

  @TextProp
  fun setBankName(bankName: CharSequence?) {
    binding.historyBankName.text = bankName
  }

  @CallbackProp
  fun setClickListener(clickListener: OnClickListener?) {
    binding.root.setOnClickListener(clickListener)
  }

  @ModelProp
  fun setCurrency(currency: String?) {
    this.currency = currency
  }

  @TextProp
  fun setDescription(description: CharSequence?) {
    binding.historyOperationDescription.text = description
  }

  @ModelProp
  fun setMultipleIsVisible(isVisible: Boolean?) {
    // Only an explicit true shows the icon; null and false both hide it.
    binding.historyBankIconMultiple.visibility = if (isVisible == true) View.VISIBLE else View.GONE
  }

  @ModelProp
  fun setPaddingList(paddingList: IntArray?) {
    // A null array is ignored, so the row keeps its previous padding values.
    if (paddingList == null) return
    this.paddingList = paddingList
  }

  @ModelProp
  fun setSign(sign: OperationMoneyFlowDirection?) {
    this.sign = sign
  }

  @ModelProp
  fun setTransactionDatetime(time: Long?) {
    // A null time hides the date view, so a recycled row does not keep showing an old date.
    binding.historyOperationDate.visibility = if (time == null) View.GONE else View.VISIBLE
    if (time == null) return
    // Date(time) reads the value as epoch milliseconds, and the result is formatted in the default
    // time zone as a 24-hour time followed by a two-digit day, month and year.
    val sdf = SimpleDateFormat("HH:mm, dd.MM.yy", Locale.getDefault())
    binding.historyOperationDate.text = sdf.format(Date(time))
  }
}
