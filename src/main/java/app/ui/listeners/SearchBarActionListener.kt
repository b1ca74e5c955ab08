package app.ui.listeners

import android.view.View

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView

/**
 * Обработчик нажатий на кнопки поисковой строки:
 * 0 — очистка поля ввода, иначе — вызов слушателя поиска по штрихкоду
 */
class SearchBarActionListener(
        val searchBar: SearchBarView,
        val actionType: Int
) : View.OnClickListener {
    /**
     * Any actionType other than 0 goes to the barcode listener; nothing happens while that
     * listener is unset.
     */
    override fun onClick(v: View?) {
        when (this.actionType) {
            0 -> {
                searchBar.binding.queryText.setText(null)
            }
            else -> {
                searchBar.barcodeSearchButtonListener?.invoke()
            }
        }
    }
}
