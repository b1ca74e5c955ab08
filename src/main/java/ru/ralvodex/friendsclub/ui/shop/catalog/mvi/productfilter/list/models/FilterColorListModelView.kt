/*
 * Displays a titled list of nested models inside a padded vertical linear layout. The model list
 * and item spacing pass straight through to the inner recycler, and the title goes to its text
 * view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewFilterColorsModelBinding

@SuppressLint("ViewConstructor")
@ModelView
internal class FilterColorListModelView(
  context: Context
) : LinearLayout(context, null, 0) {

  /**
   * The two-argument inflate attaches the layout's views directly to this layout, so init only has
   * to set orientation and padding.
   */
  private val binding = ViewFilterColorsModelBinding.inflate(LayoutInflater.from(context), this)

  init {
    val verticalPadding = context.resources.getDimension(R.dimen.space_8).toInt()
    val sidePadding = context.resources.getDimension(R.dimen.space_12).toInt()

    orientation = VERTICAL
    setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
  }

  @ModelProp
  fun setItemSpacingRes(@DimenRes itemSpacingRes: Int) {
    binding.recycler.setItemSpacingRes(itemSpacingRes)
  }

  @ModelProp
  fun setModels(models: List<EpoxyModel<*>>) {
    // The recycler receives the full list on each bind and replaces whatever it showed before.
    binding.recycler.setModels(models)
  }

  @ModelProp
  fun setTitle(text: String) {
    binding.title.text = text
  }

}
