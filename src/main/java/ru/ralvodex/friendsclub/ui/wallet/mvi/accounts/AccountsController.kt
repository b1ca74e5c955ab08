/*
 * Drives the wallet accounts screen as a Mosby MVI controller: it draws AccountsScreen.ViewState
 * into a view binding, an Epoxy list, bottom-sheet dialogs and snackbars, and turns user actions
 * into presenter intents. Actions and some render side effects push (code, payload) pairs into the
 * shared events stream, and each intent method filters that stream by its code, so an emitter and
 * its intent must use the same number. render keeps the last state in stateHolder and, after one
 * full first pass, redraws only the fields whose values differ by equals. The dialog fields hold
 * the sheets that are showing, so a later render can dismiss the old sheet and onDestroyView can
 * dismiss all of them. The presenter and its domain modules come from a Toothpick screen scope
 * described by scopedConfig.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import app.scroll.EpoxyClickListener
import com.airbnb.epoxy.EpoxyModel
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import io.reactivex.Observable

import app.dispatch.ViewClickListener
import app.binding.AccountsClickListener
import app.binding.AccountsDismissListener
import app.binding.DeleteConfirmClickListener
import app.binding.DeleteConfirmDismissListener
import app.mapping5.ActionMapper
import app.relay.RelayEvents

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer
import ru.ralvodex.friendsclub.domain.main.di.DomainMainModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainBankBindingModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.BankBindingInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.makeSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.AccountsEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.dialog.AccountDetailsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.model.AccountDetailsModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountsControllerBinding

import toothpick.config.Module

/**
 * Serves as both the controller and the AccountsScreen.View the presenter binds to; the intent
 * methods below are the streams the presenter subscribes to.
 */
class AccountsController : ScopedMviController<AccountsScreen.ViewState, AccountsScreen.View, AccountsPresenter>(), AccountsScreen.View {

    /**
     * Assigned in onRootViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException, and accountBankClickIntent reads it.
     */
    lateinit var epoxyController: AccountsEpoxyController

    /**
     * The details sheet now on screen, or null. renderAccountDetailsDialog replaces it and
     * onDestroyView dismisses it.
     */
    private var accountDetailsDialog: AccountDetailsBottomSheetDialog? = null
    /**
     * The confirm sheet now on screen, or null. Each renderDeleteConfirmDialog call dismisses it
     * before building a new one.
     */
    private var deleteConfirmDialog: SparBottomSheetDialog? = null
    /**
     * The sheet now on screen after a deletion, or null. It is handled the same way by
     * renderDeletedDetailsDialog.
     */
    private var deletedDetailsDialog: SparBottomSheetDialog? = null

    /**
     * The dispatcher's controller points back at this instance, so target in render is this same
     * controller.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    /**
     * The view is inflated without being attached. The binding getter casts viewBinding back to
     * AccountsControllerBinding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding = AccountsControllerBinding.inflate(inflater, container, false)

    /**
     * A new AccountsEpoxyController is created for each root view, and the list receives its data
     * only through render's setData calls.
     */
    override fun onRootViewCreated(rootView: View) {
        epoxyController = AccountsEpoxyController()
        binding.accountList.setController(epoxyController)
        binding.toolbar.setNavigationOnClickListener(AccountsClickListener(this, 0))
        // resources!! throws if the controller has no resources at this point.
        binding.accountList.addItemDecoration(MarginIgnoreDecorator(resources!!.getDimensionPixelSize(2131165362)))
        binding.swipeRefreshLayout.setColorSchemeResources(2131099725)
        binding.swipeRefreshLayout.setOnRefreshListener(ActionMapper(this, 23))
        binding.actionButton.setOnClickListener(AccountsClickListener(this, 2))
    }

    override fun onAttach(view: View) {
        // Sent on every attach, so the presenter reloads each time the screen is shown again.
        events.accept(1009 to Unit)
    }

    /**
     * Returning true marks the back press as handled here. It reaches the presenter only as 1001
     * on backPressedIntent.
     */
    override fun handleBack(): Boolean {
        RelayEvents.emit(1001, Unit, events)
        return true
    }

