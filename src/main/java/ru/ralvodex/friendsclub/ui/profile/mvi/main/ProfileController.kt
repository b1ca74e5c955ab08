/*
 * Shows the profile screen and turns its taps into intent streams for ProfilePresenter. The link
 * list and thumbs are drawn by two Epoxy controllers that are given the controller's events relay,
 * and most intents are picked out of that relay by an integer id. render compares each new
 * ViewState with the one in stateHolder and redraws only the parts that differ: the link list,
 * banners, thumbs, exit dialog, shared-account snackbar and deeplink or error messages.
 * scopedConfig lists the dependency modules and the PhoneCallManager binding, and createPresenter
 * reads the presenter from screenScope, so that scope must exist first.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.di.ScanGoCheckingDomainModule
import com.selsalix.domain_scan_and_go.onboarding.di.ScanGoOnboardingDomainModule
import com.selsalix.repository_scan_and_go.checking_scan_and_go.di.ScanGoCheckingRepositoryModule
import com.selsalix.repository_scan_and_go.onboarding.di.ScanGoOnboardingRepositoryModule
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.banners.di.DomainBannersModule
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.main.di.DomainMainModule
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.ui.core.banner.BannerViewModel
import ru.ralvodex.friendsclub.ui.core.banner.BannersViewModel
import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.showThemed
import ru.ralvodex.friendsclub.ui.profile.mvi.R
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileControllerBinding
import ru.ralvodex.friendsclub.ui.profile.mvi.main.list.ProfileEpoxyController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.list.ProfileThumbsEpoxyController
import toothpick.config.Module

/**
 * Acts as its own View for the presenter and as the click listener for the error view's retry
 * button.
 */
