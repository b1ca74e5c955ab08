/*
 * Shows a purchase list screen by turning each PurchasesScreen.ViewState into view updates and
 * turning user actions into the Observable intents the presenter reads. Clicks on plain views and
 * on the bottom sheet rows are pushed into the shared events stream as (code, Unit) pairs. Each
 * intent method filters that stream by its code, while most list actions come straight from the
 * epoxy controller's streams. render compares each state with the one kept in stateHolder and
 * calls updateList, setBottomSheetVisible, showMessage and handleKeyboard only for the fields that
 * changed. The presenter is taken from a Toothpick scope that scopedConfig extends with two domain
 * modules.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.purchases.di.DomainPurchasesModule
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showThemedErrorWithCallback
import ru.ralvodex.friendsclub.ui.purchases.mvi.R
import ru.ralvodex.friendsclub.ui.purchases.mvi.databinding.PurchasesControllerBinding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.lists.PurchasesEpoxyController
import toothpick.config.Module

class PurchasesController : ScopedMviController<PurchasesScreen.ViewState, PurchasesScreen.View, PurchasesPresenter>(), PurchasesScreen.View {

    /**
     * Set only while the menu sheet is shown, so it can be dismissed when the state closes the
     * menu or the view is destroyed.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Builds the list rows from PurchasesListState; its event streams back the list intents below.
     */
    val epoxyController = PurchasesEpoxyController()

    /**
     * Holds this controller as purchasesController; render reads it back as the target of every
     * view update.
     */
    private val dispatcher = ViewStateDiffDispatcher().apply { purchasesController = this@PurchasesController }

    /**
     * Casts the base class's viewBinding to the type that createViewBinding inflates.
     */
    val binding: PurchasesControllerBinding
        get() = viewBinding as PurchasesControllerBinding

    /**
     * The root uses container only for layout params and is not attached to it here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        PurchasesControllerBinding.inflate(inflater, container, false)

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // A getter, so each read yields a new list with new module instances.
        override val extraModules: List<Module> get() = listOf(DomainOnboardingsModule(), DomainPurchasesModule())
        override val presenterClass: Class<*> = PurchasesPresenter::class.java
    }

    /**
     * Back leaves the screen, the menu button sends 1006 and the bottom sheet's rows 1004, 1003,
     * 1005 and 1007. The done button starts disabled.
     */
    override fun onRootViewCreated(rootView: View) {
        binding.addButton.setOnClickListener { activity!!.onBackPressed() }
        binding.list.requestFocus()
        binding.list.setController(epoxyController)
        binding.doneButton.isEnabled = false

        binding.addChangeButton.setOnClickListener { events.accept(1006 to Unit) }
    }

    /**
     * Dismisses the sheet before the view goes away, so the dialog does not outlive the view it
     * was built for.
     */
    override fun onDestroyView(view: View) {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView(view)
    }

    /**
     * The first render, with no stored state, applies every field; later renders apply only the
     * fields that differ by equals. For example, if only keyboardFocus changed, only
     * handleKeyboard runs, so the sheet is not rebuilt and no snackbar repeats.
     */
    override fun render(viewState: PurchasesScreen.ViewState) {
        // Read before stateHolder is overwritten, so the comparison uses the state from the
        // previous call.
        val previousState = stateHolder as PurchasesScreen.ViewState?
        stateHolder = viewState
        val target = dispatcher.purchasesController!!
        if (previousState == null) {
            target.updateList(
                viewState.purchaseList,
                viewState.isHiddenListVisible,
                viewState.templateSearch,
                viewState.templates,
                viewState.isAdding,
                viewState.addingSessionId,
            )
            target.binding.doneButton.setText(2131953166)
            target.setBottomSheetVisible(viewState.isMenuVisible)
            target.showMessage(viewState.errorMessageResId)
            target.handleKeyboard(viewState.keyboardFocus)
            target.binding.purchasesControllerFabAdd.isVisible = viewState.isAddButtonVisible
            return
        }

        // Only the parts of the state that changed since the previous render are applied
        if (viewState.purchaseList != previousState.purchaseList ||
            viewState.isHiddenListVisible != previousState.isHiddenListVisible ||
            viewState.templateSearch != previousState.templateSearch ||
            viewState.templates != previousState.templates ||
            viewState.isAdding != previousState.isAdding ||
            viewState.addingSessionId != previousState.addingSessionId
        ) {
            target.updateList(
                viewState.purchaseList,
                viewState.isHiddenListVisible,
                viewState.templateSearch,
                viewState.templates,
                viewState.isAdding,
                viewState.addingSessionId,
            )
        }
        if (viewState.name != previousState.name) {
            target.binding.doneButton.setText(2131953166)
        }
        if (viewState.isMenuVisible != previousState.isMenuVisible) {
            target.setBottomSheetVisible(viewState.isMenuVisible)
        }
        if (viewState.errorMessageResId != previousState.errorMessageResId) {
            target.showMessage(viewState.errorMessageResId)
        }
        if (viewState.keyboardFocus != previousState.keyboardFocus) {
            target.handleKeyboard(viewState.keyboardFocus)
        }
        if (viewState.isAddButtonVisible != previousState.isAddButtonVisible) {
            target.binding.purchasesControllerFabAdd.isVisible = viewState.isAddButtonVisible
        }
    }

    /**
     * Hides the FAB in template mode, then fills the list from either the template search or the
     * purchase list. In template mode the first row carries the search text and addingSessionId,
     * followed by the matching templates. Outside template mode a null purchasesList leaves the
     * list, placeholder and basket count as they were.
     */
    fun updateList(
        purchasesList: FuturePurchaseList?,
        isHiddenVisible: Boolean,
        templateSearch: String,
        templates: List<FuturePurshase>?,
        inTemplateMode: Boolean,
        addingSessionId: Int,
    ) {
        binding.purchasesControllerFabAdd.isVisible = !inTemplateMode

        if (inTemplateMode) {
            val modelList = mutableListOf<PurchaseUM>(
                PurchaseUM(
                    "05d5421a-f1b1-4d67-80e5-89673f009c1c",
                    templateSearch,
                    false,
                    false,
                    null,
                    false,
                    3,
                    addingSessionId,
                )
            )
            // Keeps templates whose name contains the search, ignoring case, or all of them when
            // the search is blank, then keeps the first of each name/sale pair; that key is
            // case-sensitive. Example: search "mil" over Milk, Milk on sale, Milk and milk gives
            // Milk, Milk on sale and milk.
            val filteredTemplates = templates
                ?.filter { templateSearch.isBlank() || it.name.contains(templateSearch, true) }
                ?.distinctBy { it.name + "/" + it.isSale() }

            // A null templates list adds nothing, leaving only the search row.
            modelList.addAll(filteredTemplates?.map { template ->
                PurchaseUM(
                    template.id,
                    template.name,
                    template.isPurchased,
                    template.isHidden,
                    template.saleInfo,
                    false,
                    4,
                    0,
                )
            } ?: emptyList())
            epoxyController.setData(PurchasesScreen.PurchasesListState(modelList))
            binding.purchasesControllerEmptyPlaceholder.isVisible = false
        } else if (purchasesList != null) {
            // The placeholder shows only when no purchase is visible and the hidden ones are not
            // being shown either.
            binding.purchasesControllerEmptyPlaceholder.isVisible =
                purchasesList.getNotHidden().isEmpty() && !isHiddenVisible

            val mainList = purchasesList.purchases
                .filter { !it.isHidden }
                .map { PurchaseUM.fromModel(it) }
                .toMutableList()

            // Index where the hidden section begins: PurchaseUM.EMPTY lands here and the hidden
            // purchases follow it. Example: 3 visible and 2 hidden give EMPTY at 3 and hidden rows
            // at 4 and 5.
            val anchorPosition = mainList.size
            if (isHiddenVisible) {
                mainList.add(PurchaseUM.EMPTY)
                mainList.addAll(
                    purchasesList.purchases
                        .filter { it.isHidden }
                        .map { PurchaseUM.fromModel(it) }
                )
            }

            // Scroll to the hidden items only if the previous list had no item of type 2 yet
            val controllerData = epoxyController.currentData
            // Read before setData replaces currentData, so it reflects the list before this
            // update; no data counts as false.
            val needScrollUpdate = controllerData?.purchases
                ?.any { it.type == 2 } ?: false

            epoxyController.setData(PurchasesScreen.PurchasesListState(purchases = mainList))
            // With the example above, anchorPosition 3 gives a scroll target of 10.
            if (!needScrollUpdate && isHiddenVisible)
                binding.list.smoothScrollToPosition(anchorPosition + 7)

            // Counted over mainList, so rows with isHidden set are left out even when the hidden
            // section is shown; 3 visible rows with 1 purchased give 2.
            val activeItemsCount = mainList
                .filter { !it.isPurchased && !it.isHidden }
                .size

            // At 0 the badge is hidden, but its text is still updated.
            binding.purchasesBasketCount.isVisible = activeItemsCount > 0
            binding.purchasesBasketCount.text = activeItemsCount.toString()
        }
    }


    /**
     * render calls this only when visibility flips, so no second dialog is built over an open one.
     * A user dismissal is reported with 1007, like the sheet's last row.
     */
    fun setBottomSheetVisible(isVisible: Boolean) {
        if (isVisible) {
            // Inflated with no parent; activity!! throws if the controller has no activity.
            val view = activity!!.layoutInflater.inflate(R.layout.purchases_dialog, null)

            view.findViewById<View>(R.id.completions)!!.setOnClickListener { events.accept(1004 to Unit) }
            view.findViewById<View>(R.id.templates)!!.setOnClickListener { events.accept(1003 to Unit) }

            view.findViewById<View>(R.id.sortedBy)!!.setOnClickListener { events.accept(1005 to Unit) }
            view.findViewById<View>(R.id.sortASZ)!!.setOnClickListener { events.accept(1007 to Unit) }

            bottomSheetDialog = BottomSheetDialog(activity!!)
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.setOnDismissListener { events.accept(1007 to Unit) }
            bottomSheetDialog?.show()
        } else {
            // Clearing the field lets onDestroyView skip a sheet that is already closed.
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
    }

    /**
     * A null id shows nothing; otherwise the text is shown as a short themed snackbar on the list,
     * with an empty callback.
     */
    fun showMessage(stringId: Int?) {
        if (stringId != null) {
            val snackbar = Snackbar.make(binding.list, resources!!.getString(stringId), Snackbar.LENGTH_SHORT)
            snackbar.showThemedErrorWithCallback {
            }
        }
    }

    /**
     * Does nothing for null. Opening shows the keyboard for the given view. Closing clears focus
     * from that view and from whatever the activity has focused, then hides the keyboard, even
     * when the view is null.
     */
    fun handleKeyboard(switch: PurchasesScreen.KeyboardToggleData?) {
        if (switch != null) {
            val (view, opened) = switch
            if (opened) {
                view?.showKeyboard()
            } else {
                view?.clearFocus()
                val focus = activity!!.currentFocus
                focus?.clearFocus()
                activity!!.hideKeyboard()
            }
        }
    }


    /**
     * The !! throws if screenScope is null when the presenter is created.
     */
    override fun createPresenter(): PurchasesPresenter = screenScope!!.getInstance(PurchasesPresenter::class.java)

    /**
     * Each pause of the host activity sends 1008, which saveIntent emits.
     */
    override fun onActivityPaused(activity: Activity) {
        events.accept(1008 to Unit)
    }

    // Nothing on this screen asks for a reload: the list follows the model.
    override fun refreshIntent(): Observable<Unit> = Observable.never()

    /**
     * Values with code 1000 are mapped to String by filterMapByIndex and then passed through
     * debounceEvents.
     */
    override fun listNameChangeIntent(): Observable<String> =
        events.filterMapByIndex<Pair<Int, Any>, String>(1000).debounceEvents()

    /**
     * Deletions come either from the list rows or from events with code 1002.
     */
    override fun deletePurchaseIntent(): Observable<PurchaseUM> =
        Observable.merge(epoxyController.deleteEvents, events.filterMapByIndex(1002))

    override fun markPurchasedIntent(): Observable<PurchaseUM> = epoxyController.checkEvents

    /**
     * doOnEach hides the keyboard on every notification, including completion or error, not only
     * on new names.
     */
    override fun purchaseNameChangeIntent(): Observable<PurchasesScreen.RenameData> =
        epoxyController.nameChangedEvents.doOnEach { activity?.hideKeyboard() }

    // A search value is sent only after one second without a newer one.
    override fun searchIntent(): Observable<String> = epoxyController.onSearchEvent.debounce(1L, TimeUnit.SECONDS)

    /**
     * Hides the keyboard only for emitted selections.
     */
    override fun searchSelectedIntent(): Observable<PurchaseUM> =
        epoxyController.onSearchSelected.doOnNext { activity?.hideKeyboard() }

    override fun openSearchIntent(): Observable<Unit> = binding.purchasesControllerFabAdd.clicks().debounceEvents()

    override fun openMenuIntent(): Observable<Unit> = events.filterEvents(1006)

    // The sheet's last button and its dismissal both close the menu.
    override fun closeMenuIntent(): Observable<Unit> = events.filterEvents(1007)

    /**
     * Codes 1004, 1003 and 1005 come from the sheet's completions, templates and sortedBy rows, in
     * that order.
     */
    override fun showHiddenPurchasedIntent(): Observable<Unit> = events.filterEvents(1004)

    override fun hidePurchasedIntent(): Observable<Unit> = events.filterEvents(1003)

    override fun clearHiddenIntent(): Observable<Unit> = events.filterEvents(1005)

    /**
     * Only the fact that a close happened is kept; the emitted value is dropped.
     */
    override fun closeHiddenPurchasedIntent(): Observable<Unit> = epoxyController.closeEvents.map { Unit }

    override fun saveIntent(): Observable<Unit> = events.filterEvents(1008)

    override fun clearErrorIntent(): Observable<Unit> = events.filterEvents(1001)

    override fun keyboardToggleIntent(): Observable<PurchasesScreen.KeyboardToggleData> = epoxyController.onKeyboardEvent

    /**
     * Emits just the open flag of each focus change.
     */
    override fun searchFocusIntent(): Observable<Boolean> = epoxyController.focusChangedEvents.map { it.open }
}
