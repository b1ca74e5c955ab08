/*
 * Turns a WalletScreen.WalletListType into Epoxy models for the wallet screen, and turns the
 * clicks on those models into typed Rx streams. buildModels chooses between a blank list, an error
 * wallet built by createPlaceholderWallet and a full wallet built by createWallet. Every click
 * listener in those builders pushes a pair of an event code and a payload into the single
 * eventRelay. Each public on... method filters that relay by one code and gives the screen a
 * stream of that event's payloads. Balance visibility changes reach the relay only while
 * visibilityTracker is attached to the RecyclerView.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.UUID
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.wallet.BoundBankIconState
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.ui.core.items.blankSpaceModelView
import ru.ralvodex.friendsclub.ui.core.items.boundBankModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.purchaseAmountProgressView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.kdPayInfoModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.kdPayRegistrationProgressModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.walletErrorModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.walletUnavailableModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.accountTitleModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.balanceModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.balancePlaceholderView
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.expandableTitleModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.progressButtonFadedModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.operationShimmerModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.transactionsHistoryInfoHolder
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.transactionsHistoryModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.addWalletBanners

class WalletEpoxyController(private val resources: Resources) :
    TypedEpoxyController<WalletScreen.WalletListType?>() {

    // Event codes carried through eventRelay
    companion object {
        private const val IDENTIFIER_BIND_ACCOUNT_CLICK = 10
        private const val IDENTIFIER_HISTORY_EXPAND_CLICK = 11
        const val IDENTIFIER_BANNER = 12
        private const val IDENTIFIER_OPERATION_ITEM_CLICK = 13
        private const val IDENTIFIER_ALL_OPERATIONS_CLICK = 14
        private const val IDENTIFIER_OPERATION_RECOVERY_CLICK = 15
        private const val IDENTIFIER_GO_SHOP_CLICK = 16
        private const val IDENTIFIER_BALANCE_SWIPE = 17
        private const val IDENTIFIER_CHANGE_MONTH_CLICK = 18
        private const val IDENTIFIER_CASHBACK_CLICK = 19
        private const val IDENTIFIER_GO_PAY = 20
        private const val IDENTIFIER_WALLET_ERROR = 21
        private const val IDENTIFIER_STORE_LINK = 22
        private const val IDENTIFIER_REGISTRATION_CASHBACK_STEP_CLICK = 23
    }

    /**
     * Shared by all models and all on... streams. A PublishRelay keeps no past values, so events
     * sent before a stream is subscribed are not delivered to it. As a Relay it has no error or
     * completion events, so one failed click never ends the streams.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Epoxy sends onVisibilityStateChanged callbacks, which the balance model uses, only while
     * this tracker is attached to the list.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaching here lets visibility tracking begin as soon as the controller is bound to a
        // RecyclerView.
        visibilityTracker.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        visibilityTracker.detach(recyclerView)
    }

    /**
     * Called by TypedEpoxyController each time new data is set, and the models come out in call
     * order. Null data gives a single blank spacer, so the list has no wallet content until data
     * arrives.
     */
    override fun buildModels(data: WalletScreen.WalletListType?) {
        if (data == null) {
            blankSpaceModelView {
                id("blank_space")
                heightResId(2131165349)
            }
        } else {
            when (data) {
                is WalletScreen.WalletListType.ErrorWallet -> createPlaceholderWallet(data)
                is WalletScreen.WalletListType.Wallet -> createWallet(data)
            }
        }
    }

    /**
     * Builds the list for a wallet that failed or is unavailable: balance placeholder and account
     * title at the top, then a card for the kind of error, then the pay info card, which every
     * error kind shows.
     */
    private fun createPlaceholderWallet(wallet: WalletScreen.WalletListType.ErrorWallet) {
        blankSpaceModelView {
            id("space_top")
            heightResId(2131165362)
        }
        balancePlaceholderView {
            id("balance_placeholder")
            balanceTitle(wallet.balanceTitle)
        }
        blankSpaceModelView {
            id("space_account_title")
            heightResId(2131165393)
        }
        accountTitleModelView {
            id("account_title")
            title(wallet.accountTitle)
        }
        blankSpaceModelView {
            id("space_kdpay_logo")
            heightResId(2131165393)
        }
        // Each ErrorWallet kind gets its own card, either General or Unavailable.
        when (wallet) {
            is WalletScreen.WalletListType.ErrorWallet.General -> {
                walletErrorModelView {
                    id("wallet_error")
                    errorTitle(wallet.errorTitle)
                    errorText(wallet.errorMessage)
                    // The General error card sends code IDENTIFIER_WALLET_ERROR with Unit, which
                    // onWalletError passes on.
                    clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_WALLET_ERROR to Unit) })
                }
            }
            is WalletScreen.WalletListType.ErrorWallet.Unavailable -> {
                walletUnavailableModelView {
                    id("wallet_unavailable")
                    titleText(wallet.errorTitle)
                    descriptionText(wallet.errorMessage)
                    iconRes(wallet.imageRes)
                    // The click listener is set only when footnote is non-null, and the footnote
                    // becomes the payload read by onStoreLinkClicked. With a null footnote the
                    // card sends nothing.
                    wallet.footnote
                        ?.let { link ->
                            clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_STORE_LINK to link) })
                        }
                }
            }
        }
        kdPayInfoModelView {
            id("pay_available")
            drawableTop(2131231540)
            title(wallet.buyTitle)
            description(wallet.buyDescription)
            buttonText(wallet.buyButtonText)
            clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_GO_PAY to Unit) })
        }
    }

    /**
     * Builds the full wallet list in a fixed order: registration progress (if any), balance,
     * account title, bound bank, banners, purchase widget, history title, then the history content
     * if it is expanded.
     */
    private fun createWallet(wallet: WalletScreen.WalletListType.Wallet) {
        val registration = wallet.registrationProgress
        val isHistoryExpanded = wallet.transactionHistoryExpanded
        val bindBankState = wallet.bindAccountState
        val balance = wallet.balanceState
        val textData = wallet.textOnScreen


        // The registration card appears only while at least one step is unfinished. If every step
        // is finished, or registration is null, no card is built.
        if (registration != null) {
            val activeRegistrationStep = registration.steps
                .firstOrNull { !it.isFinished }

            if (activeRegistrationStep != null) {
                // progress is the zero-based position of the first unfinished step. For example,
                // steps [finished, finished, open, open] give progress 2 of maxProgress 4.
                val stepNumber = registration.steps.indexOf(activeRegistrationStep)
                val button = activeRegistrationStep.button
                // The button is enabled only when the button, its action and the action type all
                // exist and the type is not DISABLE. Any null in that chain gives false.
                val isEnabled = button?.action?.type?.let { it != RegistrationProgress.ActionType.DISABLE } == true

                kdPayRegistrationProgressModelView {
                    id("kdpay_${registration.name ?: ""}")
                    title(registration.title)
                    description(activeRegistrationStep.description)
                    buttonText(activeRegistrationStep.button?.text)
                    buttonEnabled(isEnabled)
                    progress(stepNumber)
                    maxProgress(registration.steps.size)
                    clickListener(
                        View.OnClickListener {
                            // The payload is a pair of the step number and the button text, which
                            // onRegistrationStepClicked reads after a debounce.
                            eventRelay.accept(
                                IDENTIFIER_REGISTRATION_CASHBACK_STEP_CLICK to
                                    (activeRegistrationStep.number to activeRegistrationStep.button?.text)
                            )
                        }
                    )
                }
            }
        }

        // отображение баланса клиента
        balance?.let {
            blankSpaceModelView {
                id("space_top")
                heightResId(2131165362)
            }
            balanceModelView {
                id("balance")
                balanceTitle(textData.balanceTitle)
                balance(it.balance)
                currency(it.currency)
                // Epoxy visibility states VISIBLE (0) and INVISIBLE (1)
                onVisibilityStateChanged { _, _, visibilityState ->
                    if (listOf(0, 1).contains(visibilityState)) {
                        // The payload is true when the balance has become INVISIBLE and false when
                        // it is VISIBLE again. onBalanceSwipedOverToolbar passes this value on.
                        eventRelay.accept(IDENTIFIER_BALANCE_SWIPE to (visibilityState == 1))
                    }
                }
            }
        }

        accountTitleModelView {
            id("account_title")
            title(textData.mainAccount)
            countText(textData.count)
            // Clicking the count and clicking the bound bank row both send
            // IDENTIFIER_BIND_ACCOUNT_CLICK, so onBindAccountClicked cannot tell which one was
            // clicked.
            countClickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_BIND_ACCOUNT_CLICK to Unit) })
        }

        blankSpaceModelView {
            id("space_7")
            heightResId(2131165393)
        }


        boundBankModelView {
            id("bind_account")
            // The remote icon at iconUrl is used only when isDefault is true. Otherwise a fixed
            // drawable resource is shown.
            if (bindBankState.isDefault) {
                setIcon(bindBankState.iconUrl)
            } else {
                iconRes(2131231336)
            }
            // A null isLinked counts as linked, so the unbound marker shows only when isLinked is
            // false.
            iconUnboundVisible(!(bindBankState.isLinked ?: true))
            name(bindBankState.title)
            selected(BoundBankIconState.CHEVRON_NOT_SELECTED)
            clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_BIND_ACCOUNT_CLICK to Unit) })
        }

        blankSpaceModelView {
            id("space_banner")
            heightResId(2131165393)
        }

        wallet.banners?.let {
            // The banner click payload is the banner's id. onBannerClicked debounces it.
            addWalletBanners(it, resources, null) { banner ->
                eventRelay.accept(IDENTIFIER_BANNER to banner.id)
            }
        }

        // баннер с тратами клиента
        wallet.purchaseAmountProgressUi?.let {
            purchaseAmountProgressView {
                id("widget")
                data(it)
                monthClickListener {
                    eventRelay.accept(IDENTIFIER_CHANGE_MONTH_CLICK to Unit)
                }
                buttonListener {
                    eventRelay.accept(IDENTIFIER_CASHBACK_CLICK to Unit)
                }
            }

            blankSpaceModelView {
                id("space")
                heightResId(2131165354)
            }
        }

        expandableTitleModelView {
            id("transactions_history_title")
            expanded(isHistoryExpanded)
            title(textData.transactionTitle)
            clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_HISTORY_EXPAND_CLICK to Unit) })
        }

        // While history is collapsed, no history content is built, whatever operationsState holds.
        if (isHistoryExpanded) {
            when (val operationsState = wallet.operationsState) {
                WalletScreen.OperationsState.Loading -> {
                    // Ten shimmer rows stand in for operations while they load. Their ids are
                    // random UUIDs, so each rebuild gives Epoxy new models instead of matching the
                    // old ones.
                    repeat(10) {
                        operationShimmerModelView {
                            id(UUID.randomUUID().toString())
                            paddingList(intArrayOf(0, 0, 0, 0))
                        }
                    }
                }
                is WalletScreen.OperationsState.Error -> {
                    transactionsHistoryInfoHolder {
                        id("transactions_history_error")
                        drawableTop(operationsState.image)
                        title(operationsState.title)
                        description(operationsState.description)
                        buttonText(operationsState.buttonText)
                        clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_OPERATION_RECOVERY_CLICK to Unit) })
                    }
                }
                is WalletScreen.OperationsState.OperationsIsEmpty -> {
                    transactionsHistoryInfoHolder {
                        id("transactions_history_empty")
                        drawableTop(operationsState.image)
                        title(operationsState.title)
                        description(operationsState.description)
                        buttonText(operationsState.buttonText)
                        // The empty-history button sends IDENTIFIER_GO_SHOP_CLICK, while the error
                        // card above sends IDENTIFIER_OPERATION_RECOVERY_CLICK. The two cards look
                        // alike but lead to different streams.
                        clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_GO_SHOP_CLICK to Unit) })
                    }
                }
                is WalletScreen.OperationsState.Operations -> {
                    val list = operationsState.operationList
                    list.forEach { operation ->
                        transactionsHistoryModelView {
                            // The operation id becomes the Epoxy model id, so operation ids need
                            // to be unique within one list for the models to stay apart.
                            id(operation.id)
                            bankIcon(operation.imageUrl)
                            additionalImageUrl(operation.additionalImageId)
                            // The multiple marker is shown when the operation has any child
                            // operations or any parent operations.
                            multipleIsVisible(operation.childOperations.isNotEmpty() || operation.parentOperations.isNotEmpty())
                            sign(operation.operationMoneyFlowDirection)
                            paddingList(intArrayOf(0, 0, 0, 0))
                            amount(operation.amount)
                            currency(operation.currency.symbol)
                            bankName(operation.merchant)
                            transactionDatetime(operation.timestamp)
                            description(operation.name)
                            // The whole Operation is the payload, which onOperationItemClick
                            // returns.
                            clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_OPERATION_ITEM_CLICK to operation) })
                        }
                    }

                    // The "all operations" button comes after the last operation row and appears
                    // only in the Operations state.
                    progressButtonFadedModelView {
                        id("all_operations")
                        text(2131951837)
                        clickListener(View.OnClickListener { eventRelay.accept(IDENTIFIER_ALL_OPERATIONS_CLICK to Unit) })
                    }
                }
            }
        }
    }

    /**
     * Gives the clicked banner's id, after a 325 ms debounce, cast to Int.
     */
    fun onBannerClicked(): Observable<Int> {
        return eventRelay
            .filterMapDebounce(IDENTIFIER_BANNER, 325L)
            .map { it as Int }
    }

    /**
     * Each stream below takes the payloads for one code and is typed to match what that code's
     * listener sends: Unit for plain clicks.
     */
    fun onHistoryToggle(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_HISTORY_EXPAND_CLICK)

    fun onBindAccountClicked(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_BIND_ACCOUNT_CLICK)

    fun onCashbackButtonClicked(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_CASHBACK_CLICK)

    fun onAllOperationsClick(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_ALL_OPERATIONS_CLICK)

    /**
     * Each payload here is the Operation object sent by the clicked history row.
     */
    fun onOperationItemClick(): Observable<Operation> = eventRelay
        .filterMapByIndex(IDENTIFIER_OPERATION_ITEM_CLICK)

    fun onChangeMonthClicked(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_CHANGE_MONTH_CLICK)

    /**
     * Gives true when the balance row becomes invisible and false when it becomes visible.
     */
    fun onBalanceSwipedOverToolbar(): Observable<Boolean> = eventRelay
        .filterMapByIndex(IDENTIFIER_BALANCE_SWIPE)

    fun onGoShopClick(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_GO_SHOP_CLICK)

    fun onRetryOperationsClick(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_OPERATION_RECOVERY_CLICK)

    fun onGoPayClick(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_GO_PAY)

    fun onWalletError(): Observable<Unit> = eventRelay
        .filterMapByIndex(IDENTIFIER_WALLET_ERROR)

    /**
     * Gives the footnote of the unavailable-wallet card that was clicked.
     */
    fun onStoreLinkClicked(): Observable<String> = eventRelay
        .filterMapByIndex(IDENTIFIER_STORE_LINK)

    /**
     * Debounced by 325 ms, like banner clicks. The step payload is cast to Pair<Int, String>, and
     * the cast is not checked because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    fun onRegistrationStepClicked(): Observable<Pair<Int, String>> = eventRelay
        .filterMapDebounce(IDENTIFIER_REGISTRATION_CASHBACK_STEP_CLICK, 325L)
        .map { it as Pair<Int, String> }
}
