package go.evrevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import events.emitEvent
import go.evrevel.list.controllers.GoEvreVelEpoxyController
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbarError
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerEvreVelBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.di.EvreVelPresentationModule
import toothpick.config.Module

class GoEvreVelController(
) : ScopedMviController<GoEvreVelScreen.ViewState, GoEvreVelScreen.View, GoEvreVelPresenter>(),
    GoEvreVelScreen.View {

    // We use this optional field to manually dismiss and set null for existing dialog.
    private var bottomSheetDialog: SparBottomSheetDialog? = null

    /**
     * Applies only the view-state fields that differ from the previous render.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Shares the controller's events stream, so list items emit into the same stream as the views
     * here.
     */
    private val epoxyController = GoEvreVelEpoxyController(events)

    val binding: GoControllerEvreVelBinding
        get() = viewBinding as GoControllerEvreVelBinding

    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup): ViewBinding =
        GoControllerEvreVelBinding.inflate(layoutInflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setNavigationOnClickListener {
            // Same code as handleBack, so toolbar navigation and system back are handled alike.
            emitEvent(1001, Unit, events)
        }
        binding.button.setOnClickListener { emitEvent(1002, Unit, events) }

        // updateSelectAll reinstalls this listener, and both must emit the same code 1003.
        binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            emitEvent(1003, isChecked, events)
        }
        binding.recycler.setController(epoxyController)
        binding.recycler.recycledViewPool.clear()
    }

    override fun render(viewState: GoEvreVelScreen.ViewState) {
        // previousViewState is null on the first render, which makes the dispatcher set every
        // field.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * At most one dialog exists at a time, and an invisible state leaves the field null.
     * Dismissing the old dialog fires its dismiss listener, so 1006 is also emitted on each
     * replacement.
     */
    private fun showInformationDialog(informationDialogState: GoEvreVelScreen.InformationDialogState) {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = if (informationDialogState.isVisible) {
            // Throws if the controller is not attached to an activity.
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = informationDialogState.title
                setDescription(informationDialogState.description)
                setPositiveButtonText(informationDialogState.positiveButtonText) {
                    emitEvent(1004, Unit, events)
                }
                setNegativeButtonText(informationDialogState.negativeButtonText) {
                    emitEvent(1005, Unit, events)
                }
            }
                .build().apply {
                    // Fires on every dismissal, including after a button click and the
                    // programmatic dismiss in onDestroyView.
                    setOnDismissListener { emitEvent(1006, Unit, events) }
                }
                .also { it.show() }
        } else null
    }

    /**
     * The listener set back here must match the one from onRootViewCreated, or checkbox clicks
     * would emit a different event.
     */
    private fun updateSelectAll(selectAll: Boolean) {
        // Detach the listener so that the programmatic change is not reported as a user click.
        this.binding.selectAll.setOnCheckedChangeListener(null)
        this.binding.selectAll.isChecked = selectAll
        this.binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            emitEvent(1003, isChecked, events)
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig {
        return object : ScopedMviController.ScopedConfig {
            override val screenBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The cast holds because GoEvreVelKey.createController is what builds
                        // this controller.
                        val key = screenKey as GoEvreVelKey
                        module.bind(GoEvreVelScreen.Params::class.java)
                            .toInstance(
                                GoEvreVelScreen.Params(key.screenId)
                            )
                    }
                }

            override fun getExtraModules(): MutableList<Module> = mutableListOf(
                EvreVelPresentationModule(),
                GoShoppingCartCatalogModule()
            )

            override fun getPresenterClass(): Class<GoEvreVelPresenter> = GoEvreVelPresenter::class.java
        }
    }

    override fun createPresenter(): GoEvreVelPresenter {
        // screenScope must already exist, since the scoped config is applied before the presenter
        // is requested.
        return screenScope!!.getInstance(GoEvreVelPresenter::class.java)
    }

    override fun handleBack(): Boolean {
        emitEvent(1001, Unit, events)
        // Back is always consumed here, and the presenter acts on the emitted event.
        return true
    }

    override fun onDestroyView(view: View) {
        // The dialog is closed before the view goes so it does not outlive it. This dismissal also
        // emits 1006.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView(view)
    }

    class ViewStateDiffDispatcher(
        private val controller: GoEvreVelController
    ) {
        fun dispatch(viewState: GoEvreVelScreen.ViewState, lastViewState: GoEvreVelScreen.ViewState?) {
            // Views start from layout defaults, so every field is written regardless of its value.
            if (lastViewState == null) {
                controller.apply {
                    binding.error.visibility = if (viewState.errorState) View.VISIBLE else View.GONE
                    epoxyController.setData(viewState.list, viewState.shimmer)
                    updateSelectAll(viewState.selectAllCheckboxState)
                    showInformationDialog(viewState.informationDialogState)
                    binding.button.isEnabled = viewState.mainButtonState
                    binding.button.showProgress = viewState.shoppingCartLoadingState
                    // The event value is cleared after reading, so rendering the same event object
                    // again shows nothing.
                    viewState.snackbarErrorState?.let { event ->
                        // The event is consumed so that it is shown only once.
                        val error = event.value
                        event.value = null
                        error?.let { showSnackbarError(it) }
                    }
                }
            } else {

                viewState.apply {
                    val oldError = lastViewState.errorState
                    val newError = errorState
                    val oldSnackbar = lastViewState.snackbarErrorState
                    val newSnackbar = snackbarErrorState
                    val oldDialog = lastViewState.informationDialogState
                    val newDialog = informationDialogState
                    val oldShimmer = lastViewState.shimmer
                    val newShimmer = shimmer
                    val oldList = lastViewState.list
                    val newList = list

                    if (oldError != newError) {
                        controller.binding.error.visibility = if (newError) View.VISIBLE else View.GONE
                    }
                    // The list and the shimmer flag are passed together, so a change in either
                    // resends both.
                    if (oldList != newList || oldShimmer != newShimmer) {
                        controller.epoxyController.setData(newList, newShimmer)
                    }

                    if (lastViewState.selectAllCheckboxState != viewState.selectAllCheckboxState) {
                        controller.updateSelectAll(viewState.selectAllCheckboxState)
                    }
                    // Comparison uses equality, so an equal dialog state keeps the current dialog
                    // rather than recreating it.
                    if (oldDialog != newDialog) {
                        controller.showInformationDialog(newDialog)
                    }
                    if (lastViewState.mainButtonState != viewState.mainButtonState) {
                        controller.binding.button.isEnabled = viewState.mainButtonState
                    }
                    if (lastViewState.shoppingCartLoadingState != viewState.shoppingCartLoadingState) {
                        controller.binding.button.showProgress = viewState.shoppingCartLoadingState
                    }
                    // An unchanged event object is skipped. A new one is still shown only if its
                    // value has not already been consumed.
                    if (oldSnackbar != newSnackbar) {
                        newSnackbar?.let { event ->
                            // The event is consumed so that it is shown only once.
                            val error = event.value
                            event.value = null
                            error?.let { controller.showSnackbarError(it) }
                        }
                    }
                }
            }
        }
    }
}
