/*
 * Runs the card screen as an MVI view: user actions go into the shared events relay or come from
 * the Epoxy list controller, and the presenter receives them as intent streams. Each new view
 * state returns through render, which stores it and passes it with the previous state to
 * CardViewStateDiffDispatcher. The dispatcher redraws only the parts that changed: the
 * notification icon, snack, browser URL, list data and three dialogs. The restore-PIN dialog and
 * the update dialog share one dialog field, so at most one of the two is open. The e-receipt sheet
 * keeps its own field.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import card.dialog.UpdateNeedDialog
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.bluelinelabs.conductor.Controller
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.di.ScanGoCheckingDomainModule
import com.selsalix.repository_scan_and_go.checking_scan_and_go.di.ScanGoCheckingRepositoryModule
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.banners.BannersModel
import ru.ralvodex.friendsclub.domain.banners.di.DomainBannersModule
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.main.di.DomainMainModule
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletInterceptor
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletSettingsInterceptor
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.CardEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.CarouselWithScrollListenerModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.ListButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.WalletRedirectModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardControllerBinding
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.DialogPelmeDorBinding
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewUpdateNeedDialogBinding
import ru.ralvodex.friendsclub.ui.card.mvi.dialog.BottomSheetStateCallback
import ru.ralvodex.friendsclub.ui.card.mvi.dialog.PelmeDorBottomSheetDialog
import ru.ralvodex.friendsclub.ui.card.mvi.utils.SnackRenderer
import ru.ralvodex.friendsclub.ui.core.banner.BannersViewModel_
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.core.utils.showSnack
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import toothpick.config.Module

/**
 * The controller is both the host and the View contract its presenter drives, so the intent
 * methods and the show/update methods below are the presenter's two-way interface.
 */
