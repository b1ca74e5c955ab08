/*
 * Declares the sale list screen's MVI contract: the state a view renders and the streams of user
 * input it exposes. ViewState nests a CategoryDialog, so one rendered state covers both the list
 * and the category dialog. Each intent is an RxJava Observable. Unit streams only signal that
 * something happened, while the others carry a String, a Filter or a sale.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy

class SaleListScreen {

    /**
     * initalSelected is non-null, so a category must be supplied even when the dialog is hidden.
     */
    data class CategoryDialog(
        val isVisible: Boolean,
        val title: String,
        val buttonText: String,
        val categories: List<Category>,
        val initalSelected: Category
    )

    /**
     * sales, error and listIsEmpty are nullable, so listIsEmpty has three states: true, false and
     * null. selectedCategory and categoryDialog must always be set.
     */
    data class ViewState(
        val sales: Sales?,
        val saleListEpoxy: SaleListEpoxy,
        val error: String?,
        val listIsEmpty: Boolean?,
        val selectedCategory: Category,
        val categoryDialog: CategoryDialog
    )

    /**
     * Intents of the sale list: the controller's events and its epoxy controller's clicks.
     */
    interface View : MviView<ViewState> {
        fun categoryCheckedIntent(): Observable<String>
        fun categoryClickIntent(): Observable<Unit>
        fun categorySelectedIntent(): Observable<Unit>
        fun categoryDialogDismissIntent(): Observable<Unit>
        fun filterIntent(): Observable<Filter>
        fun favouriteIntent(): Observable<Sale>
        fun refreshIntent(): Observable<Unit>
        fun showCatalogIntent(): Observable<Unit>
        fun showDetailsIntent(): Observable<ISale>
        fun analyticsScrollIntent(): Observable<Unit>
    }
}
