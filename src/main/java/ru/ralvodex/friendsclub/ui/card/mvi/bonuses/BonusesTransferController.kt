/*
 * Runs the bonus transfer screen as an MVI view. User actions and system callbacks are pushed into
 * the shared events relay as code-value pairs, and the intent methods at the bottom split that
 * stream by code for the presenter. The presenter answers with view states, which render hands to
 * a diff dispatcher. On the first render the dispatcher applies every field, and after that only
 * the fields that changed since the state stored in stateHolderState. A bottom sheet dialog shows
 * the top step of the transfer stack and is created, refilled and dismissed from that state, while
 * contact picks and retrieved SMS messages return through onActivityResult.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bonus.BonusTransferClickListener
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textview.MaterialTextView
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.BonusTransferBottomSheetDialog
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.screenHeight
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.list.BonusesTransferHistoryEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ControllerBonusesTransferBinding
import ru.ralvodex.friendsclub.ui.card.mvi.utils.formatBalance
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.PushVerificationReceiver
import ru.ralvodex.friendsclub.ui.core.utils.SmsVerificationReceiver
import ru.ralvodex.friendsclub.ui.core.utils.createSmsVerificationReceiver
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.showMessage as showInfoMessage
import ru.ralvodex.friendsclub.ui.core.utils.unregisterSmsVerificationReceiver
import timber.log.Timber
import toothpick.config.Module

/**
 * Acts both as the controller and as the View contract its own presenter type is bound to, so the
 * presenter subscribes to the intent methods declared here.
 */