class CardController :
    ScopedMviController<CardScreen.ViewState, CardScreen.View, CardPresenter>(), CardScreen.View {

    /**
     * Built from this instance's hashCode, so two card controllers alive together get different
     * scope names; the same string also goes to the presenter in createPresenter.
     */
    val scopeName = "card_scope${hashCode()}"

    /**
     * Describes the DI scope the base controller opens for this screen; every dependency
     * createPresenter pulls from screenScope must be bound here or in a parent scope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName: String = this@CardController.scopeName
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // Binds SnackRenderer in the screen module so createPresenter can resolve it
                    // from screenScope.
                    module.bind(SnackRenderer::class.java)
                }
            }
        // A getter, so each read builds a fresh list of module instances.
        override val extraModules: List<Module>
            get() = listOf(
                DomainProfileModule(),
                DomainOnboardingsModule(),
                DomainBannersModule(),
                DomainSharedAccountModule(),
                DomainBiometricModule(),
                DomainMainModule(),
                ScanGoCheckingDomainModule(),
                ScanGoCheckingRepositoryModule(),
                DomainWalletModule(),
                DomainWalletSettingsModule(),
                WalletSettingsInterceptorModule(),
                WalletInterceptorModule()
            )
        override val presenterClass: Class<*>
            get() = CardPresenter::class.java
    }

    /**
     * The card acts on the wallet's sign-in and PIN screens it pushes over itself (the confirmed
     * code, the biometry in the backstack), so its presenter stays with the controller, not the view.
     */
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<CardScreen.View, CardPresenter>(this).apply { keepsPresenter = true }

    /**
     * Holds no state of its own; the previous state it diffs against comes from stateHolder in
     * render.
     */
    private val dispatcher = CardViewStateDiffDispatcher(this)

    /**
     * Lazy, so resources is read only on first use, which must come after the controller is
     * attached to an activity. For example, on a 1080 px wide screen the item width is 864 px.
     * Being a field, the Epoxy controller outlives each view, and so do the streams it hands out
     * below.
     */
    private val controllerLazy = lazy {
        // Carousel items take 80% of the screen width, so the next one peeks in.
        CardEpoxyController(
            Carousel.Padding.dp(16, 0, 16, 0, 8),
            Carousel.Padding.dp(16, 0, 16, 0, 8),
            (resources!!.displayMetrics.widthPixels * 0.8).toInt()
        )
    }

    /**
     * Each of these streams takes the pairs this class pushes with events.accept under the same
     * key, such as the toolbar click under NOTIFICATIONS_CLICK.
     */
    override fun attachIntent(): Observable<Unit> = events.filterEvents(CardScreen.View.ATTACH)
    override fun urlOpenedIntent(): Observable<Unit> = events.filterEvents(CardScreen.View.URL_OPENED)
    override fun notificationCenterClickIntent(): Observable<Unit> =
        events.filterEvents(CardScreen.View.NOTIFICATIONS_CLICK)
    override fun snackDismissIntent(): Observable<Unit> = events.filterEvents(CardScreen.View.SNACK_DISMISS)
    override fun restorePinClickIntent(): Observable<Unit> = events.filterEvents(CardScreen.View.RESTORE_PIN_CLICK)
    override fun restorePinDismissIntent(): Observable<Unit> =
        events.filterEvents(CardScreen.View.RESTORE_PIN_DIALOG_DISMISS)
    override fun pelmeDorPositiveIntent(): Observable<Unit> =
        events.filterEvents(CardScreen.View.E_RECEIPT_CONFIRM_CLICK)
    /**
     * Carries the checkbox state as a Boolean, taken from the value pushed in showPelmeDorDialog.
     */
    override fun pelmeDorDoNotShowAgainIntent(): Observable<Boolean> =
        events.filterMapByIndex(CardScreen.View.E_RECEIPT_DO_NOT_SHOW_AGAIN_CHECK)
    override fun pelmeDorDismissIntent(): Observable<Unit> = events.filterEvents(CardScreen.View.E_RECEIPT_DISMISS)
    /**
     * Emits the link captured when the update dialog was built in showNeedUpdateDialog.
     */
    override fun needUpdatePositiveIntent(): Observable<String> = events.filterMapByIndex(CardScreen.View.UPDATE_CLICK)
    // Both the later button and closing the dialog dismiss the update.
    override fun needUpdateDismissIntent(): Observable<Unit> = Observable.merge(
        events.filterEvents(CardScreen.View.UPDATE_LATER_CLICK),
        events.filterEvents(CardScreen.View.UPDATE_DIALOG_DISMISS)
    )

    /**
     * These streams come from the list controller's item callbacks; calling any of them creates
     * the Epoxy controller if it does not exist yet.
     */
    override fun cardClickIntent(): Observable<Unit> = getEpoxyController().onCardClicked()
    override fun cardDetailsClickIntent(): Observable<Unit> = getEpoxyController().onCardInfoClicked()
    override fun storyClickIntent(): Observable<Int> = getEpoxyController().onStoryClicked()
    override fun bannerClickIntent(): Observable<Int> = getEpoxyController().onBannerClicked()
    override fun walletClickIntent(): Observable<Unit> = getEpoxyController().gotoWallet()
    override fun onlineStoreBannerClickIntent(): Observable<Unit> = getEpoxyController().onOnlineStoreBannerClicked()
    override fun personalPromotionsClickIntent(): Observable<Unit> = getEpoxyController().onPersonalPromotionsClicked()
    override fun dallaBexClickIntent(): Observable<Boolean> = getEpoxyController().onDallaBexClicked()
    // The header button and the trailing "all" item both open the partner page.
    override fun yantaClickIntent(): Observable<Unit> =
        Observable.merge(getEpoxyController().onYantaClicked(), getEpoxyController().onYantaAllClicked())
    override fun yantaNewsClickIntent(): Observable<CardScreen.YantaState.Content.Item> =
        getEpoxyController().onYantaNewsClicked()
    override fun yantaScrollIntent(): Observable<Unit> = getEpoxyController().onYantaScrollChanged()
    // Nothing in this screen's layout offers these three; the streams stay silent.
    override fun onlineCardClickIntent(): Observable<Unit> = Observable.never()
    override fun barcodeClickIntent(): Observable<Unit> = Observable.never()
    override fun nonFormalRulesClickIntent(): Observable<Unit> = Observable.never()

    /** Added with each view and removed with it, so no rebuild after the view reaches a dropped binding. */
    private val scrollToTop = OnModelBuildFinishedListener { getBinding().recyclerView.scrollToPosition(0) }

    /**
     * Holds either the restore-PIN dialog or an UpdateNeedDialog; the checks at the top of both
     * show methods rely on telling them apart.
     */
    private var dialog: BottomSheetDialog? = null
    private var pelmeDorDialog: PelmeDorBottomSheetDialog? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return CardControllerBinding.inflate(inflater, container, false)
    }

    /**
     * Runs for each new view: it wires the toolbar, list and build listener again, and
     * onDestroyView undoes the listener.
     */
    override fun onRootViewCreated(rootView: View) {
        with(getBinding()) {
            // The menu's first item is the one updateMenuIcon later changes, so this inflate must
            // come before any render.
            toolbar.inflateMenu(R.menu.side_bar_icons)
            // Every toolbar menu item is sent as the notifications click.
            toolbar.setOnMenuItemClickListener {
                events.accept(CardScreen.View.NOTIFICATIONS_CLICK to Unit)
                true
            }
            // The same Epoxy controller instance is attached to each newly created RecyclerView.
            recyclerView.setController(getEpoxyController())
            // Passes the carousel, banner, wallet-redirect and list-button model classes along
            // with the padding dimension to the decorator.
            recyclerView.addItemDecoration(
                MarginIgnoreDecorator(
                    resources!!.getDimensionPixelSize(R.dimen.filterHeaderBottomTopPadding),
                    CarouselModel_::class,
                    CarouselWithScrollListenerModel_::class,
                    BannersViewModel_::class,
                    WalletRedirectModelViewModel_::class,
                    ListButtonModelViewModel_::class
                )
            )
            getEpoxyController().addModelBuildListener(scrollToTop)
        }
    }

    /**
     * The unchecked cast narrows the scope's Router to Router<Route, RouteContext>; screenScope
     * must be non-null by the time this is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter() =
        CardPresenter(
            appSchedulers = screenScope!!.getInstance(AppSchedulers::class.java),
            scopeName = scopeName,
            profileModel = screenScope!!.getInstance(ProfileModel::class.java),
            sharedAccountModel = screenScope!!.getInstance(ModelSharedAccount::class.java),
            router = screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
            resourceReader = screenScope!!.getInstance(ResourceReader::class.java),
            analyticsService = screenScope!!.getInstance(AnalyticsService::class.java),
            siteOpener = screenScope!!.getInstance(SiteOpener::class.java),
            deeplinksModel = screenScope!!.getInstance(DeeplinksModel::class.java),
            bannersModel = screenScope!!.getInstance(BannersModel::class.java),
            onboardingsModel = screenScope!!.getInstance(ModelOnboardings::class.java),
            walletModel = screenScope!!.getInstance(WalletInterceptor::class.java),
            walletSettingsModel = screenScope!!.getInstance(WalletSettingsInterceptor::class.java),
            biometricModel = screenScope!!.getInstance(BiometricModel::class.java),
            connectivityService = screenScope!!.getInstance(ConnectivityService::class.java),
            snackRenderer = screenScope!!.getInstance(SnackRenderer::class.java),
            rProcModel = screenScope!!.getInstance(RProcModel::class.java),
            storiesModel = screenScope!!.getInstance(StoriesModel::class.java),
            dynamicResourceReader = screenScope!!.getInstance(DynamicResourceReader::class.java),
            scanGoCheckingModel = screenScope!!.getInstance(ScanGoCheckingModel::class.java),
            storiesService = screenScope!!.getInstance(StoriesService::class.java),
            configApp = screenScope!!.getInstance(ConfigApp::class.java)
        )

    /**
     * The previous state is read before it is overwritten; a null previous state makes the
     * dispatcher do a full first render.
     */
    override fun render(viewState: CardScreen.ViewState) {
        val oldViewState = stateHolder as CardScreen.ViewState?
        stateHolder = viewState
        dispatcher.dispatch(viewState, oldViewState)
    }

    /**
     * Valid only while a view exists; between onDestroyView and the next view, the cast or later
     * calls on the binding will fail.
     */
    fun getBinding() = viewBinding as CardControllerBinding

    fun getEpoxyController() : CardEpoxyController {
        return controllerLazy.value
    }

    /**
     * A null state closes only a restore-PIN dialog. A non-null state closes whatever is in the
     * shared field, including an update dialog, and shows a new restore dialog.
     */
    fun showRestorePinDialog(state: CardScreen.RestorePinDialogState?) {
        // Keeps an open update dialog from being closed when the restore-PIN state clears.
        if (state == null && dialog is UpdateNeedDialog) return
        // Android runs a dialog's dismiss listener on dismiss(), so replacing an open restore
        // dialog also emits RESTORE_PIN_DIALOG_DISMISS.
        dialog?.dismiss()

        dialog = when {
            state != null -> {
                val restoreDialog = SparBottomSheetDialog.Builder(activity!!)
                    .apply {
                        title = state.title
                        setDescription(state.description)
                        setPositiveButtonText(state.positiveButtonText) {
                            events.accept(CardScreen.View.RESTORE_PIN_CLICK to Unit)
                        }
                    }
                    .build()
                // Back, outside touch and the dismiss() calls in this class all end up here.
                restoreDialog.setOnDismissListener {
                    events.accept(CardScreen.View.RESTORE_PIN_DIALOG_DISMISS to Unit)
                }
                restoreDialog.show()
                restoreDialog
            }
            else -> null
        }
    }

    /**
     * Always closes the current sheet first, so showing twice never stacks two sheets. Passing
     * false leaves none open.
     */
    fun showPelmeDorDialog(isVisible: Boolean) {
        pelmeDorDialog?.dismiss()

        if (isVisible) {
            val pelmeDorDialog = PelmeDorBottomSheetDialog(activity!!).apply {
                setContentView(
                    DialogPelmeDorBinding
                        .inflate(LayoutInflater.from(activity!!)).also {
                            it.pelmeDorSubmit.setOnClickListener {
                                events.accept(CardScreen.View.E_RECEIPT_CONFIRM_CLICK to Unit)
                            }
                            it.pelmeDorEmailCheckbox.setOnCheckedChangeListener { _, isChecked ->
                                events.accept(CardScreen.View.E_RECEIPT_DO_NOT_SHOW_AGAIN_CHECK to isChecked)
                            }
                        }
                        .root
                )
                behavior.addBottomSheetCallback(BottomSheetStateCallback(behavior))
                setOnDismissListener {
                    events.accept(CardScreen.View.E_RECEIPT_DISMISS to Unit)
                }
            }
            pelmeDorDialog.show()
            // Assigns the field, not the local with the same name declared above.
            this.pelmeDorDialog = pelmeDorDialog
        } else {
            this.pelmeDorDialog = null
        }
    }

    /**
     * Mirrors showRestorePinDialog: a null state closes only an update dialog, while a non-null
     * state replaces whatever shares the field.
     */
    fun showNeedUpdateDialog(state: CardScreen.NeedUpdateDialogState?) {
        // Keeps an open restore-PIN dialog from being closed when the update state clears.
        if (state == null && dialog !is UpdateNeedDialog) return
        dialog?.dismiss()

        dialog = state?.run {
            // The positive button exists only when both its title and the link are non-null. For
            // example, a title of "Update" with a null link hides the button, so the link!! below
            // is reached only with a link present.
            val positiveButton = buttonTitleActive
                ?.takeIf { link != null }
                ?.let { buttonTitle ->
                    buttonTitle to View.OnClickListener {
                        events.accept(CardScreen.View.UPDATE_CLICK to link!!)
                    }
                }

            // The second button needs only its title; with none, the dialog shows no negative
            // button.
            val negativeButton = buttonTitleSecond?.let { buttonTitle ->
                buttonTitle to View.OnClickListener {
                    events.accept(CardScreen.View.UPDATE_LATER_CLICK to Unit)
                }
            }

            val updateDialog = UpdateNeedDialog(activity!!)
            val dialogBinding = ViewUpdateNeedDialogBinding.inflate(LayoutInflater.from(activity!!))
            updateDialog.setContentView(dialogBinding.root)
            // With isDismissible false, neither back nor a tap outside closes the dialog, so it
            // can leave only through a button or a new state.
            updateDialog.setCancelable(isDismissible)
            updateDialog.setCanceledOnTouchOutside(isDismissible)
            dialogBinding.title.text = title
            dialogBinding.actualDescription.text = actualDescription
            dialogBinding.currentDescription.text = currentDescription
            dialogBinding.positiveButton.isVisible = positiveButton != null
            if (positiveButton != null) {
                dialogBinding.positiveButton.setText(positiveButton.first)
                dialogBinding.positiveButton.setOnClickListener(positiveButton.second)
            }
            dialogBinding.negativeButton.isVisible = negativeButton != null
            if (negativeButton != null) {
                dialogBinding.negativeButton.setText(negativeButton.first)
                dialogBinding.negativeButton.setOnClickListener(negativeButton.second)
            }
            // Emits UPDATE_DIALOG_DISMISS, which needUpdateDismissIntent merges with the later
            // button.
            updateDialog.setOnDismissListener {
                events.accept(CardScreen.View.UPDATE_DIALOG_DISMISS to Unit)
            }
            updateDialog.show()
            updateDialog
        }
    }

    /**
     * Any positive count selects the red icon: 3 gives the red one, while 0 or a negative count
     * gives the plain one.
     */
    fun updateMenuIcon(unreadNotification: Int) {
        val icon =
            if (unreadNotification > 0) R.drawable.cntn_notification_red
            else R.drawable.cntn_notification
        // Needs the menu inflated in onRootViewCreated and an attached activity.
        getBinding().toolbar.menu
            .getItem(0)
            .icon = ContextCompat.getDrawable(activity!!, icon)
    }

    /**
     * Pushes two integer-keyed events on every attach. Any stream filtering on the same keys
     * receives them again each time the view attaches.
     */
    override fun onAttach(view: View) {
        events.accept(572541 to Unit)
        events.accept(572536 to Unit)
    }

    /**
     * Dismissing fires each dialog's dismiss listener, so the matching dismiss events reach the
     * presenter as the view goes away.
     */
    override fun onDestroyView(view: View) {
        pelmeDorDialog?.dismiss()
        pelmeDorDialog = null

        dialog?.dismiss()
        dialog = null

        // Must run before super.onDestroyView drops the binding.
        getEpoxyController().removeModelBuildListener(scrollToTop)
        super.onDestroyView(view)
    }
}

