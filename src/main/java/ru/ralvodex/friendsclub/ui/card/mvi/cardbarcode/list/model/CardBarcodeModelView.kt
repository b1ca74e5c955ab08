/*
 * An Epoxy view for the loyalty card that shows a barcode bitmap, an optional card number, a title
 * and a description over a card background. Epoxy generates CardBarcodeModelViewModel_ from the
 * annotated setters, and the controller fills it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.base.ui.core.util.splitIntoGroupsOfFour
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardBarcodeLayoutBinding

@ModelView(
  autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
class CardBarcodeModelView(
  context: Context
) : FrameLayout(context, null, 0) {

  /**
   * Passing this as the root attaches the inflated layout directly to the FrameLayout.
   */
  @JvmField val binding = CardBarcodeLayoutBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.setBackgroundResource(R.drawable.card)
  }

  @ModelProp
  fun setBarcode(
    barcode: CardBarcodeScreen.Barcode
  ) {
    binding.barcodeImage.setImageBitmap(barcode.img)
  }

  @ModelProp
  fun setCardNumber(
    cardNumber: String?
  ) {
    // A null number hides the text; otherwise it is shown after passing through
    // splitIntoGroupsOfFour.
    binding.barcodeText.visibility = when (cardNumber) {
      null -> View.GONE
      else -> View.VISIBLE
    }
    binding.barcodeText.text = cardNumber?.splitIntoGroupsOfFour()
  }

  @TextProp
  fun setTitle(title: CharSequence?) {
    binding.title.text = title
  }

  @TextProp
  fun setDescription(description: CharSequence?) {
    binding.description.text = description
  }
}