class BonusesTransferController : ScopedMviController<BonusesTransferScreen.ViewState, BonusesTransferScreen.View, BonusesTransferPresenter>(),
        BonusesTransferScreen.View {

    /**
     * Casts the base class's viewBinding to this screen's binding type; the cast holds because
     * createViewBinding below returns only that type.
     */
    val binding: ControllerBonusesTransferBinding get() = viewBinding as ControllerBonusesTransferBinding

    /**
     * Nulled in onDestroyView, so renderState's setData calls become no-ops while no view exists.
     */
    var epoxyController: BonusesTransferHistoryEpoxyController? = null
    /**
     * Non-null only while the dialog is open; showErrorMessage and showMessage attach their
     * messages to its root instead of the screen view.
     */
    var transferDialog: BonusTransferBottomSheetDialog? = null

    /**
     * Created at most once, for an SMS step that supports receiving SMS tips, and released in
     * closeScope.
     */
    var smsVerificationReceiver: SmsVerificationReceiver? = null

    /**
     * The state rendered last, read back by the diff dispatcher.
     */
    var stateHolderState: BonusesTransferScreen.ViewState?
        get() = stateHolder as BonusesTransferScreen.ViewState?
        set(value) { stateHolder = value }
    /**
     * Registered once with LocalBroadcastManager when an SMS step is first shown, and unregistered
     * in closeScope with the same manager.
     */
    var pushVerificationReceiver: PushVerificationReceiver? = null

    /**
     * The dispatcher keeps a back reference to this controller, so renderState reads the previous
     * state and writes the new one through stateHolderState.
     */
    val dispatcher = ViewStateDiffDispatcher().also { it.transferController = this }

    /**
     * Tells the scoped base class which presenter to build and which domain modules to add to the
     * screen scope; createPresenter resolves the presenter from that scope.
     */
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> get() = BonusesTransferPresenter::class.java
        override val extraModules: List<Module> get() = listOf(DomainProfileModule(), DomainSharedAccountModule())
    }

    /**
     * Inflates the layout without attaching it, then requires each view in turn; the binding is
     * built only if all of them are found.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val root = inflater.inflate(2131558489, container, false)
        // Views are looked up one by one; the id of the first missing one is reported
        var missingId = 2131362083
        val bonusesAmountTextView = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362083)
        if (bonusesAmountTextView != null) {
            missingId = 2131362084
            if (ViewBindings.findChildViewById<MaterialTextView>(root, 2131362084) != null) {
                missingId = 2131362085
                val recyclerView = ViewBindings.findChildViewById<EpoxyRecyclerView>(root, 2131362085)
                if (recyclerView != null) {
                    missingId = 2131362086
                    if (ViewBindings.findChildViewById<MaterialTextView>(root, 2131362086) != null) {
                        missingId = 2131362087
                        val bonusesTransferNoTransfers = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362087)
                        if (bonusesTransferNoTransfers != null) {
                            missingId = 2131362088
                            val bonusesTransferProgress = ViewBindings.findChildViewById<SpinKitView>(root, 2131362088)
                            if (bonusesTransferProgress != null) {
                                missingId = 2131363424
                                val transferButton = ViewBindings.findChildViewById<ProgressButton>(root, 2131363424)
                                if (transferButton != null) {
                                    missingId = 2131363968
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(root, 2131363968)
                                    if (toolbar != null) {
                                        return ControllerBonusesTransferBinding(root as CoordinatorLayout, bonusesAmountTextView,
                                                recyclerView, bonusesTransferNoTransfers, bonusesTransferProgress, transferButton, toolbar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed, so the exception names the missing
        // view's resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRootViewCreated(rootView: View) {
        // The Epoxy controller is attached to the recycler view before any state is rendered, so
        // the first setData has somewhere to draw.
        epoxyController = BonusesTransferHistoryEpoxyController().also(binding.recyclerView::setController)
        binding.transferButton.setOnClickListener { events.accept(EVENT_CONFIRM to Unit) }
        binding.toolbar.setNavigationOnClickListener { events.accept(EVENT_BACK to Unit) }
    }

    /**
     * screenScope must already be open here, or the non-null assertion throws.
     */
    override fun createPresenter(): BonusesTransferPresenter = screenScope!!.getInstance(BonusesTransferPresenter::class.java)

    /**
     * All drawing goes through the diff dispatcher, which decides which views to touch.
     */
    override fun render(viewState: BonusesTransferScreen.ViewState) {
        dispatcher.renderState(viewState)
    }

    /**
     * Back is always consumed here and only reported as EVENT_BACK, leaving the presenter to
     * decide whether the screen closes.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Reads the picked contact row and sends its number with every non-digit removed, e.g. "+1
        // (555) 010-2030" becomes "15550102030". A null intent, a null URI, an empty cursor or any
        // exception during the query, which is logged, ends without an event.
        fun handlePickContactAnswer(data: Intent?) {
            if (data == null) return
            val cr = activity!!.contentResolver
            var mobileNo: String? = null
            val uri = data.data
            if (uri != null) {
                try {
                    // use closes the cursor even when reading the column throws.
                    mobileNo = cr.query(uri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val contactNo: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            cursor.getString(contactNo).replace("[^0-9]".toRegex(), "")
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            if (mobileNo == null) return
            events.accept(EVENT_PHONE_PICKED to mobileNo)
        }

        // A null message is dropped, so EVENT_SMS_RECEIVED never carries null.
        fun handleReceiveSmsAnswer(message: String?) {
            message?.let { events.accept(EVENT_SMS_RECEIVED to it) }
        }

        // 1 is the contact picker request, 2 the SMS retriever consent request
        when (requestCode) {
            1 -> handlePickContactAnswer(data)
            // The SMS text is read only for an OK result with data; a cancelled consent sends
            // nothing.
            2 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                handleReceiveSmsAnswer(message)
            }
        }
    }

    /**
     * Receivers are released before super.closeScope, while activity is still reachable for
     * LocalBroadcastManager, and the fields are cleared so a later SMS step can register new ones.
     */
    override fun closeScope() {
        unregisterSmsVerificationReceiver(smsVerificationReceiver)

        pushVerificationReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(receiver)
        }
        smsVerificationReceiver = null
        pushVerificationReceiver = null
        super.closeScope()
    }

    override fun onDestroyView(view: View) {
        epoxyController = null
        // The dialog window is closed quietly, without reporting a dismiss to the presenter.
        transferDialog?.let { dialog ->
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
        transferDialog = null
        super.onDestroyView(view)
    }

    /**
     * On the first render, with no previous state, every view is set; otherwise each field is
     * compared with equals and only changed ones are applied. For example, if only isLoading goes
     * from false to true, only the progress view becomes visible.
     */
    fun ViewStateDiffDispatcher.renderState(newState: BonusesTransferScreen.ViewState) {
        val oldState = transferController.stateHolderState
        transferController.stateHolderState = newState
        val screen = transferController
        if (oldState == null) {
            screen.binding.bonusesAmountTextView.text = formatBalance(newState.bonusesAmount)
            screen.binding.transferButton.isEnabled = newState.isMainButtonActive
            screen.epoxyController?.setData(newState.transfers)
            screen.binding.bonusesTransferProgress.visibility = if (newState.isLoading) View.VISIBLE else View.GONE
            // Messages, the contact pick and the dialog step also run only on change, so a
            // repeated state does not show a message or launch the picker twice.
            screen.showErrorMessage(newState.error)
            screen.showMessage(newState.success)
            screen.pickContact(newState.pickContact)
            screen.binding.bonusesTransferNoTransfers.visibility = if (newState.isTransfersPlaceholderVisible) View.VISIBLE else View.GONE
            screen.showStep(newState.transferBonusesDialogStack, newState.isTransferBonusesDialogVisible)
            return
        }
        if (newState.bonusesAmount != oldState.bonusesAmount) {
            screen.binding.bonusesAmountTextView.text = formatBalance(newState.bonusesAmount)
        }
        if (newState.isMainButtonActive != oldState.isMainButtonActive) {
            screen.binding.transferButton.isEnabled = newState.isMainButtonActive
        }
        if (newState.transfers != oldState.transfers) {
            screen.epoxyController?.setData(newState.transfers)
        }
        if (newState.isLoading != oldState.isLoading) {
            screen.binding.bonusesTransferProgress.visibility = if (newState.isLoading) View.VISIBLE else View.GONE
        }
        if (newState.error != oldState.error) {
            screen.showErrorMessage(newState.error)
        }
        if (newState.success != oldState.success) {
            screen.showMessage(newState.success)
        }
        if (newState.pickContact != oldState.pickContact) {
            screen.pickContact(newState.pickContact)
        }
        if (newState.isTransfersPlaceholderVisible != oldState.isTransfersPlaceholderVisible) {
            screen.binding.bonusesTransferNoTransfers.visibility = if (newState.isTransfersPlaceholderVisible) View.VISIBLE else View.GONE
        }
        // The dialog is refreshed when either its visibility or its step stack changes, since a
        // new step can arrive while it stays open.
        if (newState.isTransferBonusesDialogVisible != oldState.isTransferBonusesDialogVisible ||
                newState.transferBonusesDialogStack != oldState.transferBonusesDialogStack) {
            screen.showStep(newState.transferBonusesDialogStack, newState.isTransferBonusesDialogVisible)
        }
    }

    /**
     * A message is shown only when the Oneshot yields a non-null string, and EVENT_CLEAR_SNACK
     * then reports it as shown.
     */
    fun showErrorMessage(error: Oneshot<String?>?) = error?.get()?.let { message ->
        showSnackbar(message, transferDialog?.binding?.root ?: view!!)
        events.accept(EVENT_CLEAR_SNACK to Unit)
    }

    /**
     * Works like showErrorMessage, but uses the informational message style.
     */
    fun showMessage(success: Oneshot<String?>?) = success?.get()?.let { message ->
        showInfoMessage(message, transferDialog?.binding?.root ?: view!!)
        events.accept(EVENT_CLEAR_SNACK to Unit)
    }

    /**
     * Launches the phone contact picker with request code 1, which onActivityResult handles, then
     * reports the launch through EVENT_CONTACT_PICK.
     */
    fun pickContact(isPickContact: Boolean) {
        if (!isPickContact) return
        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                .also { intent -> startActivityForResult(intent, 1) }
        events.accept(EVENT_CONTACT_PICK to Unit)
    }

    fun showStep(transferBonusesDialogStack: List<Step>?, isTransferBonusesDialogVisible: Boolean) {
        // The top of the stack, its last step, is the step on screen. An empty stack (the initial
        // state's) or a null one leaves the step null, so only the dialog's visibility is handled.
        val transferBonusesDialogStep = transferBonusesDialogStack?.lastOrNull()

        // The push receiver is set up for every SMS step, but the SMS retriever receiver only when
        // the step supports SMS tips; both null checks keep repeated renders from registering
        // twice.
        if (transferBonusesDialogStep is Step.StepSms) {
            if (pushVerificationReceiver == null) {
                val receiver = PushVerificationReceiver { code -> events.accept(EVENT_SMS_CODE_PASTED to code) }
                val filter = IntentFilter("push_intent_filter")
                LocalBroadcastManager.getInstance(activity!!).registerReceiver(receiver, filter)
                pushVerificationReceiver = receiver
            }
            if (smsVerificationReceiver == null && transferBonusesDialogStep.supportsReceiveSMSTips) {
                // Request code 2 matches the consent branch in onActivityResult, which forwards
                // the retrieved message.
                smsVerificationReceiver = createSmsVerificationReceiver(2)
            }
        }

        when {
            // Hiding dismisses the dialog if one exists and always clears the field, so the next
            // visible state builds a new dialog.
            !isTransferBonusesDialogVisible -> transferDialog?.dismiss().also { transferDialog = null }
            else -> {
                if (transferDialog == null) {
                    // The dialog shares the events relay, so its own button and input events reach
                    // the same intent methods, and the dismiss listener is attached after show.
                    transferDialog = BonusTransferBottomSheetDialog(activity!!, events)
                            .also { it.show() }
                            .also { it.setOnDismissListener { events.accept(EVENT_DIALOG_DISMISS to Unit) } }
                }
                // With a null step the dialog stays as it is; otherwise the fields common to all
                // steps are refilled on every render.
                transferBonusesDialogStep?.let { step ->
                    transferDialog?.let { dialog ->
                        val dialogBinding = dialog.binding
                        dialogBinding.title.text = step.title
                        dialogBinding.description.visibility = if (step.description != null) View.VISIBLE else View.GONE
                        dialogBinding.description.text = step.description
                        dialogBinding.confirmButton.visibility = if (step.confirmButtonText != null) View.VISIBLE else View.GONE
                        dialogBinding.confirmButton.text = step.confirmButtonText
                        dialogBinding.confirmButton.showProgress = step.showProgress
                        dialogBinding.confirmButton.isEnabled = step.isConfirmButtonEnabled
                        dialogBinding.additionalButton.visibility = if (step.additionalButtonText != null) View.VISIBLE else View.GONE
                        dialogBinding.additionalButton.text = step.additionalButtonText
                        // Click listeners are replaced on every render, with 0, 1 and 2 passed for
                        // the confirm, additional and back buttons.
                        dialogBinding.confirmButton.setOnClickListener(BonusTransferClickListener(dialog, 0))
                        dialogBinding.additionalButton.setOnClickListener(BonusTransferClickListener(dialog, 1))
                        // Back is disabled while the step shows progress.
                        dialogBinding.backButton.isEnabled = !step.showProgress
                        dialogBinding.backButton.setOnClickListener(BonusTransferClickListener(dialog, 2))
                        dialogBinding.backButton.visibility = if (step.isBackButtonVisible) View.VISIBLE else View.GONE

                        when (step) {
                            is Step.StepNumber -> {
                                // showContent swaps the content view and sets its height only when
                                // the step changes, while the values below are reapplied on every
                                // render. The number step takes half the screen height, e.g. 960
                                // of 1920 pixels.
                                if (dialog.isStepChanged(step)) {
                                    dialog.showContent((dialog.activity.screenHeight() * 0.5).toInt(), dialog.numberInputView)
                                }
                                dialog.numberInputView.setMask(step.mask)
                                dialog.numberInputView.binding.input.requestFocus()
                                dialog.numberInputView.setNumber(step.phoneNumberOrCard)
                                // Listeners are reassigned on each render, replacing earlier ones,
                                // so each number edit or tab switch emits one event.
                                dialog.numberInputView.maskedTextChangedListener = { number, isComplete -> events.accept(EVENT_NUMBER_CHANGED to (number to isComplete)) }
                                dialog.numberInputView.onTabChangedListener = { position -> events.accept(EVENT_TAB_CHANGED to position) }
                                dialog.numberInputView.setTabPosition(step.tab)
                            }
                            is Step.StepSms -> {
                                if (dialog.isStepChanged(step)) {
                                    dialog.showContent(dialog.contentHeight, dialog.codeInputView)
                                    // EVENT_SMS_STEP_SHOWN is sent once per entry into the SMS
                                    // step, not on each render of it.
                                    events.accept(EVENT_SMS_STEP_SHOWN to Unit)
                                }
                                dialog.codeInputView.setCode(step.code)
                                dialog.codeInputView.setLoading(step.isLoading)
                                val codeInputView = dialog.codeInputView
                                val timer = step.resendCodeAvailableFor
                                val codeInputBinding = codeInputView.binding
                                // The resend action is hidden while the code can arrive automatically,
                                // otherwise it shows either the resend button or the remaining time
                                if (step.supportsReceiveSMSTips) {
                                    codeInputBinding.keyboard.clearAction()
                                } else if (timer <= 0L) {
                                    codeInputBinding.keyboard.setActionButton(codeInputView.context.getString(2131953203))
                                } else {
                                    // A remaining time in seconds becomes minutes and seconds,
                                    // e.g. 75 gives "01:15" and 5 gives "00:05"; zero or less
                                    // shows the resend button instead.
                                    codeInputBinding.keyboard.setActionLabel(String.format("%02d:%02d", timer / 60, timer % 60))
                                }
                                // Code entry is locked while the step is loading.
                                dialog.codeInputView.setNumericBoxEnabled(!step.isLoading)
                            }
                            is Step.StepBonus -> {
                                if (dialog.isStepChanged(step)) {
                                    dialog.showContent(dialog.contentHeight, dialog.bonusInputView)
                                }
                                // The balance color follows the TextColor ordinal: 0 accent, 1
                                // default, 2 error.
                                val balanceColor = when (step.textColor.ordinal) {
                                    0 -> dialog.accentColor
                                    1 -> dialog.defaultColor
                                    2 -> dialog.errorColor
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                dialog.bonusInputView.setBalanceTextColor(balanceColor)
                                dialog.bonusInputView.setBalanceString(step.balance)
                                dialog.bonusInputView.binding.amountInput.requestFocus()
                                dialog.bonusInputView.setAmount(step.bonusesAmount)
                                // The amount text uses the error color only for ERROR and the
                                // default color otherwise, so an accent balance still shows a
                                // default amount.
                                dialog.bonusInputView.setTextColor(if (step.textColor == Step.TextColor.ERROR) dialog.errorColor else dialog.defaultColor)
                                dialog.bonusInputView.setOnTextChangedListener { amount -> events.accept(EVENT_BONUS_AMOUNT to amount) }
                            }
                            is Step.StepInfo -> {
                                if (dialog.isStepChanged(step)) {
                                    // The info step takes 90% of the screen height, e.g. 1728 of
                                    // 1920 pixels.
                                    dialog.showContent((dialog.activity.screenHeight() * 0.9).toInt(), dialog.transferInformationView)
                                }
                                dialog.transferInformationView.setTitle(step.header)
                                dialog.transferInformationView.setDescription(step.message)
                                // One of three image resources is picked by the info type's
                                // ordinal.
                                val image = when (step.infoType.ordinal) {
                                    0 -> 2131231790
                                    1 -> 2131231789
                                    2 -> 2131231791
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                dialog.transferInformationView.setImage(image)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each intent narrows the shared events stream to one code. Codes without a payload are
     * filtered with filterEvents, and codes with a payload go through filterMapByIndex.
     */
    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun confirmButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_CONFIRM)

    override fun clearSnackIntent(): Observable<Unit> = events.filterEvents(EVENT_CLEAR_SNACK)

    override fun dialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_DIALOG_DISMISS)

    override fun dialogBackPressedIntent(): Observable<Unit> = events.filterEvents(EVENT_DIALOG_BACK)

    override fun dialogConfirmButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_DIALOG_CONFIRM)

    override fun dialogAdditionalButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_DIALOG_ADDITIONAL)

    override fun dialogNumberTabChangedIntent(): Observable<Int> = events.filterMapByIndex(EVENT_TAB_CHANGED)

    /**
     * EVENT_CODE_INPUT, EVENT_DIGIT_REMOVED, EVENT_SMS_RESEND and the dialog button events are not
     * emitted in this class; they arrive through the relay handed to the dialog.
     */
    override fun dialogCodeInputIntent(): Observable<String> = events.filterMapByIndex(EVENT_CODE_INPUT)

    override fun dialogDigitRemovedIntent(): Observable<Unit> = events.filterEvents(EVENT_DIGIT_REMOVED)

    override fun dialogNumberChangedIntent(): Observable<Pair<String, Boolean>> = events.filterMapByIndex(EVENT_NUMBER_CHANGED)

    override fun smsStepShownIntent(): Observable<Unit> = events.filterEvents(EVENT_SMS_STEP_SHOWN)

    override fun dialogBonusAmountInputIntent(): Observable<String> = events.filterMapByIndex(EVENT_BONUS_AMOUNT)

    override fun dialogSmsResendIntent(): Observable<Unit> = events.filterEvents(EVENT_SMS_RESEND)

    override fun contactPickIntent(): Observable<Unit> = events.filterEvents(EVENT_CONTACT_PICK)

    override fun phoneNumberPickedIntent(): Observable<String> = events.filterMapByIndex(EVENT_PHONE_PICKED)

    override fun smsReceivedIntent(): Observable<String> = events.filterMapByIndex(EVENT_SMS_RECEIVED)

    override fun smsCodePastedIntent(): Observable<String> = events.filterMapByIndex(EVENT_SMS_CODE_PASTED)

    /**
     * Codes of the screen's events; the transfer dialog sends its own through the same relay.
     */
    companion object {
        // Events are routed only by these codes, so each value must be unique. The 1000 range is
        // used for screen events and the 2000 range for dialog events.
        const val EVENT_CONFIRM = 1001
        const val EVENT_BACK = 1003
        const val EVENT_PHONE_PICKED = 1004
        const val EVENT_CONTACT_PICK = 1006
        const val EVENT_CLEAR_SNACK = 1007
        const val EVENT_SMS_RECEIVED = 1008
        const val EVENT_NUMBER_CHANGED = 2001
        const val EVENT_TAB_CHANGED = 2002
        const val EVENT_CODE_INPUT = 2003
        const val EVENT_DIGIT_REMOVED = 2004
        const val EVENT_SMS_RESEND = 2005
        const val EVENT_BONUS_AMOUNT = 2006
        const val EVENT_DIALOG_CONFIRM = 2007
        const val EVENT_DIALOG_ADDITIONAL = 2008
        const val EVENT_DIALOG_BACK = 2009
        const val EVENT_SMS_STEP_SHOWN = 2010
        const val EVENT_DIALOG_DISMISS = 2011
        const val EVENT_SMS_CODE_PASTED = 2012
    }
}