    /**
     * Draws the state by diffing it against the previous one in stateHolder. For example, if only
     * snackbarState changed from null to a value, only renderSnackbar runs, and an unchanged
     * deleteConfirmDialog keeps its open sheet instead of dismissing and reshowing it.
     */
    override fun render(viewState: AccountsScreen.ViewState) {
        // A null value here means nothing has been rendered yet.
        val previousState = stateHolder as AccountsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller

        // First render: apply every part of the state
        if (previousState == null) {
            target.epoxyController.setData(viewState.accountsState)
            target.renderErrorState(viewState.errorState)
            target.renderMessageServer(viewState.message)
            // The refresh spinner follows isReloadEnabled directly, so the presenter must clear
            // that flag to stop it.
            target.binding.swipeRefreshLayout.isRefreshing = viewState.isReloadEnabled
            target.renderLoader(viewState.isAccountsLoaderVisible)
            val textOnScreen = viewState.textOnScreen
            target.binding.toolbar.setTitle(textOnScreen.toolbar)
            target.binding.actionButton.setText(textOnScreen.addNewBankButton)
            // On the first pass the url is handed to openInBrowser and 1005 is always emitted.
            // clearUrlIntent forwards 1005 to the presenter.
            target.activity?.openInBrowser(viewState.url)
            RelayEvents.emit(1005, Unit, target.events)
            // renderSnackbar emits 1006 only when the state it gets is non-null.
            target.renderSnackbar(viewState.snackbarState)
            target.renderAccountDetailsDialog(viewState.accountDetailsDialog)
            target.renderAccountBindingNotificationState(viewState.bindingNotification)
            target.renderDeleteConfirmDialog(viewState.deleteConfirmDialog)
            // renderMessageServer, renderDeleteBankFailedMessage and renderBankDeletedMessage all
            // set binding.message visibility and texts, so whichever runs last decides what the
            // shared view shows. On the first pass the deletion messages are applied only when present.
            viewState.deleteBankFailedMessage?.let { target.renderDeleteBankFailedMessage(it) }
            viewState.bankDeletedMessage?.let { target.renderBankDeletedMessage(it) }
            target.renderDeletedDetailsDialog(viewState.deletedDetailsDialog)
            return
        }

        // Later renders: apply only the parts that changed
        if (viewState.accountsState != previousState.accountsState) {
            target.epoxyController.setData(viewState.accountsState)
        }
        if (viewState.errorState != previousState.errorState) {
            target.renderErrorState(viewState.errorState)
        }
        if (viewState.message != previousState.message) {
            target.renderMessageServer(viewState.message)
        }
        if (viewState.isReloadEnabled != previousState.isReloadEnabled) {
            target.binding.swipeRefreshLayout.isRefreshing = viewState.isReloadEnabled
        }
        if (viewState.isAccountsLoaderVisible != previousState.isAccountsLoaderVisible) {
            target.renderLoader(viewState.isAccountsLoaderVisible)
        }
        if (viewState.textOnScreen != previousState.textOnScreen) {
            val textOnScreen = viewState.textOnScreen
            target.binding.toolbar.setTitle(textOnScreen.toolbar)
            target.binding.actionButton.setText(textOnScreen.addNewBankButton)
        }
        // A changed url is opened, and 1005 then lets clearUrlIntent tell the presenter it was
        // consumed.
        if (viewState.url != previousState.url) {
            target.activity?.openInBrowser(viewState.url)
            RelayEvents.emit(1005, Unit, target.events)
        }
        if (viewState.snackbarState != previousState.snackbarState) {
            target.renderSnackbar(viewState.snackbarState)
        }
        if (viewState.accountDetailsDialog != previousState.accountDetailsDialog) {
            target.renderAccountDetailsDialog(viewState.accountDetailsDialog)
        }
        if (viewState.bindingNotification != previousState.bindingNotification) {
            target.renderAccountBindingNotificationState(viewState.bindingNotification)
        }
        if (viewState.deleteConfirmDialog != previousState.deleteConfirmDialog) {
            target.renderDeleteConfirmDialog(viewState.deleteConfirmDialog)
        }
        // Unlike the first pass, a change to null also calls the renderer. That hides
        // binding.message even if renderMessageServer showed it earlier in this pass.
        if (viewState.deleteBankFailedMessage != previousState.deleteBankFailedMessage) {
            target.renderDeleteBankFailedMessage(viewState.deleteBankFailedMessage)
        }
        if (viewState.bankDeletedMessage != previousState.bankDeletedMessage) {
            target.renderBankDeletedMessage(viewState.bankDeletedMessage)
        }
        if (viewState.deletedDetailsDialog != previousState.deletedDetailsDialog) {
            target.renderDeletedDetailsDialog(viewState.deletedDetailsDialog)
        }
    }

    fun onRetryClick(view: View) {
        RelayEvents.emit(1002, Unit, events)
    }

