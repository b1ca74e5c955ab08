/*
 * Drives the sale list screen: it builds its presenter from a Toothpick scope, inflates its layout
 * through view binding and renders each new view state by comparing it with the one rendered
 * before. Intents reach the presenter from two sources: the epoxy controller's click streams, and
 * the inherited events stream filtered by index. For example, the category sheet pushes an index-2
 * pair that categoryCheckedIntent reads back. The category bottom sheet is rebuilt whenever a
 * state marks it visible and is dismissed otherwise. onDestroyView detaches the list and drops the
 * sheet.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.productlist.mapping.RxListenerAdapter
import app.rx.adapters.DialogDismissListener
import app.sale.presenter.SaleListClickListener
import app.scroll.ControllerScrollListener
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SaleListControllerBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.SalesEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CategoriesModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import toothpick.Toothpick

class SaleListController :
    BaseMviController<SaleListScreen.ViewState, SaleListScreen.View, SaleListPresenter>(),
    SaleListScreen.View {

    /**
     * The dispatcher points back at this controller, so render reaches the view methods below
     * through it.
     */
    val diffDispatcher = ViewStateDiffDispatcher().apply { saleListController = this@SaleListController }
    /**
     * Feeds the RecyclerView and also supplies the click streams behind the category-click,
     * filter, favourite, catalog and details intents.
     */
    val epoxyController = SalesEpoxyController()

    /**
     * Casts the inherited binding to this screen's type, which holds while that binding is the one
     * createViewBinding inflated.
     */
    val binding: SaleListControllerBinding
        get() = viewBinding as SaleListControllerBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        SaleListControllerBinding.inflate(inflater, container, false)

    override fun createPresenter(): SaleListPresenter {
        // The parent scope's name is used both to open the scope and as the presenter's scope-name
        // argument.
        val scope = Toothpick
            .openScope(getParentScope())
        // Arguments follow the constructor order, and the Router is cast unchecked to route
        // SparRoute values.
        return SaleListPresenter(
            scope.getInstance(AppSchedulers::class.java),
            getParentScope(),
            scope.getInstance(SaleModel::class.java),
            scope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            scope.getInstance(ResourceReader::class.java),
            scope.getInstance(DeeplinksModel::class.java),
            scope.getInstance(AnalyticsService::class.java)
        )
    }

    /**
     * Each listener gets this controller plus an index, and the list takes its items from
     * epoxyController.
     */
    override fun onRootViewCreated(rootView: View) {
        binding.scrollViewSale.setOnScrollChangeListener(
            ControllerScrollListener(this, 1)
        )
        binding.saleListRecyclerView.setController(epoxyController)
        binding.salesController.setOnRefreshListener(RxListenerAdapter(this, 19))
        binding.saleListError.setRefreshButtonClickListener(SaleListClickListener(this, 0))
    }

    override fun render(viewState: SaleListScreen.ViewState) {
        // Read before stateHolder is overwritten, so the new state can be compared against the one
        // last rendered.
        val previousState = stateHolder as SaleListScreen.ViewState?
        stateHolder = viewState
        // Because of the back reference set in the dispatcher's initializer, this is the same
        // controller.
        val target = diffDispatcher.saleListController
        // First render: show every part of the state
        if (previousState == null) {
            target.renderList(viewState.saleListEpoxy)
            target.showError(viewState.error)
            target.showEmptyState(viewState.listIsEmpty)
            target.showCategoryDialog(viewState.categoryDialog)
            return
        }
        // Later renders: only the parts that changed
        if (viewState.saleListEpoxy != previousState.saleListEpoxy) {
            target.renderList(viewState.saleListEpoxy)
        }
        if (viewState.error != previousState.error) {
            target.showError(viewState.error)
        }
        if (viewState.listIsEmpty != previousState.listIsEmpty) {
            target.showEmptyState(viewState.listIsEmpty)
        }
        if (viewState.categoryDialog != previousState.categoryDialog) {
            target.showCategoryDialog(viewState.categoryDialog)
        }
    }

    /**
     * A null sales list hides the RecyclerView, but setData still runs, so the epoxy controller
     * keeps the latest SaleListEpoxy.
     */
    fun renderList(saleListEpoxy: SaleListEpoxy) {
        binding.saleListRecyclerView.isVisible = saleListEpoxy.sales != null
        epoxyController.setData(saleListEpoxy)
    }

    /**
     * A null flag leaves the empty view as it was, while true or false toggles it. Image, title
     * and description are set again on every non-null call.
     */
    fun showEmptyState(isEmpty: Boolean?) {
        isEmpty?.let {
            binding.emptySales.apply {
                isVisible = it
                setImage(R.drawable.empty_sale_list)
                setTitleText(resources.getString(R.string.sales_empty_title))
                setDescriptionText(resources.getString(R.string.sales_empty_description))
            }
        }
    }

    /**
     * A null error hides the error view, and the message is set only when there is one, so hiding
     * keeps the last text.
     */
    fun showError(error: String?) {
        val isVisible = error != null
        binding.saleListError.isVisible = isVisible
        if (error != null) {
            binding.saleListError.setMessage(error)
        }
    }

    /**
     * Kept so that a later state or onDestroyView can reach the sheet currently on screen.
     */
    var bottomSheetDialog: SparBottomSheetDialog? = null

    fun showCategoryDialog(categoryDialog: SaleListScreen.CategoryDialog) {
        // A visible state always replaces the sheet. The old sheet's dismiss listener is removed
        // first, so closing it here does not fire DialogDismissListener.
        if (categoryDialog.isVisible) {
            bottomSheetDialog?.setOnDismissListener(null)
            bottomSheetDialog?.dismiss()
            // Each category tap pushes the pair (2, categoryId) into events, and
            // categoryCheckedIntent turns it back into the id.
            val models = listOf(CategoriesModelViewModel_()
                .id("categories_model")
                .categories(categoryDialog)
                .changeCategoryClickListener { categoryId -> events.accept(2 to categoryId) }
            )
            // activity!! throws if a visible-dialog state arrives while the controller has no
            // activity.
            bottomSheetDialog = SparBottomSheetDialog
                .Builder(activity!!)
                .apply {
                    title = categoryDialog.title
                    setPositiveButtonText(
                        categoryDialog.buttonText,
                        SaleListClickListener(this@SaleListController, 1)
                    )
                    setContentModels(models)
                    contentHeightResId = R.dimen.spar_bottom_sheet_height_medium
                }
                .build().apply {
                    // The dismiss listener is attached after build, only to the new sheet.
                    setOnDismissListener(DialogDismissListener(this@SaleListController, 14))
                }
            bottomSheetDialog?.show()
        } else {
            // Here the listener stays attached, so this dismissal also reaches
            // DialogDismissListener. With no sheet, nothing happens.
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * The list is detached before super tears down the view. The sheet is dismissed and cleared
     * afterwards, so no reference to it outlives the view.
     */
    override fun onDestroyView(view: View) {
        binding.saleListRecyclerView.clearOnScrollListeners()
        binding.saleListRecyclerView.setAdapter(null)
        super.onDestroyView(view)
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    /**
     * Only index-2 values from events, such as the ids pushed by the category sheet, reach this
     * stream.
     */
    override fun categoryCheckedIntent(): Observable<String> = events.filterMapByIndex(2)

    override fun categoryClickIntent(): Observable<Unit> = epoxyController.categoryClicked()

    override fun categorySelectedIntent(): Observable<Unit> = events.filterEvents(3)

    override fun categoryDialogDismissIntent(): Observable<Unit> = events.filterEvents(4)

    override fun filterIntent(): Observable<Filter> = epoxyController.filterClicked()

    override fun favouriteIntent(): Observable<Sale> = epoxyController.favClicks()

    override fun refreshIntent(): Observable<Unit> = events.filterEvents(1)

    override fun showCatalogIntent(): Observable<Unit> = epoxyController.catalogClicked()

    override fun showDetailsIntent(): Observable<ISale> = epoxyController.itemClicks()

    // Only the first scroll is reported
    override fun analyticsScrollIntent(): Observable<Unit> = events.filterEvents(5).take(1)
}
