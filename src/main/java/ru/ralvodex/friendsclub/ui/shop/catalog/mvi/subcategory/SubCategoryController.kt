/*
 * Drives the subcategory catalog screen. It builds the dependency modules and the presenter. It
 * turns clicks, dialog results and permission outcomes into numbered events on the shared events
 * relay, and it renders the view states that come back. Each presenter input method filters the
 * relay by one companion id, so a listener and its Observable must use the same constant. render
 * applies the first state in full and later states field by field, comparing against stateHolder.
 * The binding and both dialogs exist only between onRootViewCreated and onDestroyView, so the
 * binding!! calls are valid only in that window.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import android.Manifest
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.reactivex.Observable
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.ui.routing.SparRoute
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
     * The dispatcher's controller field is set to this instance, so the screen used inside render
     * is this same controller.
     */
    private val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access must come from one thread. The
     * instance feeds the list and also supplies the item selection stream that openCategory
     * returns.
     */
    val epoxyController by lazy(LazyThreadSafetyMode.NONE) { SubCategoryEpoxyController() }

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null.
     */
    private var binding: ControllerSubcategoryBinding? = null
    /**
     * Held so that a later call to setPermissionDialogShown or view destruction can dismiss the
     * dialog that is currently on screen.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Held for the same reason, so showAgeRestrictionDialog and onDestroyView can dismiss the
     * previous bottom sheet.
     */
    private var alcoholAgeDialog: AlcoholAgeLimitBottomSheetDialog? = null

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getLayoutId(): Int = R.layout.controller_subcategory
        override val presenterClass: Class<*> = SubCategoryPresenter::class.java
        // This is a getter, so every read builds fresh modules. The subcategory module receives
        // the catalog repository bindings and a singleton SubCategoryModel. The presentation
        // module receives a singleton transformer. The profile and shopping cart modules are
        // returned without changes.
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
                    binding = ControllerSubcategoryBinding(
                        rootView as ConstraintLayout, errorView, list, toolbar
                    ).apply {
                        // Each listener only posts its event id paired with Unit; whatever
                        // subscribes to the matching Observable method below decides the reaction.
                        this.toolbar.shoppingCart.setOnClickListener { events.accept(EVENT_SHOPPING_CART_CLICKED to Unit) }
                        this.toolbar.searchView.setOnPlaceholderClickListener { events.accept(EVENT_SEARCH_CLICKED to Unit) }
                        this.toolbar.searchView.setOnBarcodeSearchButtonListener {
                            events.accept(EVENT_BARCODE_SEARCH_CLICKED to Unit)
                        }
                        this.errorView.setButtonClickListener { events.accept(EVENT_REFRESH to Unit) }
                        // Attaches the lazily built epoxy controller, creating it here if nothing
                        // has accessed it yet.
                        this.list.setController(epoxyController)
                        this.toolbar.navigationBackListener = { events.accept(EVENT_BACK to Unit) }
                    }
                    // Returning here skips the exception, which is reached only when one of the
                    // three lookups returned null.
                    return
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the error message is
        // readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Consumes the system back press and posts the same event as the toolbar arrow, leaving the
     * actual response to the subscriber of backButtonClicked.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    // Applies only the parts of the state that changed since the previous render
    override fun render(viewState: SubCategoryScreen.ViewState) {
        // stateHolder is read as the previously rendered state. When it is null this is the first
        // render, and every part of the screen is applied unconditionally.
        val previousState = stateHolder as SubCategoryScreen.ViewState?
        val screen = dispatcher.controller
        if (previousState == null) {
            screen.showAgeRestrictionDialog(viewState.alcoholAgeRestrictionDialogState)
            screen.showError(viewState.error)
            screen.binding!!.list.isVisible = viewState.isContent
            screen.showMessage(viewState.newsError)
            screen.updateShoppingCart(viewState.shoppingCartState)
            screen.epoxyController.setData(viewState.subCategoryList, viewState.isLoading)
            screen.handleCameraPermissionEvent(viewState.isPermissionDialogVisible)
            screen.setPermissionDialogShown(viewState.isCameraPermissionSettingsDialogVisible)
            return
        }
        val alcoholDialogState = viewState.alcoholAgeRestrictionDialogState
        val cameraPermissionEvent = viewState.isPermissionDialogVisible
        val isAdult = viewState.isLoading
        val subCategoryList = viewState.subCategoryList
        val shoppingCartState = viewState.shoppingCartState
        val message = viewState.newsError
        val errorState = viewState.error
        // Each block below compares one field with the previous state using equals, so a part of
        // the screen is touched only when its value differs.
        if (alcoholDialogState != previousState.alcoholAgeRestrictionDialogState) {
            screen.showAgeRestrictionDialog(viewState.alcoholAgeRestrictionDialogState)
        }
        if (errorState != previousState.error) {
            screen.showError(errorState)
        }
        val isListVisible = viewState.isContent
        if (isListVisible != previousState.isContent) {
            screen.binding!!.list.isVisible = isListVisible
        }
        if (message != previousState.newsError) {
            screen.showMessage(message)
        }
        if (shoppingCartState != previousState.shoppingCartState) {
            screen.updateShoppingCart(shoppingCartState)
        }
        // The list and the isLoading flag are passed together, so a change in either one resubmits
        // both to the epoxy controller.
        if (subCategoryList != previousState.subCategoryList || isAdult != previousState.isLoading) {
            screen.epoxyController.setData(subCategoryList, isAdult)
        }
        // Only a changed event object reaches handleCameraPermissionEvent, which also clears the
        // value, so a request fires at most once per event.
        if (cameraPermissionEvent != previousState.isPermissionDialogVisible) {
            screen.handleCameraPermissionEvent(cameraPermissionEvent)
        }
        val isPermissionDialogShown = viewState.isCameraPermissionSettingsDialogVisible
        if (isPermissionDialogShown != previousState.isCameraPermissionSettingsDialogVisible) {
            screen.setPermissionDialogShown(isPermissionDialogShown)
        }
    }

    /**
     * The current bottom sheet is always dismissed first. A new one is shown only when isVisible
     * is true. The positive button posts the age verification event for the AgeRestriction type
     * and the section unavailable event for every other type. A null negativeButtonText passes no
     * negative button.
     */
    fun showAgeRestrictionDialog(
        dialogState: AlcoholAgeRestrictionDialogState
    ) {
        alcoholAgeDialog?.dismiss()
        val positive = dialogState.positiveButtonText to View.OnClickListener {
            events.accept(
                (if (dialogState.type != AlcoholAgeRestrictionDialogState.Type.AgeRestriction) {
                    EVENT_SECTION_UNAVAILABLE_POSITIVE
                } else {
                    EVENT_AGE_VERIFICATION_POSITIVE
                }) to Unit
            )
        }
        val negative = dialogState.negativeButtonText?.let {
            it to View.OnClickListener { events.accept(EVENT_AGE_VERIFICATION_NEGATIVE to Unit) }
        }
        if (dialogState.isVisible) {
            // activity!! throws if the controller is not attached to an activity when a visible
            // state arrives.
            alcoholAgeDialog = activity!!.showAlcoholAgeLimitDialog(
                dialogState.title,
                dialogState.message,
                positive,
                negative,
                { events.accept(EVENT_AGE_VERIFICATION_DISMISSED to Unit) },
                true
            )
        }
    }

    /**
     * Sets both the visibility and the message on every call, so the message is updated even while
     * the view is hidden.
     */
    fun showError(state: SubCategoryScreen.ErrorState) = binding!!.errorView.run {
        isVisible = state.isError
        setMessage(state.errorMessage)
    }

    /**
     * Reads the value and then clears it, so rendering the same SingleEvent again requests
     * nothing. A null event, a null value or false all give isRequested false.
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
            // The outcome of the system request comes back as either the granted event or the
            // denied event.
            requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                { events.accept(EVENT_CAMERA_PERMISSION_GRANTED to Unit) },
                { events.accept(EVENT_CAMERA_PERMISSION_DENIED to Unit) }
            )
        }
    }

    /**
     * Any dialog already shown is dismissed before deciding. With show true, a new confirmation
     * dialog is created whose two buttons and dismissal all post the same dismissed event. With
     * false, the field becomes null.
     */
    fun setPermissionDialogShown(show: Boolean) = permissionDialog.let { createdDialog ->
        createdDialog?.dismiss()
        permissionDialog = if (show) {
            showConfirmationDialog(
                positiveButtonListener = { _, _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) },
                negativeButtonListener = { _, _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) },
                dismissListener = { _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) }
            )
        } else {
            null
        }
    }

    fun showMessage(oneTimeMessage: Oneshot<String>?) {
        // A null oneshot or a null result from consume shows nothing. Otherwise the snackbar is
        // shown and the clear event is posted so the presenter can reset newsError.
        oneTimeMessage?.consume()?.let { text ->
            showSnackbar(
                text, onDismiss = {}
            )
            events.accept(EVENT_NEWS_ERROR_CLEAR to Unit)
        }
    }

    /**
     * showPlaceholder picks the Placeholder state and anything else picks Price; both carry
     * totalPrice.
     */
    fun updateShoppingCart(shoppingCartState: SubCategoryScreen.ShoppingCartState) =
        binding!!.toolbar.shoppingCart.setState(
            if (shoppingCartState.showPlaceholder) ShoppingCartView.State.Placeholder(
                shoppingCartState.totalPrice
            ) else ShoppingCartView.State.Price(
                shoppingCartState.totalPrice
            )
        )

    override fun onDestroyView(view: View) {
        // The binding is dropped and both dialogs are dismissed before the superclass call, so no
        // dialog outlives the view that opened it.
        binding = null
        permissionDialog?.dismiss()
        permissionDialog = null
        alcoholAgeDialog?.dismiss()
        alcoholAgeDialog = null
        super.onDestroyView(view)
    }

    override fun createPresenter(): SubCategoryPresenter {
        // The category id comes from the key the screen was opened with; the cast fails for any
        // other ScreenKey type.
        val categoryId = (getScreenKey() as SubCategoryKey).categoryId
        // Every dependency comes from screenScope, which must already exist when the presenter is
        // created, or the !! throws.
        val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        val profileModel = screenScope!!.getInstance(ProfileModel::class.java)
        val deeplinksModel = screenScope!!.getInstance(DeeplinksModel::class.java)
        val shoppingCartCatalogModel = screenScope!!.getInstance(ShoppingCartCatalogModel::class.java)
        val subCategoryModel = screenScope!!.getInstance(SubCategoryModel::class.java)
        val permissionsPersistence = screenScope!!.getInstance(PermissionsPersistence::class.java)
        val resourceReader = screenScope!!.getInstance(ResourceReader::class.java)
        @Suppress("UNCHECKED_CAST")
        val router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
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

    /**
     * Each input below narrows the shared events relay to one id with filterEvents. openCategory
     * is the exception and comes from the list's item selection.
     */
    override fun subCategoryPositiveError(): Observable<Unit> = events.filterEvents(EVENT_NEWS_ERROR_CLEAR)

    override fun openCategory(): Observable<SubCategory> = epoxyController.itemSelected()

    override fun openShoppingCart(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART_CLICKED)

    override fun ageVerificationDismissed(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_DISMISSED)

    override fun ageVerificationPositive(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_POSITIVE)

    override fun ageVerificationNegative(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_NEGATIVE)

    override fun sectionUnavailablePositiveClicked(): Observable<Unit> = events.filterEvents(EVENT_SECTION_UNAVAILABLE_POSITIVE)

    override fun backButtonClicked(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun cameraPermissionError(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DENIED)

    override fun searchClicked(): Observable<Unit> = events.filterEvents(EVENT_SEARCH_CLICKED)

    override fun barcodeSearchClicked(): Observable<Unit> = events.filterEvents(EVENT_BARCODE_SEARCH_CLICKED)

    override fun cameraPermissionGranted(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_GRANTED)

    override fun cameraPermissionDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED)

    override fun refreshClicked(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

    /**
     * The ids must stay unique, because filterEvents separates the presenter's streams only by
     * these numbers.
     */
    companion object {
        // handleBack and the toolbar back button share this id.
        private const val EVENT_BACK = 1001
        private const val EVENT_SHOPPING_CART_CLICKED = 1002
        private const val EVENT_SEARCH_CLICKED = 1003
        // Posted after the news error snackbar is shown.
        private const val EVENT_NEWS_ERROR_CLEAR = 1004
        private const val EVENT_BARCODE_SEARCH_CLICKED = 1005
        private const val EVENT_REFRESH = 1006
        private const val EVENT_AGE_VERIFICATION_POSITIVE = 1007
        private const val EVENT_AGE_VERIFICATION_NEGATIVE = 1008
        private const val EVENT_AGE_VERIFICATION_DISMISSED = 1009
        private const val EVENT_SECTION_UNAVAILABLE_POSITIVE = 1010
        private const val EVENT_CAMERA_PERMISSION_GRANTED = 1011
        private const val EVENT_CAMERA_PERMISSION_DENIED = 1012
        private const val EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED = 1013
    }
}
