/*
 * Drives the category screen's views for an MVI presenter. onRootViewCreated binds the layouts and
 * wires every click to the shared events relay as an (id, Unit) pair. Each Observable method of
 * CategoryScreen.View filters that relay back down to one id for the presenter. render compares
 * the incoming state with stateHolder, field by field, and calls a helper only for the parts that
 * differ; when stateHolder is null it draws everything. The bindings and the two dialogs live in
 * fields from onRootViewCreated until onDestroyView, and every helper dereferences the bindings
 * with !!, so rendering outside that window throws.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.catalog.category.di.CategoryModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.utils.ItemOffsetDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.di.CategoryPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerCategoryBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.LayoutCategoryContentBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridLayoutManager
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical.CategoryListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog
import toothpick.config.Module

class CategoryController :
    ScopedMviController<CategoryScreen.ViewState, CategoryScreen.View, CategoryPresenter>(),
    CategoryScreen.View {

    /**
     * Tells the base controller which layout to inflate, which presenter class to use, and which
     * extra Toothpick modules to install in this screen's scope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override fun getLayoutId(): Int = R.layout.controller_category

            override val presenterClass: Class<*>
                get() = CategoryPresenter::class.java

            override val extraModules: List<Module>
                get() = listOf(
                    DomainProfileModule(),
                    ShoppingCartCatalogModule(),
                    CategoryPresentationModule().apply {
                        // Adds the interface-to-implementation binding to the presentation module
                        // as a singleton, so every injection in this scope shares one transformer.
                        bind(UserProfileAndMajorityToUiTransformer::class.java)
                            .to(UserProfileAndMajorityToUiTransformerImpl::class.java)
                            .singleton()
                    },
                    CategoryModule()
                )
        }

    /**
     * Its categoryController is set to this controller at construction, so render's target is
     * always this same instance.
     */
    val diffDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher().apply { categoryController = this@CategoryController }
    /**
     * Both bindings are non-null only between onRootViewCreated and onDestroyView.
     */
    var controllerBinding: ControllerCategoryBinding? = null
    var contentBinding: LayoutCategoryContentBinding? = null

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads;
     * the epoxy controllers are created on first use and then reused across view recreations.
     */
    val listController = lazy(LazyThreadSafetyMode.NONE) { CategoryListEpoxyController() }
    val gridController = lazy(LazyThreadSafetyMode.NONE) { CategoryGridEpoxyController() }
    /**
     * Kept so that a new render or onDestroyView can dismiss the dialog currently on screen.
     */
    var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null
    var ageVerificationDialog: AlertDialog? = null

    override fun onRootViewCreated(view: View) {
        controllerBinding = ControllerCategoryBinding.bind(view)
        // The content binding is attached to the masterLayout child rather than to the root,
        // because the header, list, grid and placeholder sit inside it.
        contentBinding = LayoutCategoryContentBinding.bind(view.findViewById<FrameLayout>(R.id.masterLayout))
        with(controllerBinding!!) {
            // Each listener only emits an id; the matching Observable method further down turns it
            // into the stream the presenter subscribes to.
            toolbar.shoppingCart.setOnClickListener { events.accept(EVENT_SHOPPING_CART_CLICKED to Unit) }
            toolbar.searchView.setOnPlaceholderClickListener { events.accept(EVENT_SEARCH_CLICKED to Unit) }
            toolbar.searchView.setOnBarcodeSearchButtonListener { events.accept(EVENT_BARCODE_SEARCH_CLICKED to Unit) }
            errorView.setButtonClickListener { events.accept(EVENT_REFRESH to Unit) }

            contentBinding!!.run {
                categoryList.setController(listController.value)
                // The same padding value feeds the grid layout manager and the item decoration, so
                // the spacing of the columns and the item offsets stay equal.
                val padding = resources!!.getDimensionPixelOffset(R.dimen.list_padding)
                val columns = CategoryGridLayoutManager(view.context, padding)
                categoryGrid.layoutManager = columns
                categoryGrid.setController(gridController.value)
                categoryGrid.addItemDecoration(ItemOffsetDecoration(padding))
                header.viewTypeBtn.setOnClickListener { events.accept(EVENT_VIEW_TYPE_CHANGED to Unit) }
            }

            toolbar.navigationBackListener = { events.accept(EVENT_BACK to Unit) }
        }
    }

    override fun render(viewState: CategoryScreen.ViewState) {
        // A null cast result means there is nothing to compare against, which selects the full
        // draw below.
        val previousState = stateHolder as CategoryScreen.ViewState?
        val target = diffDispatcher.categoryController
        // On a full draw every helper runs once, in the same order as the diff branches further
        // down.
        if (previousState == null) {
            target.contentBinding!!.placeholder.isVisible = viewState.isLoading
            target.showError(viewState.error)
            target.updateViewMode(viewState.isContent, viewState.isGridCategoryListView)
            target.showMessage(viewState.newsError)
            target.renderShoppingCart(viewState.shoppingCartState)
            target.renderCategories(viewState.categoryState)
            target.renderHeader(viewState.categoryHeaderState)
            target.showAgeRestrictionDialog(viewState.alcoholAgeRestrictionDialogState)
            target.handleCameraPermissionEvent(viewState.isPermissionDialogVisible)
            target.showAgeVerificationDialog(viewState.isCameraPermissionSettingsDialogVisible)
            return
        }
        // Only the parts that changed since the previous state are rendered again
        if (viewState.isLoading != previousState.isLoading) {
            target.contentBinding!!.placeholder.isVisible = viewState.isLoading
        }
        if (viewState.error != previousState.error) {
            target.showError(viewState.error)
        }
        // The view mode depends on two flags, so a change in either one redraws it.
        if (viewState.isContent != previousState.isContent ||
            viewState.isGridCategoryListView != previousState.isGridCategoryListView
        ) {
            target.updateViewMode(viewState.isContent, viewState.isGridCategoryListView)
        }
        if (viewState.newsError != previousState.newsError) {
            target.showMessage(viewState.newsError)
        }
        // Comparison uses equals, so a new state object with equal contents causes no redraw.
        if (viewState.shoppingCartState != previousState.shoppingCartState) {
            target.renderShoppingCart(viewState.shoppingCartState)
        }
        if (viewState.categoryState != previousState.categoryState) {
            target.renderCategories(viewState.categoryState)
        }
        if (viewState.categoryHeaderState != previousState.categoryHeaderState) {
            target.renderHeader(viewState.categoryHeaderState)
        }
        if (viewState.alcoholAgeRestrictionDialogState != previousState.alcoholAgeRestrictionDialogState) {
            target.showAgeRestrictionDialog(viewState.alcoholAgeRestrictionDialogState)
        }
        if (viewState.isPermissionDialogVisible != previousState.isPermissionDialogVisible) {
            target.handleCameraPermissionEvent(viewState.isPermissionDialogVisible)
        }
        if (viewState.isCameraPermissionSettingsDialogVisible != previousState.isCameraPermissionSettingsDialogVisible) {
            target.showAgeVerificationDialog(viewState.isCameraPermissionSettingsDialogVisible)
        }
    }

    /**
     * Both cart variants carry the total price; showPlaceholder only chooses which view state
     * shows it.
     */
    fun renderShoppingCart(shoppingCartState: CategoryScreen.ShoppingCartState) {
        with(controllerBinding!!) {
            toolbar.shoppingCart.setState(
                if (shoppingCartState.showPlaceholder) {
                    ShoppingCartView.State.Placeholder(shoppingCartState.totalPrice)
                } else {
                    ShoppingCartView.State.Price(shoppingCartState.totalPrice)
                }
            )
        }
    }

    /**
     * Both list and grid receive the same data, so switching the view mode needs no reload; a null
     * state passes nulls to both.
     */
    fun renderCategories(categoryState: CategoryScreen.CategoryState?) {
        listController.value.setData(categoryState?.categoryList, categoryState?.categoryPromo)
        gridController.value.setData(categoryState?.categoryList, categoryState?.categoryPromo)
    }

    fun renderHeader(categoryHeaderState: CategoryScreen.CategoryHeaderState) {
        with(contentBinding!!.header) {
            headerTitle.text = categoryHeaderState.title
            viewTypeBtn.isVisible = categoryHeaderState.isSwitcherVisible
        }
    }

    /**
     * The old dialog is always dismissed first, so at most one age-limit dialog from this
     * controller is on screen; a new one is shown only when the state is visible.
     */
    fun showAgeRestrictionDialog(
        alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState
    ) {
        ageLimitDialog?.dismiss()
        val positiveButton = Pair(alcoholAgeRestrictionDialogState.positiveButtonText, View.OnClickListener {
            // The positive id depends on the dialog type: AgeRestriction sends
            // EVENT_AGE_VERIFICATION_POSITIVE, and any other type sends
            // EVENT_SECTION_UNAVAILABLE_POSITIVE.
            events.accept(
                (if (alcoholAgeRestrictionDialogState.type != AlcoholAgeRestrictionDialogState.Type.AgeRestriction) {
                    EVENT_SECTION_UNAVAILABLE_POSITIVE
                } else {
                    EVENT_AGE_VERIFICATION_POSITIVE
                }) to Unit
            )
        })
        // When negativeButtonText is null, the let block does not run, so the dialog gets no
        // negative button.
        val negativeButton = alcoholAgeRestrictionDialogState.negativeButtonText?.let { text ->
            Pair(
                text,
                View.OnClickListener {
                    events.accept(EVENT_AGE_VERIFICATION_NEGATIVE to Unit)
                }
            )
        }
        if (alcoholAgeRestrictionDialogState.isVisible) {
            // activity!! throws if the controller is not attached to an activity at render time.
            ageLimitDialog = activity!!.showAlcoholAgeLimitDialog(
                title = alcoholAgeRestrictionDialogState.title,
                description = alcoholAgeRestrictionDialogState.message,
                positiveButtonContent = positiveButton,
                negativeButtonContent = negativeButton,
                onDismiss = {
                    events.accept(EVENT_DIALOGS_DISMISSED to Unit)
                },
                cancellable = true
            )
        }
    }

    /**
     * The button icon shows the other mode, the one a tap switches to. For example, isContent=true
     * with grid=true shows the grid and the list icon, while isContent=false hides the header,
     * list and grid together.
     */
    fun updateViewMode(isContent: Boolean, isGridCategoryListView: Boolean) {
        contentBinding!!.run {
            header.viewTypeBtn.setImageResource(
                if (isGridCategoryListView) {
                    R.drawable.ic_category_list_mode
                } else {
                    R.drawable.ic_category_grid_mode
                }
            )
            header.headerLayout.isVisible = isContent
            categoryList.isVisible = isContent && !isGridCategoryListView
            categoryGrid.isVisible = isContent && isGridCategoryListView
        }
    }

    /**
     * The message is set even when the view is hidden, so the view always holds the latest text.
     */
    fun showError(errorState: CategoryScreen.ErrorState) {
        controllerBinding!!.errorView.run {
            isVisible = errorState.isError
            setMessage(errorState.errorMessage)
        }
    }

    /**
     * SingleEvent is mutable and shared through the view state. Clearing it after the read means
     * that if render passes the same object again, the permission is not requested twice. For
     * example, value true requests the permission once; the next call with that object sees null
     * and does nothing.
     */
    fun handleCameraPermissionEvent(isPermissionDialogVisible: SingleEvent<Boolean>?) {
        // The event value is read once and cleared
        val shouldShowDialog = if (isPermissionDialogVisible != null) {
            val value = isPermissionDialogVisible.value
            isPermissionDialogVisible.value = null
            value == true
        } else {
            false
        }
        if (shouldShowDialog) {
            // The grant and deny outcomes come back as events; the presenter, not this controller,
            // decides what each one means.
            requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                { events.accept(EVENT_CAMERA_PERMISSION_GRANTED to Unit) },
                { events.accept(EVENT_CAMERA_PERMISSION_DENIED to Unit) }
            )
        }
    }

    /**
     * This dialog follows the same pattern as the age-limit dialog: dismiss any current one, then
     * show a new one only when the flag is true, otherwise store null. Its buttons reuse the
     * age-verification ids, and its dismissal sends a separate id.
     */
    fun showAgeVerificationDialog(isCameraPermissionSettingsDialogVisible: Boolean) {
        ageVerificationDialog?.dismiss()
        ageVerificationDialog = if (isCameraPermissionSettingsDialogVisible) {
            showConfirmationDialog(
                positiveButtonListener = { _, _ -> events.accept(EVENT_AGE_VERIFICATION_POSITIVE to Unit) },
                negativeButtonListener = { _, _ -> events.accept(EVENT_AGE_VERIFICATION_NEGATIVE to Unit) },
                dismissListener = { _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) }
            )
        } else null
    }

    /**
     * A snackbar appears only when consume() yields a non-null message. After that,
     * EVENT_NEWS_ERROR_CLEAR lets the presenter clear the error from the state.
     */
    fun showMessage(newsError: Oneshot<String>?) {
        newsError?.consume()?.let { message ->
            showSnackbar(this, message) {}
            events.accept(EVENT_NEWS_ERROR_CLEAR to Unit)
        }
    }

    /**
     * The bindings are nulled and the dialogs dismissed before super runs, so no dialog outlives
     * the view it was shown from.
     */
    override fun onDestroyView(view: View) {
        controllerBinding = null
        ageLimitDialog?.dismiss()
        ageLimitDialog = null
        ageVerificationDialog?.dismiss()
        ageVerificationDialog = null
        contentBinding = null
        super.onDestroyView(view)
    }

    /**
     * The presenter comes from this screen's Toothpick scope; screenScope!! requires that scope to
     * exist when the base class asks for a presenter.
     */
    override fun createPresenter(): CategoryPresenter =
        screenScope!!.getInstance(CategoryPresenter::class.java)

    /**
     * Returning true consumes the back press here, and navigation is left to the presenter through
     * back().
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * Reading .value creates both epoxy controllers if they do not exist yet; a selection from
     * either one reaches the presenter on a single stream.
     */
    override fun categoryClicks(): Observable<MainCategory> =
        Observable.merge(listController.value.itemSelected(), gridController.value.itemSelected())

    override fun shoppingCartClicks(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART_CLICKED)

    override fun searchClicks(): Observable<Unit> = events.filterEvents(EVENT_SEARCH_CLICKED)

    override fun refreshClicks(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

    override fun newsErrorClearClicks(): Observable<Unit> = events.filterEvents(EVENT_NEWS_ERROR_CLEAR)

    override fun categoryViewTypeChanges(): Observable<Unit> = events.filterEvents(EVENT_VIEW_TYPE_CHANGED)

    override fun dialogsDismissed(): Observable<Unit> = events.filterEvents(EVENT_DIALOGS_DISMISSED)

    override fun back(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun ageVerificationDialogPositiveClicks(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_POSITIVE)

    override fun ageVerificationDialogNegativeClicks(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_NEGATIVE)

    override fun sectionUnavailablePositiveClicks(): Observable<Unit> = events.filterEvents(EVENT_SECTION_UNAVAILABLE_POSITIVE)

    override fun barcodeSearchClicks(): Observable<Unit> = events.filterEvents(EVENT_BARCODE_SEARCH_CLICKED)

    override fun cameraPermissionGranted(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_GRANTED)

    override fun cameraPermissionDenied(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DENIED)

    override fun cameraPermissionDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED)

    companion object {
        // The ids must be unique, since filterEvents routes by id alone; a duplicate would send
        // one click to two streams.
        private const val EVENT_SHOPPING_CART_CLICKED = 1001
        private const val EVENT_SEARCH_CLICKED = 1002
        private const val EVENT_REFRESH = 1003
        // Posted after the news error snackbar is shown.
        private const val EVENT_NEWS_ERROR_CLEAR = 1004
        private const val EVENT_VIEW_TYPE_CHANGED = 1005
        // handleBack and the toolbar back button share this id.
        private const val EVENT_BACK = 1006
        private const val EVENT_DIALOGS_DISMISSED = 1007
        private const val EVENT_AGE_VERIFICATION_POSITIVE = 1008
        private const val EVENT_AGE_VERIFICATION_NEGATIVE = 1009
        private const val EVENT_SECTION_UNAVAILABLE_POSITIVE = 1010
        private const val EVENT_BARCODE_SEARCH_CLICKED = 1011
        private const val EVENT_CAMERA_PERMISSION_GRANTED = 1012
        private const val EVENT_CAMERA_PERMISSION_DENIED = 1013
        private const val EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED = 1014
    }
}
