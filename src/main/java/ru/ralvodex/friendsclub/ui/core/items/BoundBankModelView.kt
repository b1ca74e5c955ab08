/*
 * Draws one bank row: a state icon, a bank logo from a URL or a drawable resource, a name and an
 * optional unbound marker. The layout is inflated once in init into a binding that every setter
 * uses. The background ripple and the state icon both follow BoundBankIconState, so a new state
 * needs both resources chosen in the when.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.wallet.BoundBankIconState
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewBoundBankModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank

/**
 * класс для отображения кард в списке.
 * представляет собой заготовку. При построении экрана можно настроить внешний вид
 * ([BoundBankIconState]) и вид кликабельности ([setClickListener]).
 * Представляет собой круге - лого банка или плюсик. И текст - его название
 *
 * */

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BoundBankModelView(context: Context) : ConstraintLayout(context) {

  @ModelProp
  fun setSelected(boundBankIconState: BoundBankIconState) {
    val iconResId: Int
    val backgroundResId: Int
    // Both resource ids must be definitely assigned, so each enum value needs its own branch, and
    // adding a value forces a new one here.
    when (boundBankIconState) {
      BoundBankIconState.SELECTED -> {
        iconResId = R.drawable.ic_circle_selected
        backgroundResId = R.drawable.ripple_bank_bound_selected
      }
      BoundBankIconState.NOT_SELECTED -> {
        iconResId = R.drawable.ic_circle_not_selected
        backgroundResId = R.drawable.ripple_bank_bound_not_selected
      }
      BoundBankIconState.CHEVRON_NOT_SELECTED -> {
        iconResId = R.drawable.ic_chevron_not_selected
        backgroundResId = R.drawable.ripple_bank_bound_not_selected
      }
      BoundBankIconState.CHEVRON_SELECTED -> {
        iconResId = R.drawable.ic_chevron_selected
        backgroundResId = R.drawable.ripple_bank_bound_selected
      }
      BoundBankIconState.ADD_BANK -> {
        iconResId = R.drawable.ic_plus
        backgroundResId = R.drawable.ripple_bank_bound_not_selected
      }
    }
    binding.stateIcon.setImageResource(iconResId)
    setBackgroundResource(backgroundResId)
  }


  @ModelProp
  fun setIcon(iconUrl: String?) {
    // iconUrl passes through nullIfBlank first; a null path makes Picasso show the nav_bank
    // placeholder without loading anything, and loaded images go through ResizeTransformation.
    Picasso
        .get()
        .load(iconUrl?.nullIfBlank())
        .transform(ResizeTransformation())
        .placeholder(R.drawable.nav_bank)
        .apply { into(binding.icon, null) }

  }

  @ModelProp
  fun setIcon(iconRes: Int?) {
    // A null resource leaves the current icon in place; the model's bind passes null when no
    // resource icon was chosen.
    if (iconRes == null)
      return
    binding.icon.setImageResource(iconRes)
  }
  @ModelProp
  fun setIconUnboundVisible(isVisible: Boolean) {
    binding.iconUnbound.isVisible=isVisible
  }

  @TextProp
  fun setName(bankName: CharSequence?) {
    binding.name.text = bankName
  }

  @CallbackProp
  fun setClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)
  }

  /**
   * Assigned once in init, before any setter can be called from outside.
   */
  private val binding: ViewBoundBankModelBinding

  init {
    inflate(context, R.layout.view_bound_bank_model, this)
    ViewBoundBankModelBinding.bind(this).also {
      binding = it
    }
    // The row starts with the not-selected ripple and one margin_grid of padding on every side;
    // setSelected later replaces the background.
    setBackgroundResource(R.drawable.ripple_bank_bound_not_selected)
    resources.getDimensionPixelSize(R.dimen.margin_grid).also {
      setPadding(it, it, it, it)
    }
  }


}
