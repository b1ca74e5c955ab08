package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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

/**
 * Category screen that shows categories as a list or a grid and redraws only the view state fields
 * that changed.
 */
class CategoryController :
    ScopedMviController<CategoryScreen.ViewState, CategoryScreen.View, CategoryPresenter>(),
    CategoryScreen.View {

    override fun createScopedConfig(): ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val layoutId: Int = R.layout.controller_category

            override val presenterClass: Class<*>
                get() = CategoryPresenter::class.java

            override val extraModules: List<Module>
                get() = listOf(
                    DomainProfileModule(),
                    ShoppingCartCatalogModule(),
                    CategoryPresentationModule().apply {
                        // The transformer is bound as a singleton inside this screen's module, so
                        // one instance serves the whole screen scope.
                        bind(UserProfileAndMajorityToUiTransformer::class.java)
                            .to(UserProfileAndMajorityToUiTransformerImpl::class.java)
                            .singleton()
                    },
                    CategoryModule()
                )
        }

    /**
     * render() draws through this dispatcher's target, which is this controller.
     */
    val diffDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher().apply { target = this@CategoryController }
    /**
     * Both bindings are null outside the span from onRootViewCreated to onDestroyView, so every !!
     * on them assumes a live view.
     */
    var controllerBinding: ControllerCategoryBinding? = null
    var contentBinding: LayoutCategoryContentBinding? = null

    /**
     * These controllers are fields, so they survive view recreation and are reattached to the new
     * views. NONE is used because they are only touched on the main thread.
     */
    val listController = lazy(LazyThreadSafetyMode.NONE) { CategoryListEpoxyController() }
    val gridController = lazy(LazyThreadSafetyMode.NONE) { CategoryGridEpoxyController() }
    var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null
    var ageVerificationDialog: AlertDialog? = null

    override fun onRootViewCreated(view: View) {
        controllerBinding = ControllerCategoryBinding.bind(view)
        // The content binding is bound to the masterLayout child, not to the root view.
        contentBinding = LayoutCategoryContentBinding.bind(view.findViewById<FrameLayout>(R.id.masterLayout))
        with(controllerBinding!!) {
            toolbar.shoppingCart.setOnClickListener { events.post(Events.ShoppingCartClicked) }
            toolbar.searchView.setOnPlaceholderClickListener { events.post(Events.SearchClicked) }
            toolbar.searchView.setOnBarcodeSearchButtonListener { action { BarcodeSearchClicked } }
            errorView.setButtonClickListener { events.post(Events.RetryButtonClicked) }

            contentBinding!!.run {
                categoryList.setController(listController.value)
                // The same padding feeds the grid layout manager and the item decoration, so
                // spacing stays consistent.
                val padding = resources!!.getDimensionPixelOffset(R.dimen.list_padding)
                val columns = CategoryGridLayoutManager(padding)
                categoryGrid.layoutManager = columns
                categoryGrid.setController(gridController.value)
                categoryGrid.addItemDecoration(ItemOffsetDecoration(padding))
                header.viewTypeBtn.setOnClickListener { events.post(Events.ViewTypeButtonClicked) }
            }

            toolbar.navigationBackListener = { events.post(Events.NavigateBack) }
        }
    }

    override fun render(viewState: CategoryScreen.ViewState) {
        val previousState = previousViewState
        val target = diffDispatcher.target
        // The first render has no earlier state to compare with, so every part is drawn.
        if (previousState == null) {
            target.contentBinding!!.placeholder.isVisible = viewState.isPlaceholderVisible
            target.showError(viewState.errorState)
            target.updateViewMode(viewState.isContent, viewState.isGridCategoryListView)
            target.showMessage(viewState.snackbarMessage)
            target.renderShoppingCart(viewState.shoppingCartState)
            target.renderCategories(viewState.categoryState)
            target.renderHeader(viewState.categoryHeaderState)
            target.showAgeRestrictionDialog(viewState.alcoholAgeRestrictionDialogState)
            target.handleCameraPermissionEvent(viewState.requestCameraPermissionEvent)
            target.showAgeVerificationDialog(viewState.isCameraPermissionSettingsDialogVisible)
            return
        }
        // Only the parts that changed since the previous state are rendered again
        if (viewState.isPlaceholderVisible != previousState.isPlaceholderVisible) {
            target.contentBinding!!.placeholder.isVisible = viewState.isPlaceholderVisible
        }
        if (viewState.errorState != previousState.errorState) {
            target.showError(viewState.errorState)
        }
        if (viewState.isContent != previousState.isContent ||
            viewState.isGridCategoryListView != previousState.isGridCategoryListView
        ) {
            target.updateViewMode(viewState.isContent, viewState.isGridCategoryListView)
        }
        if (viewState.snackbarMessage != previousState.snackbarMessage) {
            target.showMessage(viewState.snackbarMessage)
        }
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
        if (viewState.requestCameraPermissionEvent != previousState.requestCameraPermissionEvent) {
            target.handleCameraPermissionEvent(viewState.requestCameraPermissionEvent)
        }
        if (viewState.isCameraPermissionSettingsDialogVisible != previousState.isCameraPermissionSettingsDialogVisible) {
            target.showAgeVerificationDialog(viewState.isCameraPermissionSettingsDialogVisible)
        }
    }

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

    fun renderCategories(categoryState: CategoryScreen.CategoryState?) {
        listController.value.setData(categoryState?.categoryList, categoryState?.categoryPromo)
        gridController.value.setData(categoryState?.categoryList, categoryState?.categoryPromo)
    }

    fun renderHeader(categoryHeaderState: CategoryScreen.CategoryHeaderState) {
        with(contentBinding!!.header) {
            title.text = categoryHeaderState.title
            viewTypeBtn.isVisible = categoryHeaderState.isSwitcherVisible
        }
    }

    fun showAgeRestrictionDialog(
        alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState
    ) {
        // Any open dialog is closed first, so a hidden state just closes it and a visible one
        // replaces it.
        ageLimitDialog?.dismiss()
        val positiveButton = Pair(alcoholAgeRestrictionDialogState.positiveButtonText, {
            action { alcoholAgeRestrictionDialogState.positiveAction }
        })
        // The negative button exists only when the state supplies its text.
        val negativeButton = alcoholAgeRestrictionDialogState.negativeButtonText?.let { text ->
            Pair(
                text,
                {
                    action { AlcoholAgeLimitDialogNegativeButton() }
                }
            )
        }
        if (alcoholAgeRestrictionDialogState.isVisible) {
            ageLimitDialog = showAlcoholAgeLimitDialog(
                activity!!,
                title = alcoholAgeRestrictionDialogState.title,
                message = alcoholAgeRestrictionDialogState.message,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                onCancel = {
                    action { AlcoholAgeLimitDialogCancel() }
                },
                isCancelable = true
            )
        }
    }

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
            // List and grid never show together, and both are hidden when there is no content.
            categoryList.isVisible = isContent && !isGridCategoryListView
            categoryGrid.isVisible = isContent && isGridCategoryListView
        }
    }

    fun showError(errorState: CategoryScreen.ErrorState) {
        controllerBinding!!.errorView.run {
            isVisible = errorState.isError
            setMessage(errorState.errorMessage)
        }
    }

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
            requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                { action { CameraPermissionGranted } },
                { action { CameraPermissionDenied(false) } }
            )
        }
    }

    fun showAgeVerificationDialog(isCameraPermissionSettingsDialogVisible: Boolean) {
        // The old dialog is dismissed first, so at most one confirmation dialog is open at a time.
        ageVerificationDialog?.dismiss()
        ageVerificationDialog = if (isCameraPermissionSettingsDialogVisible) {
            showConfirmationDialog(
                this,
                { action { AgeVerificationDialogPositiveButton } },
                { action { AgeVerificationDialogNegativeButton } },
                { action { CameraPermissionDialogDismissed } }
            )
        } else null
    }

    fun showMessage(newsError: Oneshot<String>?) {
        // Nothing is shown when the Oneshot is null or consume() returns null. An event is posted
        // after each snackbar that is shown.
        newsError?.consume()?.let { message ->
            showSnackbar(this, message) {}
            events.post(1004, Unit)
        }
    }

    override fun onDestroyView(view: View) {
        // Views and dialogs are released before super, so the destroyed view is not referenced
        // afterwards.
        controllerBinding = null
        ageLimitDialog = null
        ageVerificationDialog?.dismiss()
        ageVerificationDialog = null
        contentBinding = null
        super.onDestroyView(view)
    }

    /**
     * Requires screenScope to be set when the presenter is created.
     */
    override fun createPresenter(): CategoryPresenter =
        screenScope!!.getInstance(CategoryPresenter::class.java)

    override fun handleBack(): Boolean {
        // The back press is always consumed here, and the posted event decides what happens next.
        events.post(1006, Unit)
        return true
    }
}
