/*
 * Drives the invitation screen. Tab selections, input edits and submit clicks become intent
 * streams for InvitationPresenter, and the controller renders the InvitationScreen.ViewState it
 * gets back. Tab positions and input changes pass through the shared events relay tagged 3 and 2,
 * while submit clicks come straight from the button. render compares each state with the one kept
 * in stateHolder and redraws only the mask, progress or button enablement that changed. A contact
 * picked in the system picker is cut down to digits, normalized and put into the input.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import com.redmadrobot.inputmask.MaskedTextChangedListener

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ControllerInvitationBinding

import timber.log.Timber

import toothpick.config.Module

internal class InvitationController : ScopedMviController<
        InvitationScreen.ViewState, InvitationScreen.View, InvitationPresenter>(),
    InvitationScreen.View  {
    /**
     * The mask formatter now attached to the input. It is kept so it can be detached before a new
     * mask is installed or the view is destroyed; otherwise two formatters would rewrite the same
     * text.
     */
    private var maskListener: MaskedTextChangedListener? = null

    /**
     * Points back to this instance; render reaches the private render helpers through it.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@InvitationController
    }

    private val binding: ControllerInvitationBinding get() = viewBinding as ControllerInvitationBinding

    override val onPageSelectedIntent: Observable<Int>
        get() = events.filterMapByIndex(3)

    override val onNextIntent: Observable<Unit>
        get() = binding.submitButton.clicks().map { Unit }

    /**
     * Input text paired with the mask-filled flag, pushed under tag 2 by the mask listener and by
     * renderMask when it clears the field.
     */
    override val onInputChangedIntent: Observable<Pair<String, Boolean>>
        get() = events.filterMapByIndex(2)

    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setNavigationOnClickListener {
            router.handleBack()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) = Unit
            override fun onTabUnselected(p0: TabLayout.Tab?) = Unit
            override fun onTabSelected(tab: TabLayout.Tab?) {
                events.accept(3 to (tab?.position ?: 0))
            }
        })
        binding.controllerInvitationFromContacts.setOnClickListener {
            // The picked contact is handled in onActivityResult with the same request code
            startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                1001
            )
        }
        // The field starts empty and unfocused each time the view is created.
        binding.controllerInvitationInput.clearFocus()
        binding.controllerInvitationInput.setText(null)
    }

    override fun render(viewState: InvitationScreen.ViewState) {
        // A null stateHolder means this is the first render, so every part is drawn without
        // comparison.
        val previousViewState = stateHolder as InvitationScreen.ViewState?
        val controller = viewStateDiffDispatcher.controller!!
        if (previousViewState == null) {
            // renderMask runs before stateHolder is updated because it reads the old mask from
            // stateHolder. On the first render that mask is null, so it compares against PHONE and
            // clears the field for ID or CARD.
            controller.renderMask(viewState.mask)
            stateHolder = viewState
            controller.renderProgress(viewState.submitState)
            controller.binding.submitButton.isEnabled = viewState.maskFilled
            return
        }
        // For example, going from PHONE to CARD rebuilds the formatter and clears the field. An
        // unchanged mask keeps the attached listener and the typed text.
        if (viewState.mask != previousViewState.mask) {
            controller.renderMask(viewState.mask)
        }
        stateHolder = viewState
        if (viewState.submitState != previousViewState.submitState) {
            controller.renderProgress(viewState.submitState)
        }
        if (viewState.maskFilled != previousViewState.maskFilled) {
            controller.binding.submitButton.isEnabled = viewState.maskFilled
        }
    }

    /**
     * Names the presenter class for the scoped base class and adds DomainSharedAccountModule to
     * the screen scope that createPresenter reads from.
     */
    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override val presenterClass: Class<*> get() = InvitationPresenter::class.java
        override val extraModules: List<Module> get() = listOf(DomainSharedAccountModule())
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding = ControllerInvitationBinding.inflate(inflater, container, false)

    override fun createPresenter(): InvitationPresenter = screenScope!!.getInstance(InvitationPresenter::class.java)

    private fun renderMask(mask: InviteMode) {
        val maskText = when(mask) {
            InviteMode.ID -> "{+7} ([000]) [000]-[00]-[00]"
            InviteMode.PHONE -> "{+7} ([000]) [000]-[00]-[00]"
            InviteMode.CARD -> "[0000] [0000]"
        }
        maskListener?.let { binding.controllerInvitationInput.removeTextChangedListener(it) }
        binding.controllerInvitationInput.onFocusChangeListener = null
        maskListener = null
        val currentMode = (stateHolder as InvitationScreen.ViewState?)?.mask ?: InviteMode.PHONE
        // Clear input text if mask has changed, in the state too, as no listener is attached now
        if (currentMode != mask) {
            binding.controllerInvitationInput.clearFocus()
            binding.controllerInvitationInput.setText(null)
            events.accept(2 to ("" to false))
        }
        // Keeps only the literal characters of the mask: the phone mask becomes "+7 (000)
        // 000-00-00" (18 characters) and the card mask becomes "0000 0000" (9).
        val plainRawMask = maskText.replace(Regex("[^+0-9() -]"), "")
        maskListener = MaskedTextChangedListener(
            maskText,
            binding.controllerInvitationInput,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String,
                    tailPlaceholder: String
                ) {
                    // Sends the field's own formatted text, cut to the plain mask length, rather
                    // than extractedValue, so formatting characters stay in the value.
                    val text = binding.controllerInvitationInput.text?.toString() ?: ""
                    val extracted = text.substring(0, minOf(text.length, plainRawMask.length))
                    events.accept(2 to (extracted to maskFilled))
                }
            }
        )
        binding.controllerInvitationInput.addTextChangedListener(maskListener)
        binding.controllerInvitationInput.onFocusChangeListener = maskListener
        maskListener?.let { binding.controllerInvitationInput.hint = it.placeholder() }
        binding.controllerInvitationFromContacts.visibility = if (mask == InviteMode.PHONE) View.VISIBLE else View.GONE
    }

    private fun renderProgress(lceState: LceStateGeneric<*, *>?) {
        binding.submitButton.showProgress = lceState != null && lceState.isLoading
        if (lceState != null && lceState.isError) {
            // error must be a String here, or the cast throws.
            showMessage(lceState.error as String) { }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1001) {
            val contactUri = data.data ?: return
            try {
                // A null cursor ends the handling silently; any exception in the lookup is logged
                // by the outer catch.
                val cursor = applicationContext!!.contentResolver.query(contactUri, null, null, null, null) ?: return
                try {
                    if (cursor.moveToFirst()) {
                        // "data1" is the number column of the picked ContactsContract Phone row.
                        val phone: String = cursor.getString(cursor.getColumnIndex("data1"))
                        // Keeps digits only. For example, "8 (912) 345-67-89" becomes
                        // "89123456789": 11 digits led by 8, so it is rewritten to "79123456789"
                        // and put into the field, where the mask formats it. A value with no
                        // digits makes number[0] throw, and the catch logs it.
                        var number = Regex("[^0-9]").replace(phone, "")
                        val length = number.length
                        val firstChar = number[0]
                        // Only Russian numbers are accepted; the leading digit is normalized to 7
                        if (length == 11 && (firstChar == '7' || firstChar == '8')) {
                            if (number.startsWith("8")) {
                                number = "7" + number.removeRange(0..0)
                            } else if (number.startsWith("0")) {
                                number = "7" + number.removeRange(0..0)
                            }
                            binding.controllerInvitationInput.setText(number)
                        } else {
                            // Any other length or leading digit shows a message and empties the
                            // field.
                            val message = applicationContext!!.getString(2131952549)
                            showMessage(message, anchorView = binding.root) { }
                            binding.controllerInvitationInput.clearFocus()
                            binding.controllerInvitationInput.setText(null)
                        }
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when reading throws.
                    cursor.close()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDestroyView(view: View) {
        // Detaches the formatter so it keeps no reference to the destroyed input field.
        maskListener?.let { binding.controllerInvitationInput.removeTextChangedListener(it) }
        binding.controllerInvitationInput.onFocusChangeListener = null
        maskListener = null
        super.onDestroyView(view)
    }
}
