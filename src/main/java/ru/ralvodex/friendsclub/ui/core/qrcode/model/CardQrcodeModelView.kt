/*
 * Epoxy-bound card that shows a code bitmap with a button, an invalid banner and a coloured
 * foreground layer, all switched by one boolean. setInvalidQr sets the button style, the banner
 * visibility and the foreground drawable on every call, so a recycled view is restyled each time
 * it is bound. The text setters and the click listener write straight into the binding.
 */
package ru.ralvodex.friendsclub.ui.core.qrcode.model

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.CardQrcodeLayoutBinding
import ru.ralvodex.friendsclub.ui.core.qrcode.entities.CodeType

@ModelView
class CardQrcodeModelView @JvmOverloads constructor(
  context: Context
) : FrameLayout(context, null, 0) {

  private val binding: CardQrcodeLayoutBinding

  init {
    inflate(context, R.layout.card_qrcode_layout, this)
    binding = CardQrcodeLayoutBinding.bind(this)
  }

  @ModelProp
  fun setInvalidQr(isInvalidQr: Boolean) {
    // true selects the active button style, hides the banner and keeps the code fully visible
    val (tintColor, tintMode, textAppearance) = when {
      isInvalidQr -> Triple(
          resources.getColor(R.color.bt_qr_valid, null),
          PorterDuff.Mode.MULTIPLY,
          R.style.h3
      )
      else -> Triple(
          resources.getColor(R.color.bt_qr_invalid, null),
          PorterDuff.Mode.SCREEN,
          R.style.h3_negative
      )
    }

    with(binding.button) {
      background.setTint(tintColor)
      background.setTintMode(tintMode)
      setTextAppearance(textAppearance)
    }

    binding.invalidBanner.visibility = if (isInvalidQr) View.GONE else View.VISIBLE

    // true draws bt_qr_invalid at alpha 255, fully opaque. false draws bg_overlay at alpha 127,
    // about half of the 0–255 range.
    val (foreground, alpha) = when {
      isInvalidQr -> Pair(resources.getColor(R.color.bt_qr_invalid, null), 255)
      else -> Pair(resources.getColor(R.color.bg_overlay, null), 127)
    }

    with(binding.foreground) {
      // A new ColorDrawable is created on each call, and its alpha is set after it is assigned as
      // the foreground view's foreground.
      this.foreground = ColorDrawable(foreground)
      this.foreground.alpha = alpha
    }
  }

  @TextProp
  fun setInvalidBannerText(text: CharSequence?) {
    binding.invalidBanner.text = text
  }

  @TextProp
  fun setButtonText(text: CharSequence?) {
    binding.button.text = text
  }

  @ModelProp
  fun setCodeType(codeType: CodeType) {
    // The bitmap comes from CodeType's shared property.
    binding.qrImage.setImageBitmap(codeType.bitmap)
  }

  @CallbackProp
  fun setClickListener(listener: View.OnClickListener?) {
    // The listener is attached to the button only; passing null removes any earlier one.
    binding.button.setOnClickListener(listener)
  }
}
