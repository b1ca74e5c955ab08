package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy

class SaleListScreen {

    /**
     * initalSelected is non-null, so it must be supplied even when categories is empty.
     */
    data class CategoryDialog(
        val isVisible: Boolean,
        val title: String,
        val buttonText: String,
        val categories: List<Category>,
        val initalSelected: Category
    )

    /**
     * sales, error and listIsEmpty may be null; selectedCategory and categoryDialog never are.
     */
    data class ViewState(
        val sales: Sales?,
        val saleListEpoxy: SaleListEpoxy,
        val error: String?,
        val listIsEmpty: Boolean?,
        val selectedCategory: Category,
        val categoryDialog: CategoryDialog
    )

    interface View : MviView<ViewState>
}
