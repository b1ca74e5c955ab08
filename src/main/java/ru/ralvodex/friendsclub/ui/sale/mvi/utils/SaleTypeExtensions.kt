/*
 * Maps each sale type to the drawable shown as its icon. The when has no else branch, so a new
 * Sale.Type value fails to compile until it is mapped here.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.utils

import androidx.annotation.DrawableRes

import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.R

@DrawableRes
fun Sale.Type.saleTypeIconRes(): Int {
  return when(this) {
    Sale.Type.Discount -> R.drawable.ic_rub_vector
    // Some pairs of types share one icon.
    Sale.Type.ActionBonus, Sale.Type.Bonus -> R.drawable.ic_percent
    Sale.Type.InsidePartner, Sale.Type.OutsidePartner -> R.drawable.ic_path_icon
    Sale.Type.Hybrid -> R.drawable.ic_small_money
    Sale.Type.Present -> R.drawable.ic_gift
    Sale.Type.Delivery -> R.drawable.ic_rub
    Sale.Type.Featured -> R.drawable.ic_heart
  }
}
