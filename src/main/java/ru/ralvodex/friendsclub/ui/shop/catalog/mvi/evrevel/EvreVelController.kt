/*
 * Screen controller that shows a list of items with a select-all checkbox, a bottom confirm
 * button, an age-limit dialog and an information dialog. Every click, checkbox change and dialog
 * answer goes into the shared events stream as a pair of an id from the companion object and a
 * payload. Observers of the View methods at the bottom pick these events out by id. State flows
 * the other way through render: the first state draws everything, and later states touch only the
 * fields that differ from the previous one. The presenter and its Params come from a Toothpick
 * scope that scopedConfig builds from the EvreVelKey the screen was opened with.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import android.view.View.OnClickListener
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerEvreVelBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.di.EvreVelPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.controllers.EvreVelEpoxyController
import toothpick.config.Module

/**
 * Acts both as the MVI controller and as the EvreVelScreen.View that the presenter reads its
 * inputs from.
 */
class EvreVelController : ScopedMviController<EvreVelScreen.ViewState, EvreVelScreen.View, EvreVelPresenter>(),
    EvreVelScreen.View {

    /**
     * Holds a back-reference to this controller. render reaches the controller only through it and
     * unwraps it with !!, so it has to be set here at construction.
     */
    private val stateDispatcher = ViewStateDiffDispatcher().also { it.evreVelController = this }

    /**
     * Shares the events stream, so list rows send their own events, such as product checkbox
     * changes, to the same observers.
     */
    private val epoxyController = EvreVelEpoxyController(events)
    /**
     * These are the dialogs currently held, so each can be dismissed before a replacement is shown
     * and when the view is destroyed. null means none is held.
     */
    private var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null
    private var deliveryRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null

    /**
     * Casts the base class's viewBinding to the type that createViewBinding inflates.
     */
    private val binding: ControllerEvreVelBinding get() = viewBinding as ControllerEvreVelBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToParent is false, so the inflated root is returned but not added to container
        // here.
        return ControllerEvreVelBinding.inflate(inflater, container, false)
    }

    /**
     * The listeners only emit events; none of them changes the view itself, and the view changes
     * only through render.
     */
    override fun onRootViewCreated(rootView: View) {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                events.accept(CLICK_TOOLBAR_BACK to Unit)
            }
            bottomButton.setOnClickListener {
                events.accept(CLICK_MAIN_BUTTON to Unit)
            }
            checkboxSelectAll.setOnCheckedChangeListener { _, isChecked ->
                events.accept(CLICK_CHECKBOX_SELECT_ALL to isChecked)
            }
            contentList.setController(epoxyController)
            // Discards pooled row views, so the list starts without recycled rows.
            contentList.recycledViewPool.clear()
        }
    }

    /**
     * Each changed field leads to exactly one view update. For example, if only
     * isNextButtonEnabled flips from false to true, only bottomButton.isEnabled is set and no
     * dialog is rebuilt.
     */
    override fun render(viewState: EvreVelScreen.ViewState) {
        // stateHolder is read as the previously rendered state; null sends render down the full
        // path.
        val oldState = stateHolder as EvreVelScreen.ViewState?
        val evreVelController = stateDispatcher.evreVelController!!
        // Without a previous state everything is rendered, otherwise only what changed
        if (oldState == null) {
            evreVelController.run {
                binding.error.isVisible = viewState.isError
                epoxyController.setData(viewState.evreVelContent, viewState.isLoading)
                setSelectAllChecked(viewState.isSelectAllCheckboxChecked)
                // On this path both dialogs are always rebuilt. Each helper dismisses what it
                // held, then shows a new dialog only if the state asks for one.
                showAgeLimitDialog(viewState.isUserAgeValidationDialogVisible)
                showInformationDialog(viewState.informationDialogState)

                binding.bottomButton.isEnabled = viewState.isNextButtonEnabled
                binding.bottomButton.showProgress = viewState.isConfirmButtonLoading

                val snackbarError = viewState.snackbarError
                if (snackbarError != null) {
                    // The event is consumed so that the message is shown only once
                    val message = snackbarError.value
                    snackbarError.value = null
                    if (message != null) {
                        showSnackbar(message)
                    }
                }
            }
        } else {
            // Each flag compares one field with the old state by equality, so a new but equal
            // object counts as unchanged.
            val isErrorChanged = viewState.isError != oldState.isError
            val snackbarError = viewState.snackbarError
            val informationDialogState = viewState.informationDialogState
            val isEpoxyControllerEnabledChanged = viewState.isLoading != oldState.isLoading
            val evreVelUiStateChanged = viewState.evreVelContent != oldState.evreVelContent
            val isSelectAllCheckedChanged = viewState.isSelectAllCheckboxChecked != oldState.isSelectAllCheckboxChecked
            val isUserAgeValidationDialogChanged = viewState.isUserAgeValidationDialogVisible != oldState.isUserAgeValidationDialogVisible
            val isMainButtonEnabledChanged = viewState.isNextButtonEnabled != oldState.isNextButtonEnabled
            val isShoppingCartLoadingChanged = viewState.isConfirmButtonLoading != oldState.isConfirmButtonLoading
            val evreVelUiState = viewState.evreVelContent
            val isEnabled = viewState.isLoading

            evreVelController.run {
                if (isErrorChanged) {
                    binding.error.isVisible = viewState.isError
                }
                // A change in either the content or the loading flag rebuilds the list. With equal
                // content and isLoading going from true to false, setData is still called with the
                // same content and false.
                if (evreVelUiStateChanged || isEpoxyControllerEnabledChanged) {
                    epoxyController.setData(evreVelUiState, isEnabled)
                }
                if (isSelectAllCheckedChanged) {
                    setSelectAllChecked(viewState.isSelectAllCheckboxChecked)
                }
                if (isUserAgeValidationDialogChanged) {
                    showAgeLimitDialog(viewState.isUserAgeValidationDialogVisible)
                }
                // An equal dialog state leaves the open dialog as it is. A different state
                // replaces the dialog, or only closes it when isVisible is false.
                if (informationDialogState != oldState.informationDialogState) {
                    showInformationDialog(informationDialogState)
                }
                if (isMainButtonEnabledChanged) {
                    binding.bottomButton.isEnabled = viewState.isNextButtonEnabled
                }
                if (isShoppingCartLoadingChanged) {
                    binding.bottomButton.showProgress = viewState.isConfirmButtonLoading
                }
                // A holder equal to the old state's one is skipped, so a carried-over error is not
                // looked at again.
                if (snackbarError != oldState.snackbarError) {
                    if (snackbarError != null) {
                        // The event is consumed so that the message is shown only once
                        val message = snackbarError.value
                        snackbarError.value = null
                        if (message != null) {
                            showSnackbar(message)
                        }
                    }
                }
            }
        }
    }

    override fun createPresenter(): EvreVelPresenter {
        // screenScope must be set before this runs. Resolving from it gives the presenter the
        // Params bound in bindInto and the extra modules below.
        return screenScope!!.getInstance(EvreVelPresenter::class.java)
    }

    /**
     * Describes this screen's Toothpick scope: its own Params binding, three extra modules and the
     * presenter class.
     */
    override val scopedConfig: ScopedConfig =
        object : ScopedConfig {

            override val moduleBindings: ToothpickModuleBindings =
                object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The key must be a EvreVelKey, otherwise this cast throws. cartId and
                        // productIds may both be null and are passed on unchanged.
                        val screenKey = getScreenKey() as EvreVelKey
                        // items keeps only the CartItem entries of productIds, in their order.
                        // Other entries are dropped, and a null list stays null.
                        val params = EvreVelScreen.Params(
                            evreVelId = screenKey.cartId,
                            items = screenKey.productIds?.filterIsInstance<CartItem>()
                        )
                        module.bind(EvreVelScreen.Params::class.java).toInstance(params)
                    }
                }

            // Because this is a getter, each read builds a new list of new module instances.
            override val extraModules: List<Module>
                get() = listOf(
                    EvreVelPresentationModule(),
                    ShoppingCartCatalogModule(),
                    DomainProfileModule()
                )

            override val presenterClass: Class<*> = EvreVelPresenter::class.java
        }

    /**
     * Sends the system back press as the same event as the toolbar arrow and reports it as
     * handled. What happens next is up to observers of closeButtonClicks.
     */
    override fun handleBack(): Boolean {
        events.accept(CLICK_TOOLBAR_BACK to Unit)
        return true
    }

    /**
     * Both dialogs are closed and released before the base teardown runs, so neither outlives the
     * view.
     */
    override fun onDestroyView(view: View) {
        ageLimitDialog?.dismiss()
        ageLimitDialog = null
        deliveryRestrictionDialog?.dismiss()
        deliveryRestrictionDialog = null
        super.onDestroyView(view)
    }

    /**
     * The listener is removed while isChecked is set, so a state-driven change is not sent back as
     * a user event. It is then put back with the same behaviour as in onRootViewCreated.
     */
    private fun setSelectAllChecked(isChecked: Boolean) {
        with(binding.checkboxSelectAll) {
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener { _, isChecked ->
                events.accept(CLICK_CHECKBOX_SELECT_ALL to isChecked)
            }
        }
    }

    /**
     * Any held age dialog is closed first. Calling this with false therefore just closes it, and
     * calling it with true replaces it.
     */
    private fun showAgeLimitDialog(isVisible: Boolean) {
        ageLimitDialog?.dismiss()

        // The labels come from resources, which must be non-null here, as must activity below.
        val positiveButton = Pair(
            resources!!.getString(R.string.alcohol_shop_age_limit_positive),
            OnClickListener { events.accept(CLICK_BUTTON_AGE_VALIDATION_POSITIVE to Unit) }
        )
        val negativeButton = Pair(
            resources!!.getString(R.string.alcohol_shop_age_limit_negative),
            OnClickListener { events.accept(CLICK_BUTTON_AGE_VALIDATION_NEGATIVE to Unit) }
        )

        ageLimitDialog =
            if (isVisible) {
                activity!!.showAlcoholAgeLimitDialog(
                    title = resources!!.getString(R.string.alcohol_shop_age_limit_msg_title),
                    description = resources!!.getString(R.string.alcohol_shop_age_limit_msg_subtitle),
                    positiveButtonContent = positiveButton,
                    negativeButtonContent = negativeButton,
                    onDismiss = { events.accept(AGE_LIMIT_DIALOG_DISMISSED to Unit) },
                    cancellable = false
                )
            } else null
    }

    /**
     * Follows the same close-then-maybe-show pattern as showAgeLimitDialog. The title, description
     * and button labels all come from the dialog state.
     */
    private fun showInformationDialog(informationDialogState: EvreVelScreen.InformationDialogState) {
        deliveryRestrictionDialog?.dismiss()

        deliveryRestrictionDialog =
            if (informationDialogState.isVisible) {
                activity!!.showAlcoholDeliveryRestrictionDialog(
                    title = informationDialogState.title,
                    description = informationDialogState.description,
                    positiveButtonContent = Pair(
                        informationDialogState.positiveButtonText,
                        OnClickListener {
                            // The full dialog state goes with both button events so the handler
                            // knows which dialog was answered.
                            events.accept(INFORMATION_DIALOG_POSITIVE to informationDialogState)
                        }
                    ),
                    negativeButtonButtonContent = Pair(
                        informationDialogState.negativeButtonText,
                        OnClickListener {
                            events.accept(INFORMATION_DIALOG_NEGATIVE to informationDialogState)
                        }
                    ),
                    onDismiss = {
                        events.accept(INFORMATION_DIALOG_DISMISSED to Unit)
                    }
                )
            } else null
    }

    /**
     * Each getter below selects the events of one id from the shared stream.
     */
    override fun closeButtonClicks(): Observable<Unit> = events.filterEvents(CLICK_TOOLBAR_BACK)

    override fun confirmButtonClicks(): Observable<Unit> = events.filterEvents(CLICK_MAIN_BUTTON)

    /**
     * The payload is the checked value the user set; changes made through setSelectAllChecked are
     * not sent.
     */
    override fun selectAllCheckboxChanges(): Observable<Boolean> = events.filterMapByIndex(CLICK_CHECKBOX_SELECT_ALL)

    /**
     * The payload is the pair that list rows send under this id.
     */
    override fun productCheckboxChanges(): Observable<Pair<Int, Boolean>> = events.filterMapByIndex(CLICK_CHECKBOX_PRODUCT)

    /**
     * Both dialog kinds share the same positive and negative ids, so these four getters split the
     * answers by the state's type. For example, a positive answer to a DeliveryRestriction dialog
     * reaches only deliveryRestrictionPositiveButtonClicks.
     */
    override fun evreVelOptionPositiveButtonClicks(): Observable<Unit> =
        informationDialogAnswers(INFORMATION_DIALOG_POSITIVE, EvreVelScreen.InformationDialogState.Type.AddToCartOption)

    override fun evreVelOptionNegativeButtonClicks(): Observable<Unit> =
        informationDialogAnswers(INFORMATION_DIALOG_NEGATIVE, EvreVelScreen.InformationDialogState.Type.AddToCartOption)

    override fun deliveryRestrictionPositiveButtonClicks(): Observable<Unit> =
        informationDialogAnswers(INFORMATION_DIALOG_POSITIVE, EvreVelScreen.InformationDialogState.Type.DeliveryRestriction)

    override fun deliveryRestrictionNegativeButtonClicks(): Observable<Unit> =
        informationDialogAnswers(INFORMATION_DIALOG_NEGATIVE, EvreVelScreen.InformationDialogState.Type.DeliveryRestriction)

    /**
     * A dismissal carries no state, so it is not split by dialog type.
     */
    override fun informationDialogDismisses(): Observable<Unit> = events.filterEvents(INFORMATION_DIALOG_DISMISSED)

    override fun ageRestrictionDialogPositiveButtonClicks(): Observable<Unit> = events.filterEvents(CLICK_BUTTON_AGE_VALIDATION_POSITIVE)

    override fun ageRestrictionDialogNegativeButtonClicks(): Observable<Unit> = events.filterEvents(CLICK_BUTTON_AGE_VALIDATION_NEGATIVE)

    override fun ageRestrictionDialogDismisses(): Observable<Unit> = events.filterEvents(AGE_LIMIT_DIALOG_DISMISSED)

    // The answered dialog's state travels with the button event; its type tells the two dialogs
    // apart.
    private fun informationDialogAnswers(eventId: Int, type: EvreVelScreen.InformationDialogState.Type): Observable<Unit> =
        events.filterMapByIndex<Pair<Int, Any>, EvreVelScreen.InformationDialogState>(eventId)
            .filter { it.type == type }
            .map { }

    /**
     * These ids must stay distinct, because two events sharing one would reach each other's
     * observers.
     */
    companion object {
        // handleBack and the toolbar share this id.
        private const val CLICK_TOOLBAR_BACK = 1001
        private const val CLICK_MAIN_BUTTON = 1002
        private const val CLICK_CHECKBOX_SELECT_ALL = 1003
        private const val CLICK_BUTTON_AGE_VALIDATION_POSITIVE = 1004
        private const val CLICK_BUTTON_AGE_VALIDATION_NEGATIVE = 1005
        private const val AGE_LIMIT_DIALOG_DISMISSED = 1006
        private const val INFORMATION_DIALOG_POSITIVE = 1007
        private const val INFORMATION_DIALOG_NEGATIVE = 1008
        private const val INFORMATION_DIALOG_DISMISSED = 1009
        // EvreVelEpoxyController sends (item id, checked) under this id.
        private const val CLICK_CHECKBOX_PRODUCT = 1012
    }
}
