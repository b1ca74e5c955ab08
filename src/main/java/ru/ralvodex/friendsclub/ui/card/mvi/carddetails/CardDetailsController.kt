/*
 * Hosts the card details screen. It turns the screen key's shared card data into Params inside a
 * Toothpick scope, takes the presenter from that scope, and renders its ViewState into an Epoxy
 * list, a loading view, an error view and an optional bottom-sheet dialog. User input reaches the
 * presenter as intent Observables, drawn either from the Epoxy controller's relay or from the base
 * events stream filtered by ID. Render compares each state with the one kept in stateHolder and
 * touches only the parts that differ, and the one held dialog is replaced on state change, closed
 * on back and dropped on destroy.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.rx.adapters.DialogDismissListener
import app.mvi.CardDetailsEventClickListener
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.ListButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.di.CardDetailsPresentationModule
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapper
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapperImpl
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardInfoControllerBinding
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import toothpick.config.Module

class CardDetailsController :
        ScopedMviController<CardDetailsScreen.ViewState, CardDetailsScreen.View, CardDetailsPresenter>(),
        CardDetailsScreen.View {

    /**
     * Public and created with the controller, so the intent functions below can subscribe to its
     * relay before any list data is set.
     */
    val epoxyController: CardDetailsEpoxyController = CardDetailsEpoxyController()
    /**
     * The one dialog this screen keeps. It is null when no dialog has been built, and handleBack
     * does not clear it after a dismiss.
     */
    private var dialog: SparBottomSheetDialog? = null
    /**
     * Its controller points back at this instance, and render reads the controller from it as the
     * target of every view update.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@CardDetailsController
    }

    /**
     * The getters build new objects on each access. Params and PhoneCallManager are bound here, so
     * the presenter made from this scope can receive them.
     */
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The cast throws if the screen key is of another type.
                    // CardDetailsKey.createController is what builds this controller.
                    val arguments = getScreenKey() as CardDetailsKey
                    module.bind(CardDetailsScreen.Params::class.java).toInstance(CardDetailsScreen.Params(
                            balance = arguments.sharedCardData.balance,
                            shortCardNumber = arguments.sharedCardData.shortCardNumber,
                            status = arguments.sharedCardData.status,
                            levelExternal = arguments.sharedCardData.levelExternal,
                            discount = arguments.sharedCardData.discount,
                            isVirtual = arguments.sharedCardData.isVirtual,
                            cardStatusCode = arguments.sharedCardData.cardStatusCode,
                            cardId = arguments.sharedCardData.cardId,
                            sharedAccountState = arguments.sharedCardData.sharedAccountState,
                            isSharedAccountReady = arguments.sharedCardData.isSharedAccountReady
                    ))
                    // activity!! throws if the bindings are requested while the controller has no
                    // activity.
                    module.bind(PhoneCallManager::class.java).toInstance(AndroidPhoneCallManager(activity!!))
                }
            }
        override val extraModules: List<Module>
            get() {
                val presentationModule = CardDetailsPresentationModule()
                // A fresh module is built on every access, and StatusMapper resolves to one shared
                // StatusMapperImpl within that module.
                presentationModule.bind(StatusMapper::class.java).to(StatusMapperImpl::class.java).singleton()
                return listOf(presentationModule)
            }
        override val presenterClass: Class<*>
            get() = CardDetailsPresenter::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
            CardInfoControllerBinding.inflate(inflater, container)

    private val binding: CardInfoControllerBinding
        get() = viewBinding as CardInfoControllerBinding

    override fun onRootViewCreated(rootView: View) {
        // The decorator is given the layout margin and the divider and list-button model classes,
        // which are the rows it treats differently.
        binding.list.setController(epoxyController)
        binding.list.addItemDecoration(
                MarginIgnoreDecorator(
                        resources!!.getDimensionPixelSize(R.dimen.margin_layout),
                        Divider1Model_::class, ListButtonModelViewModel_::class
                )
        )
        // Taps on the error view go into the base events stream with index 0.
        binding.privilegesError.root
                .setOnClickListener(CardDetailsEventClickListener(this, 0))
    }

    /**
     * screenScope!! requires the scope to exist before the presenter is created, because the
     * presenter's dependencies are resolved from it.
     */
    override fun createPresenter(): CardDetailsPresenter = screenScope!!.getInstance(
            CardDetailsPresenter::class.java
    )

    // Applies only the parts of the state that changed since the previous render.
    override fun render(viewState: CardDetailsScreen.ViewState) {
        // stateHolder keeps the previous state between calls. It is null on the first render, and
        // that case selects the full-apply branch.
        val prevState = stateHolder as CardDetailsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDiffDispatcher.controller
        when (prevState) {
            // First render: every part is applied. A null listState leaves the Epoxy controller
            // without data, and a null dialogState only clears the dialog field.
            null -> {
                viewState.listState?.let { target.epoxyController.setData(it) }
                target.showDialog(viewState.dialogState)
                target.binding.loading.isVisible = viewState.isLoading
                target.binding.privilegesError.priveledgesError.isVisible =
                        viewState.isErrorVisible
            }
            else -> {
                val prevListState = prevState.listState
                val prevDialogState = prevState.dialogState
                val listState = viewState.listState
                val dialogState = viewState.dialogState
                // Compared with equals. If listState turns null, the old list stays on screen,
                // because setData runs only for non-null states.
                if (listState != prevListState) viewState.listState?.let { target.epoxyController.setData(it) }
                // Any change in the dialog state, including a change to null, dismisses the
                // current dialog before a new one is built or none is built.
                if (dialogState != prevDialogState) target.showDialog(dialogState)
                if (viewState.isLoading != prevState.isLoading) {
                    target.binding.loading.isVisible = viewState.isLoading
                }
                if (viewState.isErrorVisible != prevState.isErrorVisible) {
                    target.binding.privilegesError.priveledgesError.isVisible =
                            viewState.isErrorVisible
                }
            }
        }
    }

    private fun showDialog(dialogState: CardDetailsScreen.DialogState?) {
        // The old dialog is dismissed first, so at most one dialog is shown and referenced at a
        // time.
        dialog?.dismiss()
        dialog = if (dialogState != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = dialogState.title
                setDescription(dialogState.description)
                // The positive button sends index 1 and the dismiss listener sends index 2 into
                // this controller's events.
                setPositiveButtonText(dialogState.buttonTitle, CardDetailsEventClickListener(this@CardDetailsController, 1))
            }.build().also { dialog ->
                dialog.setOnDismissListener(
                        DialogDismissListener(this@CardDetailsController, 2)
                )
                dialog.show()
            }
        } else null
    }

    /**
     * The three event-based intents select their IDs from the base events stream. The other
     * intents forward the Epoxy controller's streams.
     */
    override fun refreshIntent(): Observable<Unit> = events.filterEvents(1003)

    override fun attachCardIntent(): Observable<Unit> = epoxyController.attachCardIntent()

    override fun cardActionIntent(): Observable<Unit> = epoxyController.onCardActionClicked()

    override fun cardClickIntent(): Observable<Unit> = epoxyController.onCardClicked()

    override fun dialogButtonIntent(): Observable<Unit> = events.filterEvents(1001)

    override fun dialogDismissIntent(): Observable<Unit> = events.filterEvents(1002)

    override fun gotoGamesIntent(): Observable<Unit> = epoxyController.gotoGames()

    override fun sharedAccountIntent(): Observable<Unit> = epoxyController.onSharedAccount()

    override fun sharedAccountMoreIntent(): Observable<Unit> = epoxyController.onSharedAccountMore()

    override fun handleBack(): Boolean {
        // While the dialog is showing, back only dismisses it and reports the press as consumed,
        // so the screen stays open.
        return if(dialog?.isShowing == true) {
            dialog?.dismiss()
            true
        } else {
            super.handleBack()
        }
    }

    override fun onDestroy() {
        // The dialog is built on the activity, so it is dismissed and the reference is released
        // when the controller is destroyed.
        dialog?.dismiss()
        dialog = null
    }
}
