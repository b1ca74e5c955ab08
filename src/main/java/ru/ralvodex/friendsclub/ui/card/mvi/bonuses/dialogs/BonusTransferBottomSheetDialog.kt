/*
 * Shows the bonus transfer flow in a bottom sheet that is as tall as the screen and cannot be
 * dragged away or closed with Back. Step views are built lazily on first access. Their input
 * listeners push (event code, value) pairs into eventsRelay, which the caller supplies and
 * observes. The caller uses isStepChanged to tell whether a new step arrived, then calls
 * showContent with that step's view and height. Beyond the last step id, the dialog keeps no step
 * state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferController
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.Step
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.BonusInputView
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.CodeInputView
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.NumberInputView
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.TransferInformationView
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.DialogTransferBonusesBinding

/**
 * Bottom sheet that hosts the bonus transfer step views and forwards user input to the screen's
 * events as (code, value) pairs, the codes being BonusesTransferController's.
 */
class BonusTransferBottomSheetDialog(
    val activity: Activity,
    @JvmField
    val eventsRelay: PublishRelay<Pair<Int, Any>>
) : BottomSheetDialog(activity) {

    /**
     * Forty percent of the display height, computed once at construction; on a 2000 px display it
     * is 800.
     */
    val contentHeight = (activity.screenHeight() * 0.4).toInt()
    val binding: DialogTransferBonusesBinding
    /**
     * These colors are resolved from resources once, when the dialog is created.
     */
    val accentColor: Int = ContextCompat.getColor(context, R.color.cta_stroke)
    val defaultColor: Int = ContextCompat.getColor(context, R.color.cta_text)
    val hintColor = ContextCompat.getColor(context, R.color.secondary_text)
    val errorColor: Int = ContextCompat.getColor(context, R.color.errorRed)
    /**
     * Null until the first isStepChanged, so the first call always reports a change.
     */
    private var stepId: String? = null
    /**
     * Created on first access. Its listener emits the amount already normalised by
     * BonusesTextChangedWatcher, so a typed 12,5 arrives as "12.5" and unparseable text arrives as
     * an empty string.
     */
    val bonusInputView: BonusInputView by lazy {
        BonusInputView(context).apply {
            setOnTextChangedListener { number ->
                eventsRelay.accept(BonusesTransferController.EVENT_BONUS_AMOUNT to number)
            }
        }
    }
    /**
     * Created on first access, and its three streams are subscribed once for the life of the
     * dialog. Each keypad digit is sent as a one-character string, for example 7 as "7".
     */
    val codeInputView: CodeInputView by lazy {
        CodeInputView(context).apply {
            removeDigitClick.subscribe { eventsRelay.accept(BonusesTransferController.EVENT_DIGIT_REMOVED to Unit) }
            resendSms.subscribe {
                // A resent code restarts the countdown of the SMS step.
                eventsRelay.accept(BonusesTransferController.EVENT_SMS_RESEND to Unit)
                eventsRelay.accept(BonusesTransferController.EVENT_SMS_STEP_SHOWN to Unit)
            }
            digitClicks.subscribe { digit ->
                eventsRelay.accept(BonusesTransferController.EVENT_CODE_INPUT to digit.toString())
            }
        }
    }
    val numberInputView: NumberInputView by lazy {
        NumberInputView(context)
    }
    val transferInformationView: TransferInformationView by lazy {
        TransferInformationView(context)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        val view = DialogTransferBonusesBinding.inflate(LayoutInflater.from(context))
        binding = view
        setContentView(view.root)
        // Lets the window resize when the soft keyboard opens, so the keyboard does not cover the
        // sheet's content.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val screenHeight = activity.screenHeight()
        // A peek height equal to the display height makes the collapsed state show the sheet at
        // full height. The callback below snaps back to that state.
        behavior.peekHeight = screenHeight
        view.root.layoutParams = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging is not allowed: the sheet returns to its collapsed (full screen height) state
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }


    /**
     * Records the step id and returns true only when it differs from the previous one; for ids a,
     * a, b the results are true, false, true. Every call updates the stored id, so checking the
     * same new step twice returns false the second time.
     */
    fun isStepChanged(step: Step): Boolean {
        val updated = step.id != stepId
        if (updated) {
            stepId = step.id
        }
        return updated
    }

    /**
     * Makes view the only child of flRoot and resizes the sheet root to candidateHeight pixels.
     * Passing the view that is already shown works, because removeAllViews detaches it before it
     * is added again.
     */
    fun showContent(candidateHeight: Int, view: View) {
        with(binding) {
            flRoot.removeAllViews()
            flRoot.addView(view)
            root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                candidateHeight
            )
        }
    }

    /**
     * super is not called, so Back never dismisses the dialog. Instead, the dialog's back event is
     * emitted.
     */
    override fun onBackPressed() {
        eventsRelay.accept(BonusesTransferController.EVENT_DIALOG_BACK to Unit)
    }
}

/**
 * Height of the display in pixels.
 */
fun Activity.screenHeight(): Int = resources.displayMetrics.heightPixels
