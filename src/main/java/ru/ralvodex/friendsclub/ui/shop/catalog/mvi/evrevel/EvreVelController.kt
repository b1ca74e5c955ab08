package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbarMessage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerEvreVelBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.di.EvreVelPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.controllers.EvreVelEpoxyController
import toothpick.config.Module
import uievents.emit

class EvreVelController : ScopedMviController<EvreVelScreen.ViewState, EvreVelScreen.View, EvreVelPresenter>(),
    EvreVelScreen.View {

    /**
     * The dispatcher keeps a back reference to this controller, set during construction. That is
     * why the `!!` in `render` cannot fail.
     */
    private val stateDispatcher = ViewStateDiffDispatcher().also { it.evreVelController = this }

    private val epoxyController = EvreVelEpoxyController(events)
    private var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null
    private var deliveryRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null

    /**
     * The cast throws if viewBinding is null. Only use binding between createViewBinding and the
     * view being destroyed.
     */
    private val binding: ControllerEvreVelBinding get() = viewBinding as ControllerEvreVelBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Passing false leaves attaching the view to the container instead of adding it here.
        return ControllerEvreVelBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                emit(CLICK_TOOLBAR_BACK, Unit, events)
            }
            bottomButton.setOnClickListener {
                emit(CLICK_MAIN_BUTTON, Unit, events)
            }
            // This fires on every change, including ones made in code. setSelectAllChecked
            // detaches it while it sets the value.
            checkboxSelectAll.setOnCheckedChangeListener { _, _ ->
                emit(CLICK_CHECKBOX_SELECT_ALL, Unit, events)
            }
            contentList.setController(epoxyController)
            // The list starts with an empty recycled view pool, so no holder created earlier is
            // reused by this epoxy controller.
            contentList.recycledViewPool.clear()
        }
    }

    override fun render(viewState: EvreVelScreen.ViewState) {
        val oldState = previousViewState
        // Set at construction (see stateDispatcher), so this never throws.
        val evreVelController = stateDispatcher.evreVelController!!
        // Without a previous state everything is rendered, otherwise only what changed
        if (oldState == null) {
            evreVelController.run {
                binding.error.isVisible = viewState.isError
                epoxyController.setData(viewState.evreVelUiState, viewState.isLoading)
                setSelectAllChecked(viewState.isSelectAllCheckboxChecked)
                showAgeLimitDialog(viewState.isUserAgeValidationDialogVisible)
                showInformationDialog(viewState.informationDialogState)

                binding.bottomButton.isEnabled = viewState.isMainButtonEnabled
                binding.bottomButton.showProgress = viewState.isShoppingCartLoading

                val snackbarError = viewState.snackbarError
                if (snackbarError != null) {
                    // The event is consumed so that the message is shown only once
                    val message = snackbarError.value
                    snackbarError.value = null
                    if (message != null) {
                        showSnackbarMessage(message)
                    }
                }
            }
        } else {
            val isErrorChanged = viewState.isError != oldState.isError
            val snackbarError = viewState.snackbarError
            val informationDialogState = viewState.informationDialogState
            // isLoading is passed to setData as its second argument. A change to it alone still
            // has to rebuild the list.
            val isEpoxyControllerEnabledChanged = viewState.isLoading != oldState.isLoading
            val evreVelUiStateChanged = viewState.evreVelUiState != oldState.evreVelUiState
            val isSelectAllCheckedChanged = viewState.isSelectAllCheckboxChecked != oldState.isSelectAllCheckboxChecked
            val isUserAgeValidationDialogChanged = viewState.isUserAgeValidationDialogVisible != oldState.isUserAgeValidationDialogVisible
            val isMainButtonEnabledChanged = viewState.isMainButtonEnabled != oldState.isMainButtonEnabled
            val isShoppingCartLoadingChanged = viewState.isShoppingCartLoading != oldState.isShoppingCartLoading
            val evreVelUiState = viewState.evreVelUiState
            val isEnabled = viewState.isLoading

            evreVelController.run {
                if (isErrorChanged) {
                    binding.error.isVisible = viewState.isError
                }
                // Both values go into the same setData call, so a change in either one resubmits
                // both.
                if (evreVelUiStateChanged || isEpoxyControllerEnabledChanged) {
                    epoxyController.setData(evreVelUiState, isEnabled)
                }
                if (isSelectAllCheckedChanged) {
                    setSelectAllChecked(viewState.isSelectAllCheckboxChecked)
                }
                if (isUserAgeValidationDialogChanged) {
                    showAgeLimitDialog(viewState.isUserAgeValidationDialogVisible)
                }
                // The whole dialog state is compared. A change in any text or flag dismisses the
                // dialog and shows it again.
                if (informationDialogState != oldState.informationDialogState) {
                    showInformationDialog(informationDialogState)
                }
                if (isMainButtonEnabledChanged) {
                    binding.bottomButton.isEnabled = viewState.isMainButtonEnabled
                }
                if (isShoppingCartLoadingChanged) {
                    binding.bottomButton.showProgress = viewState.isShoppingCartLoading
                }
                // Clearing value on read means a state reused with the same snackbarError object
                // cannot show the message twice.
                if (snackbarError != oldState.snackbarError) {
                    if (snackbarError != null) {
                        // The event is consumed so that the message is shown only once
                        val message = snackbarError.value
                        snackbarError.value = null
                        if (message != null) {
                            showSnackbarMessage(message)
                        }
                    }
                }
            }
        }
    }

    override fun createPresenter(): MviPresenter<*, *> {
        // screenScope is expected to exist by now; it holds the Params bound in getScopedConfig.
        return screenScope!!.getInstance(EvreVelPresenter::class.java)
    }

    override fun getScopedConfig(): ScopedConfig {
        return object : ScopedConfig {

            override fun getModuleBindings(): ToothpickModuleBindings {
                return object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The key must be a EvreVelKey, otherwise this cast throws. cartId and
                        // productIds may both be null and are passed on unchanged.
                        val screenKey = getScreenKey() as EvreVelKey
                        val params = EvreVelScreen.Params(
                            evreVelId = screenKey.cartId,
                            items = screenKey.productIds?.filterIsInstance<CartItem>()
                        )
                        module.bind(EvreVelScreen.Params::class.java).toInstance(params)
                    }
                }
            }

            override fun getExtraModules(): List<Module> {
                return listOf(
                    EvreVelPresentationModule(),
                    ShoppingCartCatalogModule(),
                    DomainProfileModule()
                )
            }

            override fun getPresenterClass(): Class<EvreVelPresenter> {
                return EvreVelPresenter::class.java
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true always consumes back here. What happens next is left to whatever handles
        // the emitted event.
        emit(1001, Unit, events)
        return true
    }

    override fun onDestroyView(view: View) {
        // Both dialogs are dismissed and dropped before the view goes, so none stays on screen or
        // holds this controller after it.
        ageLimitDialog?.dismiss()
        ageLimitDialog = null
        deliveryRestrictionDialog?.dismiss()
        deliveryRestrictionDialog = null
        super.onDestroyView(view)
    }

    private fun setSelectAllChecked(isChecked: Boolean) {
        with(binding.checkboxSelectAll) {
            // Setting isChecked in code would otherwise call the listener and send a click the
            // user never made back to the presenter.
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener { _, _ ->
                emit(CLICK_CHECKBOX_SELECT_ALL, Unit, events)
            }
        }
    }

    private fun showAgeLimitDialog(isVisible: Boolean) {
        // Any dialog already shown is dismissed first, so at most one is open. When isVisible is
        // false, the dialog is only hidden and the field is set to null.
        ageLimitDialog?.dismiss()

        val positiveButton = Pair(
            resources!!.getString(R.string.alcohol_shop_age_limit_positive),
            { emit(CLICK_BUTTON_AGE_VALIDATION_POSITIVE, Unit, events) }
        )
        val negativeButton = Pair(
            resources!!.getString(R.string.alcohol_shop_age_limit_negative),
            { emit(CLICK_BUTTON_AGE_VALIDATION_NEGATIVE, Unit, events) }
        )

        ageLimitDialog =
            if (isVisible) {
                showAlcoholAgeLimitDialog(
                    activity = activity!!,
                    title = resources!!.getString(R.string.alcohol_shop_age_limit_msg_title),
                    message = resources!!.getString(R.string.alcohol_shop_age_limit_msg_subtitle),
                    positiveButton = positiveButton,
                    negativeButton = negativeButton,
                    dismissListener = { emit(AGE_LIMIT_DIALOG_DISMISSED, Unit, events) },
                    false
                )
            } else null
    }

    private fun showInformationDialog(informationDialogState: EvreVelScreen.InformationDialogState) {
        // The same rule applies as for the age dialog: dismiss the old one first, and keep null
        // when the state is not visible.
        deliveryRestrictionDialog?.dismiss()

        deliveryRestrictionDialog =
            if (informationDialogState.isVisible) {
                showAlcoholDeliveryRestrictionDialog(
                    activity = activity!!,
                    title = informationDialogState.title,
                    message = informationDialogState.description,
                    positiveButton = Pair(
                        informationDialogState.positiveButtonText,
                        {
                            // The full dialog state goes with both button events so the handler
                            // knows which dialog was answered. Cancel sends null.
                            emit(TopBannerDeliveryRestrictionEvent.CLICK_APPLY, informationDialogState, events)
                        }
                    ),
                    negativeButton = Pair(
                        informationDialogState.negativeButtonText,
                        {
                            emit(TopBannerDeliveryRestrictionEvent.CLICK_DISMISS, informationDialogState, events)
                        }
                    ),
                    dismissListener = {
                        emit(TopBannerDeliveryRestrictionEvent.CANCEL, null, events)
                    }
                )
            } else null
    }

}
