/*
 * A vertical card for Epoxy that describes a package: an optional banner, a name, a price, an
 * image and a minimal-package switch. Each setter updates one child of the inflated binding.
 * Picasso loads the image, and the info hint and the switch report taps through separate
 * listeners.
 */
package go.ordering.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderCreationPackageInfoBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OrderCreationPackageModelView (
  context: Context
) : LinearLayoutCompat(context, null, 0){

  private val binding = ViewOrderCreationPackageInfoBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
  }

  @ModelProp
  fun setBannerText(bannerText: String?) {
    // A null, empty or whitespace-only text such as "  " hides the banner, but the text is still
    // assigned.
    binding.banner.visibility = if (bannerText.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.banner.text = bannerText
  }

  @ModelProp
  fun setMinimalPackageState(isChecked: Boolean?) {
    // Null counts as unchecked; only true turns the switch on.
    binding.minimalPackageSwitch.isChecked = isChecked == true
  }

  @ModelProp
  fun setPackageName(name: String?) {
    binding.packageName.text = name
  }

  @ModelProp
  fun setPackagePrice(price: String?) {
    binding.packagePrice.text = price
  }

  @ModelProp
  fun setPackageImage(imageUrl: String?) {
    // The URL goes through nullIfBlank before loading, and into() is given no callback, so load
    // results are not reported.
    Picasso.get()
      .load(imageUrl?.nullIfBlank())
      .transform(ResizeTransformation())
      .into(binding.packageImage, null)
  }

  @CallbackProp
  fun setInfoHintClickListener(clickListener: OnClickListener?) {
    binding.infoHint.setOnClickListener(clickListener)
  }

  @CallbackProp
  fun setMinimalPackageClickListener(clickListener: OnClickListener?) {
    // A tap toggles the switch locally; the next setMinimalPackageState call overwrites it with
    // the model's value.
    binding.minimalPackageSwitch.setOnClickListener(clickListener)
  }
}