    /**
     * The three sheets live outside the view hierarchy, so they are dismissed and their references
     * cleared before the base teardown runs.
     */
    override fun onDestroyView(view: View) {
        accountDetailsDialog?.dismiss()
        accountDetailsDialog = null
        deleteConfirmDialog?.dismiss()
        deleteConfirmDialog = null
        deletedDetailsDialog?.dismiss()
        deletedDetailsDialog = null

        super.onDestroyView(view)
    }

    /**
     * Valid only while viewBinding is set. The cast throws if viewBinding holds another binding
     * type.
     */
    val binding: AccountsControllerBinding
        get() = viewBinding as AccountsControllerBinding

    /**
     * A null event does nothing. An event whose content was already taken also returns early, so a
     * rerender that passes the same SingleEvent instance shows nothing.
     */
    fun renderAccountBindingNotificationState(event: SingleEvent<AccountsScreen.AccountBindingNotificationState>?) {
        if (event == null) return

        // The event is consumed so that it is shown only once
        val notification = event.content
        event.content = null
        if (notification == null) return

        // Maps each notification type to an icon resource and a resolved color. The when has no
        // else branch, so a new Type subtype needs a branch here before this compiles.
        val snackbarStyle = when (notification.type) {
            is AccountsScreen.AccountBindingNotificationState.Type.Error -> {
                Pair(2131231572, resolveColor(activity!!, 2131100520))
            }
            is AccountsScreen.AccountBindingNotificationState.Type.Binding -> {
                Pair(2131231573, resolveColor(activity!!, 2131100515))
            }
            is AccountsScreen.AccountBindingNotificationState.Type.Bound -> {
                Pair(2131231575, resolveColor(activity!!, 2131100536))
            }
        }

        val (iconRes, color) = snackbarStyle

        // Binding notifications get 5000 and Error and Bound get 2000, passed as the duration to
        // makeSnackbar.
        val duration = when (notification.type) {
            is AccountsScreen.AccountBindingNotificationState.Type.Binding -> {
                5000
            }
            else -> {
                2000
            }
        }

        makeSnackbar(
            message = notification.title,
            duration = duration,
            iconRes = iconRes,
            backgroundColor = color
        ).addCallback(object : Snackbar.Callback() {
            // Snackbar.Callback.onDismissed runs for every dismissal cause (timeout, swipe, action
            // or replacement). The cause is ignored, and every case emits 1021 for
            // snackbarSwipeIntent.
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                RelayEvents.emit(1021, Unit, events)
            }
        }).show()
    }

    /**
     * A hidden state dismisses and forgets the sheet. A visible state with a null bank leaves any
     * current sheet as it is. A visible state with a bank replaces the current sheet with a new
     * one.
     */
    fun renderAccountDetailsDialog(accountDetailsDialog: AccountsScreen.AccountDetailsDialog) {
        if (!accountDetailsDialog.isVisible) {
            // Here the dismiss listener is left in place, so this dismissal still reaches it,
            // unlike the replacement path below.
            this.accountDetailsDialog?.dismiss()
            this.accountDetailsDialog = null
            return
        }

        val bank = accountDetailsDialog.bank
        if (bank != null) {
            // The listener is cleared before the replaced sheet is dismissed, so the swap does not
            // report a dismissal through AccountsDismissListener.
            this.accountDetailsDialog?.setOnDismissListener(null)
            this.accountDetailsDialog?.dismiss()
            val items = ArrayList<EpoxyModel<*>>()
            // One Epoxy row per menu item, keyed by menuItem.id. Each row's click listener carries
            // its own menuItem.
            for (menuItem in accountDetailsDialog.menuList) {
                items.add(
                    AccountDetailsModelViewModel_()
                        .id(menuItem.id)
                        .icon(menuItem.icon)
                        .text(menuItem.text)
                        .clickListener(EpoxyClickListener(4, this, menuItem))
                )
            }

            val context = activity!!
            // The builder only collects values; its fields are passed straight to the dialog
            // constructor below.
            val builder = AccountDetailsBottomSheetDialog.Builder()
            builder.title = bank.name
            builder.imageLink = bank.imageLink
            builder.models = items
            builder.divider = ContextCompat.getDrawable(activity!!, 2131231275)

            val dialog = AccountDetailsBottomSheetDialog(context, builder.models, builder.title, builder.imageLink, builder.divider)
                .also {
                    // Tints the sheet's parent view. A null or non-View parent makes the cast
                    // throw, and the catch swallows it, so the sheet then shows without the tint.
                    try {
                        it.binding.root.parent.let { parent ->
                            (parent as View).backgroundTintList = ColorStateList.valueOf(
                                resolveColor(it.context, 2131100504)
                            )
                        }
                    } catch (e: Exception) {
                        // ignore
                    }

                    it.setOnDismissListener(AccountsDismissListener(this, 1))
                    it.show()
                }

            // Stored after show, so this field always refers to the sheet that is now on screen.
            this.accountDetailsDialog = dialog
        }
    }

    fun renderDeleteConfirmDialog(dialog: AccountsScreen.DeleteConfirmDialog?) {
        // Any current sheet is dismissed first, and its dismiss listener is not removed, so that
        // listener also runs. A null dialog then leaves the field null.
        this.deleteConfirmDialog?.dismiss()

        val deleteConfirmDialog = dialog?.let {
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = dialog.title
            builder.setDescription(dialog.description)
            // Both buttons are optional. A null text means that button is never set on the
            // builder.
            dialog.positiveText?.let { text ->
                builder.setPositiveButtonText(text, DeleteConfirmClickListener(this, dialog, 0))
            }
            dialog.negativeText?.let { text ->
                builder.setNegativeButtonText(text, DeleteConfirmClickListener(this, dialog, 1))
            }
            builder.build()
                .also {
                    // Dismissing sends the same 1017 with the bank id as the negative button.
                    it.setOnDismissListener(DeleteConfirmDismissListener(this, dialog))
                    it.show()
                }
        }

        this.deleteConfirmDialog = deleteConfirmDialog
    }

    fun renderDeletedDetailsDialog(dialog: AccountsScreen.DeletedDetailsDialog?) {
        // Follows the same replace pattern as the confirm sheet: dismiss the old sheet, then build
        // and show one only for a non-null dialog.
        deletedDetailsDialog?.dismiss()

        val deletedDetailsDialog = dialog?.let {
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.setDescription(dialog.description)
            // The sheet has only a negative button, labelled by dialog.button.
            builder.setNegativeButtonText(dialog.button, AccountsClickListener(this, 1))
            builder.build()
                .also {
                    it.setOnDismissListener(AccountsDismissListener(this, 0))
                    it.show()
                }
        }

        this.deletedDetailsDialog = deletedDetailsDialog
    }

    /**
     * The list and errorView are never visible together. Showing the error forces the loader off.
     * Hiding the error does not bring the loader back; that happens only when
     * isAccountsLoaderVisible changes and renderLoader runs.
     */
    fun renderErrorState(errorState: ErrorDialogState) {
        binding.accountList.isVisible = !errorState.isVisible
        binding.errorView.isVisible = errorState.isVisible

        if (errorState.isVisible) {
            binding.errorView.setMessage(errorState.description)
            binding.errorView.setRefreshButtonClickListener(AccountsClickListener(this, 6))

            // Hide loader
            binding.loader.isVisible = false
        }
    }

    /**
     * The view is visible only when badServer is non-null. When hidden, the texts and listener
     * from the last shown message stay set on the view.
     */
    fun renderMessageServer(badServerMessage: MessageServer?) {
        binding.message.isVisible = badServerMessage?.badServer != null
        badServerMessage?.badServer?.let {
            binding.message.setTitle(it.title)
            binding.message.setDescription(it.description)
            binding.message.setPositiveClickListener(AccountsClickListener(this, 5))
        }
    }

    /**
     * This is the only renderer that sets details text and a details click listener. The other two
     * message renderers do not reset them.
     */
    fun renderBankDeletedMessage(bankDeletedMessage: AccountsScreen.BankDeletedMessage?) {
        binding.message.isVisible = bankDeletedMessage != null
        bankDeletedMessage?.let {
            binding.message.setTitle(it.title.toString())
            binding.message.setDescription(it.description.toString())
            binding.message.setDetails(it.details.toString())
            binding.message.setDetailsClickListener(AccountsClickListener(this, 3))
            binding.message.setPositiveClickListener(AccountsClickListener(this, 4))
        }
    }

    /**
     * Sets the title, description and positive listener on the shared message view, like
     * renderMessageServer, but from the failed-deletion state.
     */
    fun renderDeleteBankFailedMessage(deleteBankFailedMessage: AccountsScreen.DeleteBankFailedMessage?) {
        binding.message.isVisible = deleteBankFailedMessage != null
        deleteBankFailedMessage?.let {
            binding.message.setTitle(it.title.toString())
            binding.message.setDescription(it.description.toString())
            binding.message.setPositiveClickListener(AccountsClickListener(this, 7))
        }
    }

    fun renderLoader(isAccountsLoaderVisible: Boolean) {
        // Both visibility and the click listener are set on every call.
        binding.loader.isVisible = isAccountsLoaderVisible
        binding.loader.setOnClickListener(ViewClickListener(0))
    }

    /**
     * Shows one snackbar per non-null state and emits 1006 right after show, not on dismissal.
     * snackbarDismissIntent forwards that to the presenter.
     */
    fun renderSnackbar(snackbarState: AccountsScreen.SnackbarState?) {
        snackbarState?.let { state ->
            makeSnackbar(
                message = state.message,
                iconRes = state.icon,
                backgroundColor = state.color?.let { resolveColor(activity!!, it) }
            ).show()

            RelayEvents.emit(1006, Unit, events)
        }
    }

    /**
     * Each intent is the events stream filtered by one code. filterEvents serves codes with no
     * payload and filterMapByIndex serves codes whose payload the presenter needs.
     */
    override fun tryAgainIntent(): Observable<Unit> = events.filterEvents(1008)

    /**
     * Fed by onAttach, so it fires on every attach.
     */
    override fun attachIntent(): Observable<Unit> = events.filterEvents(1009)

    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(1001)

    override fun refreshIntent(): Observable<Unit> = events.filterEvents(1003)

    override fun addAccountIntent(): Observable<Unit> = events.filterEvents(1004)

    override fun clearUrlIntent(): Observable<Unit> = events.filterEvents(1005)

    override fun snackbarDismissIntent(): Observable<Unit> = events.filterEvents(1006)

    override fun badServerMessageDismissIntent(): Observable<Unit> = events.filterEvents(1007)

    override fun accountDetailsDismissIntent(): Observable<Unit> = events.filterEvents(1011)

    /**
     * The payload posted under 1012 must be a Pair<Int, BankLinkType> to match this stream's type.
     * The same holds for 1014, 1015 and 1016 below.
     */
    override fun setDefaultIntent(): Observable<Pair<Int, BankLinkType>> = events.filterMapByIndex(1012)

    /**
     * Carries a String payload posted under 1013.
     */
    override fun instructionIntent(): Observable<String> = events.filterMapByIndex(1013)

    override fun retryBoundIntent(): Observable<Pair<Int, BankLinkType>> = events.filterMapByIndex(1014)

    override fun deleteAccountIntent(): Observable<Pair<Int, BankLinkType>> = events.filterMapByIndex(1015)

    override fun deleteConfirmIntent(): Observable<Pair<Int, BankLinkType>> = events.filterMapByIndex(1016)

    /**
     * Its Int payload is what the confirm sheet's negative button and dismiss listener send under
     * 1017.
     */
    override fun deleteCancelIntent(): Observable<Int> = events.filterMapByIndex(1017)

    override fun bankDeletedDetailsIntent(): Observable<Unit> = events.filterEvents(1018)

    override fun bankDeletedMessageDismissIntent(): Observable<Unit> = events.filterEvents(1019)

    // The delete-failed message and the deleted-details dialog both close with 1020.
    override fun deleteBankFailedDismissIntent(): Observable<Unit> = events.filterEvents(1020)

    override fun bankDeletedDetailsDismissIntent(): Observable<Unit> = events.filterEvents(1020)

    /**
     * Fed by the notification snackbar's onDismissed callback.
     */
    override fun snackbarSwipeIntent(): Observable<Unit> = events.filterEvents(1021)

    /**
     * This intent comes straight from the Epoxy controller, not from the events stream.
     */
    override fun accountBankClickIntent(): Observable<Pair<Int, Boolean>> = epoxyController.onAccountBankClicked()

    override fun createPresenter(): AccountsPresenter {
        // screenScope!! throws if the screen scope has not been built yet.
        return screenScope!!.getInstance(AccountsPresenter::class.java)
    }

    /**
     * Describes the Toothpick scope: one instance binding, the domain modules and the presenter
     * class.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    module.bind(PhoneCallManager::class.java).toInstance(AndroidPhoneCallManager(activity!!))
                }
            }

        // Each read returns new module instances.
        override val extraModules: List<Module>
            get() = listOf(
                DomainWalletModule(),
                DomainBankBindingModule(),
                WalletInterceptorModule(),
                BankBindingInterceptorModule(),
                DomainMainModule()
            )

        override fun getLayoutId(): Int = 2131558437

        override val presenterClass: Class<*>
            get() = AccountsPresenter::class.java
    }
}
