/*
 * Shows a selectable product list with a select-all checkbox, a main button with progress, an
 * error view, snackbars and an information dialog, and turns user input into streams for the
 * presenter. Every listener, including the epoxy item checkboxes, pushes an (id, payload) pair
 * into the one events relay, and the View methods filter that relay by id. render hands each new
 * state and the one held in stateHolder to ViewStateDiffDispatcher, which applies all fields on
 * the first call and only the changed ones after that. The presenter is taken from the screen
 * scope, which scopedConfig fills with Params built from the screen key.
 */
package go.evrevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import go.evrevel.list.controllers.GoEvreVelEpoxyController
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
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
     * The dispatcher is a nested class, so it can call this controller's private epoxyController,
     * updateSelectAll and showInformationDialog.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Shares the events relay, so item checkbox changes reach productCheckboxChanges through the
     * same filtering as the controller's own clicks.
     */
    private val epoxyController = GoEvreVelEpoxyController(events)

    /**
     * Valid only while viewBinding holds the binding made by createViewBinding; if viewBinding is
     * null, the cast throws.
     */
    val binding: GoControllerEvreVelBinding
        get() = viewBinding as GoControllerEvreVelBinding

    /**
     * attachToParent is false, so the inflated layout comes back unattached and the container only
     * supplies layout parameters.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup): ViewBinding =
        GoControllerEvreVelBinding.inflate(layoutInflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setNavigationOnClickListener {
            events.accept(CLICK_TOOLBAR_BACK to Unit)
        }
        binding.button.setOnClickListener { events.accept(CLICK_MAIN_BUTTON to Unit) }

        // Sends the new checked state as the payload; updateSelectAll installs this same listener
        // again after a programmatic change.
        binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            events.accept(CLICK_CHECKBOX_SELECT_ALL to isChecked)
        }
        binding.recycler.setController(epoxyController)
        binding.recycler.recycledViewPool.clear()
    }

    override fun render(viewState: GoEvreVelScreen.ViewState) {
        // The cast admits null, which the dispatcher reads as the first render of this view.
        viewStateDispatcher.dispatch(viewState, stateHolder as GoEvreVelScreen.ViewState?)
    }

    private fun showInformationDialog(informationDialogState: GoEvreVelScreen.InformationDialogState) {
        // Any open dialog is closed first, so at most one stays on screen, and a state that is not
        // visible leaves the field null.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = if (informationDialogState.isVisible) {
            // activity!! throws if the controller has no activity at the moment a visible dialog
            // is requested.
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = informationDialogState.title
                setDescription(informationDialogState.description)
                setPositiveButtonText(informationDialogState.positiveButtonText) {
                    events.accept(INFORMATION_DIALOG_POSITIVE to Unit)
                }
                setNegativeButtonText(informationDialogState.negativeButtonText) {
                    events.accept(INFORMATION_DIALOG_NEGATIVE to Unit)
                }
            }
                .build().apply {
                    // Reports dismissal of this dialog under its own id, apart from the two button
                    // events.
                    setOnDismissListener { events.accept(INFORMATION_DIALOG_DISMISSED to Unit) }
                }
                .also { it.show() }
        } else null
    }

    /**
     * Only the dispatcher calls this, passing the state's select-all value.
     */
    private fun updateSelectAll(selectAll: Boolean) {
        // Detach the listener so that the programmatic change is not reported as a user click.
        this.binding.selectAll.setOnCheckedChangeListener(null)
        this.binding.selectAll.isChecked = selectAll
        this.binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            events.accept(CLICK_CHECKBOX_SELECT_ALL to isChecked)
        }
    }

    /**
     * Describes how the screen scope is built: the bindings, the extra modules and the presenter
     * class to install in it.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    // Reads the screen key, so the Params the presenter receives carry the
                    // screenId that the key was created with.
                    override fun bindInto(module: Module) {
                        // The cast holds because GoEvreVelKey.createController is what builds
                        // this controller.
                        val key = getScreenKey() as GoEvreVelKey
                        module.bind(GoEvreVelScreen.Params::class.java)
                            .toInstance(
                                GoEvreVelScreen.Params(key.screenId)
                            )
                    }
                }

            // This is a getter, so each read builds new module instances.
            override val extraModules: List<Module>
                get() = listOf(
                    EvreVelPresentationModule(),
                    GoShoppingCartCatalogModule()
                )

            override val presenterClass: Class<*> = GoEvreVelPresenter::class.java
        }

    /**
     * screenScope!! throws if this is called before the screen scope exists; the presenter and its
     * dependencies all come from that scope.
     */
    override fun createPresenter(): GoEvreVelPresenter {
        return screenScope!!.getInstance(GoEvreVelPresenter::class.java)
    }

    /**
     * Returning true keeps the back press here; leaving the screen is up to whoever observes
     * closeButtonClicks.
     */
    override fun handleBack(): Boolean {
        events.accept(CLICK_TOOLBAR_BACK to Unit)
        return true
    }

    override fun onDestroyView(view: View) {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView(view)
    }

    /**
     * Each stream below is the events relay filtered by one id from the companion object; the
     * Boolean and Pair streams also pass on the payload sent with that id.
     */
    override fun closeButtonClicks(): Observable<Unit> = events.filterEvents(CLICK_TOOLBAR_BACK)

    override fun confirmButtonClicks(): Observable<Unit> = events.filterEvents(CLICK_MAIN_BUTTON)

    override fun selectAllCheckboxChanges(): Observable<Boolean> = events.filterMapByIndex(CLICK_CHECKBOX_SELECT_ALL)

    override fun productCheckboxChanges(): Observable<Pair<Int, Boolean>> = events.filterMapByIndex(CLICK_CHECKBOX_PRODUCT)

    override fun evreVelOptionPositiveButtonClicks(): Observable<Unit> = events.filterEvents(INFORMATION_DIALOG_POSITIVE)

    override fun evreVelOptionNegativeButtonClicks(): Observable<Unit> = events.filterEvents(INFORMATION_DIALOG_NEGATIVE)

    override fun informationDialogDismisses(): Observable<Unit> = events.filterEvents(INFORMATION_DIALOG_DISMISSED)

    /**
     * The ids must stay distinct, because each View stream selects its events by id alone, and a
     * shared id would feed one input into two streams.
     */
    companion object {
        // handleBack and the toolbar share this id.
        private const val CLICK_TOOLBAR_BACK = 1001
        private const val CLICK_MAIN_BUTTON = 1002
        private const val CLICK_CHECKBOX_SELECT_ALL = 1003
        private const val INFORMATION_DIALOG_POSITIVE = 1004
        private const val INFORMATION_DIALOG_NEGATIVE = 1005
        private const val INFORMATION_DIALOG_DISMISSED = 1006
        // GoEvreVelEpoxyController sends (item id, checked) under this id.
        private const val CLICK_CHECKBOX_PRODUCT = 1007
    }

    /**
     * Applies a view state to the controller's views, using the previous state to skip views whose
     * inputs did not change.
     */
    class ViewStateDiffDispatcher(
        private val controller: GoEvreVelController
    ) {
        fun dispatch(viewState: GoEvreVelScreen.ViewState, lastViewState: GoEvreVelScreen.ViewState?) {
            // No previous state means a fresh view, so every field is applied whatever its value.
            if (lastViewState == null) {
                controller.apply {
                    binding.error.visibility = if (viewState.isError) View.VISIBLE else View.GONE
                    epoxyController.setData(viewState.list, viewState.isLoading)
                    updateSelectAll(viewState.isSelectAllCheckboxChecked)
                    showInformationDialog(viewState.informationDialogState)
                    binding.button.isEnabled = viewState.isMainButtonEnabled
                    binding.button.showProgress = viewState.isShoppingCartLoading
                    viewState.snackbarError?.let { event ->
                        // The event is consumed so that it is shown only once.
                        val error = event.value
                        event.value = null
                        error?.let { showSnackbar(it) }
                    }
                }
            } else {

                // Each field is compared with equals against the previous state and is applied
                // only when it differs.
                viewState.apply {
                    val oldError = lastViewState.isError
                    val newError = isError
                    val oldSnackbar = lastViewState.snackbarError
                    val newSnackbar = snackbarError
                    val oldDialog = lastViewState.informationDialogState
                    val newDialog = informationDialogState
                    val oldShimmer = lastViewState.isLoading
                    val newShimmer = isLoading
                    val oldList = lastViewState.list
                    val newList = list

                    if (oldError != newError) {
                        controller.binding.error.visibility = if (newError) View.VISIBLE else View.GONE
                    }
                    // The list and the loading flag go to setData together, so a change in either
                    // one rebinds both. For example, if isLoading goes from true to false and the
                    // list is equal, setData is still called with that list and false.
                    if (oldList != newList || oldShimmer != newShimmer) {
                        controller.epoxyController.setData(newList, newShimmer)
                    }

                    if (lastViewState.isSelectAllCheckboxChecked != viewState.isSelectAllCheckboxChecked) {
                        controller.updateSelectAll(viewState.isSelectAllCheckboxChecked)
                    }
                    // An equal dialog state leaves the open dialog alone; any difference, even in
                    // its text, dismisses that dialog and builds a new one.
                    if (oldDialog != newDialog) {
                        controller.showInformationDialog(newDialog)
                    }
                    if (lastViewState.isMainButtonEnabled != viewState.isMainButtonEnabled) {
                        controller.binding.button.isEnabled = viewState.isMainButtonEnabled
                    }
                    if (lastViewState.isShoppingCartLoading != viewState.isShoppingCartLoading) {
                        controller.binding.button.showProgress = viewState.isShoppingCartLoading
                    }
                    // The same event object carried into the next state is skipped here, and if it
                    // arrives again its value is already null, so nothing shows twice.
                    if (oldSnackbar != newSnackbar) {
                        newSnackbar?.let { event ->
                            // The event is consumed so that it is shown only once.
                            val error = event.value
                            event.value = null
                            error?.let { controller.showSnackbar(it) }
                        }
                    }
                }
            }
        }
    }
}