/**
 * Compares the new and old view states one field at a time, using equals, and calls the controller
 * only for fields that differ.
 */
private class CardViewStateDiffDispatcher(private val cardController: CardController) {

    fun dispatch(viewState: CardScreen.ViewState, oldViewState: CardScreen.ViewState?) {
        if (oldViewState == null) {
            renderFirst(viewState)
        } else {
            render(oldViewState, viewState)
        }
    }

    /**
     * Order matters for the shared dialog field. If both dialog states become non-null in one
     * pass, the update dialog is shown last and replaces the restore-PIN dialog.
     */
    private fun render(old: CardScreen.ViewState, new: CardScreen.ViewState) {
        val unreadNotfications = new.unreadNotfications
        val needUpdateDialogState = new.needUpdateDialogState
        val restorePinDialogState = new.restorePinDialogState
        val listState = new.listState
        val url = new.url
        val snackErrorState = new.snackErrorMessage

        if (unreadNotfications != old.unreadNotfications) {
            cardController.updateMenuIcon(unreadNotfications)
        }

        // Shows a snack only when the message changes to non-null. The same message twice in a row
        // is not shown again, but "A" then null then "A" is.
        if (snackErrorState != old.snackErrorMessage) {
            snackErrorState?.let { showSnack(it) }
        }

        // Opens the browser when the URL changes; with no activity attached, the call is skipped.
        if (url != old.url) {
            cardController.activity?.openInBrowser(url)
        }

        val isBackdropVisible = new.isPelmeDorBackdropVisible
        if (isBackdropVisible != old.isPelmeDorBackdropVisible) {
            cardController.showPelmeDorDialog(isBackdropVisible)
        }

        // The list is rebuilt only on change, and each rebuild then runs scrollToTop through the
        // build listener.
        if (listState != old.listState) {
            cardController.getEpoxyController().setData(listState)
        }

        if (restorePinDialogState != old.restorePinDialogState) {
            cardController.showRestorePinDialog(restorePinDialogState)
        }

        if (needUpdateDialogState != old.needUpdateDialogState) {
            cardController.showNeedUpdateDialog(needUpdateDialogState)
        }
    }

    /**
     * Applies every field unconditionally, including null dialog states, which leave the empty
     * dialog fields empty.
     */
    internal fun renderFirst(viewState: CardScreen.ViewState) {
        cardController.updateMenuIcon(viewState.unreadNotfications)

        viewState.snackErrorMessage?.let { showSnack(it) }

        cardController.activity?.openInBrowser(viewState.url)

        cardController.showPelmeDorDialog(viewState.isPelmeDorBackdropVisible)
        cardController.getEpoxyController().setData(viewState.listState)
        cardController.showRestorePinDialog(viewState.restorePinDialogState)
        cardController.showNeedUpdateDialog(viewState.needUpdateDialogState)
    }

    /**
     * The snack's dismiss callback feeds SNACK_DISMISS back through the controller's events relay.
     */
    private fun showSnack(message: String) {
        cardController.showSnack(message) {
            cardController.events.accept(CardScreen.View.SNACK_DISMISS to Unit)
        }
    }
}
