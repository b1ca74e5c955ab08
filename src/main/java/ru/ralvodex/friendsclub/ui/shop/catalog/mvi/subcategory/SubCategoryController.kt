package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import android.Manifest
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import events.EventEmitter
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryModel
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryModelImpl
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.di.SubCategoryModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.repository.shop.catalog.di.RepositoriesCatalogBindings
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerSubcategoryBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.di.SubCategoryPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list.SubCategoryEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog
import toothpick.config.Module

class SubCategoryController :
    ScopedMviController<SubCategoryScreen.ViewState, SubCategoryScreen.View, SubCategoryPresenter>(),
    SubCategoryScreen.View {

    /**
     * Render calls go through dispatcher.view, which is this controller, so the screen helpers
     * below run on this instance.
     */
    private val dispatcher = ViewStateDiffDispatcher().also { it.view = this }
    val epoxyController by lazy(LazyThreadSafetyMode.NONE) { SubCategoryEpoxyController() }

    private var binding: ControllerSubcategoryBinding? = null
    private var permissionDialog: AlertDialog? = null
    private var alcoholAgeDialog: AlcoholAgeLimitBottomSheetDialog? = null

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val layoutId: Int = R.layout.controller_subcategory
        override val presenterClass: Class<*> = SubCategoryPresenter::class.java
        // A getter, so each read builds new modules. SubCategoryModel is bound as a singleton only
        // within the module made by that read.
        override val extraModules: List<Module>
            get() {
                val subcategoryModule = SubCategoryModule()
                RepositoriesCatalogBindings.bindInto(subcategoryModule)

                subcategoryModule.bind(SubCategoryModel::class.java)
                    .to(SubCategoryModelImpl::class.java)
                    .singleton()

                val userProfileModule = DomainProfileModule()
                val shoppingCartCatalogModule = ShoppingCartCatalogModule()
                val module = SubCategoryPresentationModule()

                module.bind(UserProfileAndMajorityToUiTransformer::class.java)
                    .to(UserProfileAndMajorityToUiTransformerImpl::class.java)
                    .singleton()

                return listOf(
                    subcategoryModule, shoppingCartCatalogModule, userProfileModule, module
                )
            }
    }

    override fun onRootViewCreated(rootView: View) {
        // Binds the required views, failing on the first one that is missing
        var missingId = 2131362574
        val errorView = ViewBindings.findChildViewById<ErrorModernView>(rootView, missingId)
        if (errorView != null) {
            missingId = 2131363017
            val list = ViewBindings.findChildViewById<EpoxyRecyclerView>(rootView, missingId)
            if (list != null) {
                missingId = 2131363968
                val toolbar = ViewBindings.findChildViewById<CatalogToolbar>(rootView, missingId)
                if (toolbar != null) {
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // fails here with ClassCastException.
                    binding = ControllerSubcategoryBinding(
                        rootView as ConstraintLayout, errorView, list, toolbar
                    ).apply {
                        this.toolbar.shoppingCart.setOnClickListener { events.emit(ViewEvent.GoToShoppingCartClicked) }
                        this.toolbar.searchView.setOnPlaceholderClickListener { events.emit(ViewEvent.SearchClicked) }
                        this.toolbar.searchView.setOnBarcodeSearchButtonListener {
                            events.emit(ViewEvent.BarcodeSearchClicked)
                        }
                        this.errorView.setButtonClickListener { events.emit(ViewEvent.RetryClicked) }
                        this.list.setController(epoxyController)
                        this.toolbar.navigationBackListener = { events.emit(ViewEvent.BackClicked) }
                    }
                    // Reached only when all three views were found; any missing one falls through
                    // to the throw below.
                    return
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the ID is not a known resource,
        // replacing the intended message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun handleBack(): Boolean {
        // Always returns true, so the back press stops here and is passed on only as an event to
        // the presenter.
        EventEmitter.emit(1001, Unit, events)
        return true
    }

    // Applies only the parts of the state that changed since the previous render
    override fun render(viewState: SubCategoryScreen.ViewState) {
        // Null on the first render, when every part is applied. After that, each part is applied
        // only when equals reports a change, so a part type without value equality is re-applied
        // on every render.
        val previousState = previousViewState as SubCategoryScreen.ViewState?
        val screen = dispatcher.view
        if (previousState == null) {
            screen.showAgeRestrictionDialog(viewState.alcoholDialogState)
            screen.showError(viewState.errorState)
            // The binding must exist, so render may only run between onRootViewCreated and
            // onDestroyView.
            screen.binding!!.list.isVisible = viewState.isListVisible
            screen.showMessage(viewState.message)
            screen.updateShoppingCart(viewState.shoppingCartState)
            screen.epoxyController.setData(viewState.subCategoryList, viewState.isAdult)
            screen.handleCameraPermissionEvent(viewState.cameraPermissionEvent)
            screen.setPermissionDialogShown(viewState.isPermissionDialogShown)
            return
        }
        val alcoholDialogState = viewState.alcoholDialogState
        val cameraPermissionEvent = viewState.cameraPermissionEvent
        val isAdult = viewState.isAdult
        val subCategoryList = viewState.subCategoryList
        val shoppingCartState = viewState.shoppingCartState
        val message = viewState.message
        val errorState = viewState.errorState
        if (alcoholDialogState != previousState.alcoholDialogState) {
            screen.showAgeRestrictionDialog(viewState.alcoholDialogState)
        }
        if (errorState != previousState.errorState) {
            screen.showError(errorState)
        }
        val isListVisible = viewState.isListVisible
        if (isListVisible != previousState.isListVisible) {
            screen.binding!!.list.isVisible = isListVisible
        }
        if (message != previousState.message) {
            screen.showMessage(message)
        }
        if (shoppingCartState != previousState.shoppingCartState) {
            screen.updateShoppingCart(shoppingCartState)
        }
        // The list is rebuilt when either the items or isAdult change, because the epoxy data
        // depends on both.
        if (subCategoryList != previousState.subCategoryList || isAdult != previousState.isAdult) {
            screen.epoxyController.setData(subCategoryList, isAdult)
        }
        // The event is consumed when handled, so a repeat request needs a new SingleEvent
        // instance, not the same one re-emitted.
        if (cameraPermissionEvent != previousState.cameraPermissionEvent) {
            screen.handleCameraPermissionEvent(cameraPermissionEvent)
        }
        val isPermissionDialogShown = viewState.isPermissionDialogShown
        if (isPermissionDialogShown != previousState.isPermissionDialogShown) {
            screen.setPermissionDialogShown(isPermissionDialogShown)
        }
    }

    fun showAgeRestrictionDialog(
        dialogState: AlcoholAgeRestrictionDialogState
    ) {
        // Any open dialog is dismissed on every call, so at most one is shown and a state with
        // isVisible false closes it.
        alcoholAgeDialog?.dismiss()
        val positive = dialogState.positiveButtonText to {
            events.emit(
                ViewEvent.PrimaryButtonClicked(dialogState)
            )
        }
        // Null when there is no secondary text, and then no negative action is passed.
        val negative = dialogState.negativeButtonText?.let {
            it to { -> events.emit(ViewEvent.SecondaryButtonClicked) }
        }
        if (dialogState.isVisible) {
            alcoholAgeDialog = showAlcoholAgeLimitDialog(
                activity!!,
                dialogState.title,
                dialogState.message,
                positive,
                negative,
                { events.emit(ViewEvent.DismissAlcoholDialogClick) },
                true
            )
        }
    }

    /**
     * The message is set even while the view is hidden, so it is already current when isError
     * turns true.
     */
    fun showError(state: SubCategoryScreen.ErrorState) = binding!!.errorView.run {
        isVisible = state.isError
        setMessage(state.errorMessage)
    }

    /**
     * The value is cleared after reading, so a later render holding the same object cannot request
     * the camera twice. A null event or a false or null value requests nothing.
     */
    fun handleCameraPermissionEvent(oneTimeEvent: SingleEvent<Boolean>?) {
        val isRequested = if (oneTimeEvent != null) {
            val value = oneTimeEvent.value
            oneTimeEvent.value = null
            value == true
        } else {
            false
        }
        if (isRequested) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                onPermissionDenied = { events.emit(ViewEvent.PermissionDenied) },
                onPermissionGranted = { events.emit(ViewEvent.PermissionGranted) }
            )
        }
    }

    /**
     * The old dialog is dismissed before a new one is created, so two permission dialogs never
     * stack.
     */
    fun setPermissionDialogShown(show: Boolean) = permissionDialog.let { createdDialog ->
        createdDialog?.dismiss()
        permissionDialog = if (show) {
            showConfirmationDialog(
                onOkClicked = { events.emit(ViewEvent.PermissionDialogConfirmed) },
                onNegativeClicked = { events.emit(ViewEvent.PermissionDialogDeclined) },
                onDismissed = { events.emit(ViewEvent.PermissionDialogDismissed) }
            )
        } else {
            null
        }
    }

    /**
     * consume yields the text at most once, so a re-render never shows the snackbar again. The
     * event is emitted only when a message was actually shown.
     */
    fun showMessage(oneTimeMessage: Oneshot<String?>?) {
        oneTimeMessage?.consume()?.let { text ->
            showSnackbar(
                text, onDismissed = {}
            )
            EventEmitter.emit(1004, Unit, events)
        }
    }

    /**
     * Both states carry totalPrice. showPlaceholder only picks how it is displayed.
     */
    fun updateShoppingCart(shoppingCartState: SubCategoryScreen.ShoppingCartState) =
        binding!!.toolbar.shoppingCart.setState(
            if (shoppingCartState.showPlaceholder) ShoppingCartView.State.Placeholder(
                shoppingCartState.totalPrice
            ) else ShoppingCartView.State.Price(
                shoppingCartState.totalPrice
            )
        )

    /**
     * Dialogs are dismissed and references dropped before super, so nothing outlives the view and
     * later binding access fails fast.
     */
    override fun onDestroyView(view: View) {
        binding = null
        permissionDialog?.dismiss()
        permissionDialog = null
        alcoholAgeDialog?.dismiss()
        alcoholAgeDialog = null
        super.onDestroyView(view)
    }

    override fun createPresenter(): SubCategoryPresenter {
        // The cast fails if the screen was opened with a key of another type. screenScope must
        // already exist when the presenter is created.
        val categoryId = (screenKey() as SubCategoryKey).categoryId
        val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        val profileModel = screenScope!!.getInstance(ProfileModel::class.java)
        val deeplinksModel = screenScope!!.getInstance(DeeplinksModel::class.java)
        val shoppingCartCatalogModel = screenScope!!.getInstance(ShoppingCartCatalogModel::class.java)
        val subCategoryModel = screenScope!!.getInstance(SubCategoryModel::class.java)
        val permissionsPersistence = screenScope!!.getInstance(PermissionsPersistence::class.java)
        val resourceReader = screenScope!!.getInstance(ResourceReader::class.java)
        val router = screenScope!!.getInstance(Router::class.java)
        val userProfileTransformer = screenScope!!.getInstance(UserProfileAndMajorityToUiTransformer::class.java)

        return SubCategoryPresenter(
            categoryId,
            schedulers,
            profileModel,
            deeplinksModel,
            shoppingCartCatalogModel,
            subCategoryModel,
            permissionsPersistence,
            resourceReader,
            router,
            userProfileTransformer
        )
    }

}
