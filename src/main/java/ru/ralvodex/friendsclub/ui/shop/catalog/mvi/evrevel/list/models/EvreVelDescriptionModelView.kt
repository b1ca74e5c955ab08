/*
 * Text view that shows the description line above the restricted items, set through its one
 * required Epoxy prop.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models

import android.content.Context
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView
class EvreVelDescriptionModelView(
    context: Context
) : MaterialTextView(context) {

  @ModelProp
  fun setDescription(description: String) {
    text = description
  }
}
