/*
 * Turns a list of SelectionItem and the checked id into one radio-row model per item, and sends an
 * id to itemSelectedListener when its row becomes checked. Each setData call with both values
 * rebuilds the rows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem

internal class SingleSelectEpoxyController(
    val isSparOnline: Boolean
) : Typed2EpoxyController<List<SelectionItem>, String>() {

    @JvmField
    var itemSelectedListener: ((String) -> Unit)? = null

    /**
     * A null item list builds no rows, and a null checkedItemId leaves every row unchecked.
     */
    override fun buildModels(items: List<SelectionItem>?, checkedItemId: String?) {
        items?.forEach { selectionItem ->
            singleSelectModelView {
                id(selectionItem.id)
                itemText(selectionItem.label)
                itemChecked(selectionItem.id == checkedItemId)
                isSparOnline(this@SingleSelectEpoxyController.isSparOnline)
                // Only a change to checked is reported, so unchecking a row never calls the
                // listener. The listener field is read at that moment, not when the models are
                // built.
                checkedChangeListener(KeyedCheckedChangeListener(selectionItem) { _, isChecked ->
                    if (isChecked) {
                        itemSelectedListener?.invoke(selectionItem.id)
                    }
                })
            }
        }
    }

    fun setItemSelectedListener(listener: (String) -> Unit) {
        this.itemSelectedListener = listener
    }

}