class ProfileController :
    ScopedMviController<ProfileScreen.ViewState, ProfileScreen.View, ProfilePresenter>(), ProfileScreen.View,
    View.OnClickListener {

    /**
     * Receives the events relay and also supplies several intent streams directly, such as
     * showAboutApp, showCallIntent and exitIntent.
     */
    val listController = ProfileEpoxyController(events)

    val thumbsController = ProfileThumbsEpoxyController(events)

    /**
     * render draws through diffDispatcher.profileController, which is set to this controller here,
     * so every target call in render reaches this instance.
     */
    val diffDispatcher = ViewStateDiffDispatcher().also { it.profileController = this }

    /**
     * Holds the exit dialog currently shown so it can be dismissed when the state hides it or the
     * scope closes; null when none is shown.
     */
    var alertDialog: AlertDialog? = null

    /**
     * A single LceStateRenderer takes its state from viewState.profileState, using profile_content
     * and progress_view as its content and progress views.
     */
    override fun createRenderers(): List<StateRenderer<ProfileScreen.ViewState>> = listOf(
        LceStateRenderer<Any?, ProfileScreen.ViewState>(
            R.id.profile_content,
            R.id.progress_view,
            { viewState: ProfileScreen.ViewState -> viewState.profileState },
            // The retry button of the error view reaches onClick.
            { errorView, _ -> errorView.button.setOnClickListener(this) },
            intArrayOf(R.id.profile_content, R.id.banners, R.id.recyclerViewThumbs, R.id.recyclerViewLinks)
        )
    )

    /**
     * Inflates with attachToRoot false, so the view is not added to the container here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        ProfileControllerBinding.bind(inflater.inflate(R.layout.profile_controller, container, false))

    /**
     * screenScope!! throws if this runs before the scope exists; Toothpick supplies the presenter
     * from that scope.
     */
    override fun createPresenter(): ProfilePresenter = screenScope!!.getInstance(ProfilePresenter::class.java)

    override fun onRootViewCreated(rootView: View) {
        // Item animators are turned off on both lists, so rows rebuilt by setData are not
        // animated.
        binding().recyclerViewThumbs.apply {
            setController(thumbsController)
            itemAnimator = null
        }
        binding().recyclerViewLinks.apply {
            setController(listController)
            itemAnimator = null
        }
    }

    /**
     * Any view using this listener sends a retry; only the error view's button is given it in
     * createRenderers, and updateProfile picks that id up.
     */
    override fun onClick(view: View) {
        events.accept(EVENT_RETRY to Unit)
    }

    override fun render(viewState: ProfileScreen.ViewState) {
        // stateHolder is read as the previously rendered state; null means nothing has been drawn
        // yet.
        val prevState = stateHolder as ProfileScreen.ViewState?
        val target = diffDispatcher.profileController
        if (prevState == null) {
            // This is the first time of rendering.
            // Render the changes from the initial ViewState object.
            target.listController.setData(
                ProfileScreen.EpoxyListState(
                    isCardAttached = viewState.isCardBound,
                    sharedAccountState = viewState.sharedAccountState,
                    token = viewState.fcmToken
                )
            )
            target.renderBanners(viewState.banners)
            target.thumbsController.setData(ProfileScreen.ThumbsEpoxyListState(viewState.thumbsList))
            target.renderExitDialog(viewState.isExitDialogVisible)
            // On this first pass stateHolder is null, so showSharedAccountSnackbar shows nothing.
            target.showSharedAccountSnackbar(viewState.sharedAccountState)
            // Both values are passed unfiltered, so a url or message already present in the first
            // state is opened or shown at once.
            target.handleDeeplinks(viewState.snackErrorMessage, viewState.url)
            return
        }

        // Render only when necessary
        if (viewState.isCardBound != prevState.isCardBound
            || viewState.sharedAccountState !== prevState.sharedAccountState
            || viewState.fcmToken != prevState.fcmToken
        ) {
            // The link list depends on three fields; sharedAccountState is compared by reference
            // with !==, so a new instance counts as a change even when equal.
            target.listController.setData(
                ProfileScreen.EpoxyListState(
                    isCardAttached = viewState.isCardBound,
                    sharedAccountState = viewState.sharedAccountState,
                    token = viewState.fcmToken
                )
            )
        }
        // Kotlin list != compares elements, so a new but equal banner list does not redraw.
        if (viewState.banners != prevState.banners) {
            target.renderBanners(viewState.banners)
        }
        if (viewState.thumbsList != prevState.thumbsList) {
            target.thumbsController.setData(ProfileScreen.ThumbsEpoxyListState(viewState.thumbsList))
        }
        // Only a change of the flag opens or closes the dialog, so a run of true states shows a
        // single dialog.
        if (viewState.isExitDialogVisible != prevState.isExitDialogVisible) {
            target.renderExitDialog(viewState.isExitDialogVisible)
        }
        // Same reference test as for the list; showSharedAccountSnackbar then compares the old and
        // new values itself.
        if (viewState.sharedAccountState !== prevState.sharedAccountState) {
            target.showSharedAccountSnackbar(viewState.sharedAccountState)
        }
        // Only the value that changed is passed, so an unchanged url is not opened again and an
        // unchanged message is not shown again when only the other one changes.
        if (viewState.snackErrorMessage != prevState.snackErrorMessage || viewState.url != prevState.url) {
            // If url changes to null or blank, takeIf still yields that value and handleDeeplinks
            // does nothing for it; the same holds for the message.
            target.handleDeeplinks(
                viewState.snackErrorMessage.takeIf { it != prevState.snackErrorMessage },
                viewState.url.takeIf { it != prevState.url }
            )
        }
    }

    /**
     * Describes this screen's DI scope: its parent scope name, presenter class, extra modules and
     * one instance binding.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName: String
            get() = "PROFILE_SCREEN_SCOPE"

        override val presenterClass: Class<out ProfilePresenter>
            get() = ProfilePresenter::class.java

        // Each read of this getter builds a new list of new module instances.
        override val extraModules: List<Module>
            get() = listOf(
                DomainProfileModule(),
                DomainOnboardingsModule(),
                DomainWalletModule(),
                DomainWalletSettingsModule(),
                DomainSharedAccountModule(),
                DomainBannersModule(),
                DomainMainModule(),
                ScanGoOnboardingDomainModule(),
                ScanGoOnboardingRepositoryModule(),
                ScanGoCheckingDomainModule(),
                ScanGoCheckingRepositoryModule()
            )

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                // activity!! throws if the controller has no activity when the bindings are
                // applied.
                override fun bindInto(module: Module) {
                    module.bind(PhoneCallManager::class.java).toInstance(
                        AndroidPhoneCallManager(activity!!)
                    )
                }
            }

        override fun getLayoutId(): Int = R.layout.profile_controller
    }

    /**
     * Rebuilds every banner view model from the list; a null text becomes an empty string, and
     * each click sends the banner id on the events relay under EVENT_BANNER_CLICK, which
     * clickBanner reads.
     */
    fun renderBanners(banners: List<BannerModel>) {
        binding().banners.setModel(BannersViewModel(ArrayList(banners.map { banner ->
            BannerViewModel(
                id = banner.id,
                header = banner.name,
                text = banner.text.orEmpty(),
                textColor = banner.textColor,
                imageUrl = banner.image,
                onClickListener = { id -> events.accept(EVENT_BANNER_CLICK to id) }
            )
        })))
    }

    /**
     * Opens a new dialog when visible is true and closes the stored one otherwise.
     */
    fun renderExitDialog(visible: Boolean) {
        if (visible) {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.profile_screen_logout_dialog_title)
                .setMessage(R.string.profile_screen_logout_dialog_message)
                .setPositiveButton(R.string.profile_screen_logout_dialog_confirm_button) { _, _ ->
                    events.accept(EVENT_EXIT_DIALOG_CONFIRM to Unit)
                }
                .setNegativeButton(R.string.profile_screen_logout_dialog_cancel_button, null)
                .setOnDismissListener {
                    // Runs on every dismissal, including Cancel, back, the Confirm button (an
                    // AlertDialog button closes its dialog) and the dismiss() calls in the else
                    // branch and closeScope, so a confirm is followed by a dismiss event.
                    events.accept(EVENT_EXIT_DIALOG_DISMISS to Unit)
                }
                .create()
                .apply {
                    // Stored before show() so a later false state or closeScope can dismiss it.
                    alertDialog = this
                }
                .show()
        } else {
            // dismiss() fires the dismiss listener above, so hiding the dialog through state also
            // sends a dismiss event.
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    /**
     * Compares the new value with the one in stateHolder, which must still hold the previous
     * state; the snackbar shows only when the state moves from OWNER or SHARED to a value outside
     * that pair, so SHARED to OWNER shows nothing.
     */
    fun showSharedAccountSnackbar(sharedAccountState: SharedAccountState) {
        (stateHolder as ProfileScreen.ViewState?)?.let {
            if (listOf(SharedAccountState.OWNER, SharedAccountState.SHARED).contains(it.sharedAccountState)
                && !listOf(SharedAccountState.OWNER, SharedAccountState.SHARED).contains(sharedAccountState)) {
                Snackbar.make(binding().screenLayout, resources!!.getString(R.string.snack_bar_shared_deleted), Snackbar.LENGTH_LONG)
                    .showThemed(true, null)
            }
        }
    }

    /**
     * Unchecked cast that fails when no view binding exists, so call it only while the view is
     * alive.
     */
    fun binding(): ProfileControllerBinding = viewBinding as ProfileControllerBinding

    /**
     * A getter, so each read creates a new clicks stream on the current binding; the streams below
     * are built once at construction and never call binding().
     */
    override val clickShowSettings: Observable<Unit>
        get() = binding().profileHeaderEditButton.clicks().debounceEvents()
    /**
     * Taken from listController and passed through debounceEvents.
     */
    override val clickShowAboutApp: Observable<Unit> = listController.showAboutApp().debounceEvents()
    override val clickCall: Observable<Unit> = listController.showCallIntent().debounceEvents()
    /**
     * Each literal id picks one kind of event from the shared events relay, always with 325L given
     * to filterMapDebounce; map { Unit } drops the payload.
     */
    override val clickResult: Observable<Unit> = events.filterMapDebounce(1011, 325L).map { Unit }
    override val clickVolumes: Observable<Unit> = events.filterMapDebounce(1015, 325L).map { Unit }
    override val sharedAccountClick: Observable<Unit> = events.filterMapDebounce(1001, 325L).map { Unit }
    /**
     * Taken from listController as returned, without debounceEvents; showTransferBonuses and
     * clickExit are built the same way.
     */
    override val clickSharedMore: Observable<Unit> = listController.gotoInvitation()
    override val clickFFFriends: Observable<Unit> = events.filterMapDebounce(1003, 325L).map { Unit }
    override val clickShops: Observable<Unit> = events.filterMapDebounce(1020, 325L).map { Unit }
    override val clickGames: Observable<Unit> = events.filterMapDebounce(1014, 325L).map { Unit }
    /**
     * Fed by the dialog's Confirm button in renderExitDialog.
     */
    override val exitDialogConfirm: Observable<Unit> =
        events.filterMapDebounce(EVENT_EXIT_DIALOG_CONFIRM, 325L).map { Unit }
    override val clickCheckPrice: Observable<Unit> = events.filterMapDebounce(1021, 325L).map { Unit }
    override val refreshSharedAccount: Observable<Unit> = events.filterMapDebounce(2106, 325L).map { Unit }
    override val scanGoClicked: Observable<Unit> = events.filterMapDebounce(1018, 325L).map { Unit }
    /**
     * Fed by the dialog's dismiss listener, including dismissals made through state or closeScope.
     */
    override val dismissExitDialog: Observable<Unit> =
        events.filterMapDebounce(EVENT_EXIT_DIALOG_DISMISS, 325L).map { Unit }
    override val clickAttachCard: Observable<Unit> = listController.attachCardIntent().debounceEvents()
    /**
     * Fed by the retry button through onClick.
     */
    override val updateProfile: Observable<Unit> = events.filterMapDebounce(EVENT_RETRY, 325L).map { Unit }
    override val clickPurchaseList: Observable<Unit> = events.filterMapDebounce(1022, 325L).map { Unit }
    override val showTransferBonuses: Observable<Unit> = listController.onTransferBonusesClick()
    override val clickExit: Observable<Unit> = listController.exitIntent()
    /**
     * The payload is the banner id that renderBanners puts on the relay with this id, so the cast
     * to Int holds for those events.
     */
    override val clickBanner: Observable<Int> =
        events.filterMapDebounce(EVENT_BANNER_CLICK, 325L).map { it as Int }
    override val clickShowWriteEmail: Observable<Unit> = events.filterMapDebounce(1017, 325L).map { Unit }
    override val swipeToRefresh: Observable<Unit> = events.filterMapDebounce(1016, 325L).map { Unit }

    /**
     * Opens url when some activity can handle it and otherwise shows an app-not-found snackbar; a
     * non-blank error message is shown afterwards as well, so one call can show two snackbars.
     */
    fun handleDeeplinks(snackErrorMessage: String?, url: String?) {
        val iconResId = R.drawable.ic_error
        if (!url.isNullOrBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is
            // what startActivity needs for an implicit intent.
            val list = activity!!.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.isNotEmpty()) {
                activity!!.startActivity(intent)
            } else {
                showSnackbar(
                    resources!!.getString(R.string.snack_bar_app_not_found),
                    icon = iconResId,
                    onDismiss = {}
                )
            }
        }
        if (!snackErrorMessage.isNullOrBlank()) {
            showSnackbar(snackErrorMessage, icon = iconResId, onDismiss = {})
        }
    }

    /**
     * Dismisses any shown dialog before the scope closes so it does not stay on screen; its
     * dismiss listener still runs here.
     */
    override fun closeScope() {
        alertDialog?.dismiss()
        alertDialog = null
        super.closeScope()
    }

    /**
     * The Epoxy controllers are fields and outlive the view, so their adapters are detached from
     * the destroyed RecyclerViews before super runs.
     */
    override fun onDestroyView(view: View) {
        binding().recyclerViewLinks.adapter = null
        binding().recyclerViewThumbs.adapter = null
        super.onDestroyView(view)
    }

    companion object {
        /**
         * Ids this controller sends on its events relay; the list rows and thumbs send their own.
         */
        private const val EVENT_EXIT_DIALOG_DISMISS = 0
        /**
         * These ids share one relay with the literal ids used in the streams above, so they must
         * stay distinct from them.
         */
        private const val EVENT_EXIT_DIALOG_CONFIRM = 1
        private const val EVENT_BANNER_CLICK = 2
        private const val EVENT_RETRY = 3
    }
}
