/*
 * Builds one checkbox row per SelectionItem, checked when its id is in the selected set, and
 * forwards each toggle to itemChangedListener. A toggle only reports the change and leaves the
 * data as it was. The listener must call setData again for the rows to be rebuilt.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple

import com.airbnb.epoxy.Typed2EpoxyController

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem

internal class MultipleSelectEpoxyController : Typed2EpoxyController<List<SelectionItem>, Set<String>>() {

  public override fun buildModels(data: List<SelectionItem>?, selectedItemIds: Set<String>?) {
    // A null set checks nothing, and a null item list builds no rows.
    val selectedSet = selectedItemIds.orEmpty()
    data?.forEach { item ->
      add(
        MultipleSelectItemModelViewModel_()
          .id(item.id)
          .itemText(item.label)
          .checked(selectedSet.contains(item.id))
          .checkedChangeListener(
            KeyedCheckedChangeListener(item) { _, isChecked -> itemChangedListener?.invoke(item.id, isChecked) }
          )
      )
    }
  }


  @JvmField
  var itemChangedListener: ((id: String, isChecked: Boolean) -> Unit)? = null

  fun setItemChangedListener(listener: (id: String, isChecked: Boolean) -> Unit) {
    this.itemChangedListener = listener
  }

}
