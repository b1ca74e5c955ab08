/*
 * Shows a delivery contact form with full name, masked phone and email fields, plus a bottom-sheet
 * chooser of earlier contacts, and drives it in MVI style. Each user action is pushed into the
 * shared events relay as a pair of an integer tag and a value. The presenter reads the per-tag
 * streams declared as overrides and answers with view states through render. render keeps the
 * previous state in stateHolder and applies only the fields that changed, writing text through
 * setters that suppress the change listeners while writing. The screen's Toothpick scope is
 * assembled from scopedConfig, and the presenter is taken from that scope.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModel
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModelImpl
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.di.DeliveryContactModule
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesDeliveryBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.setRequiredHint
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerDeliveryContactBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.dialog.HistoryContactEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.di.DeliveryContactPresentationModule
import toothpick.config.Module

class DeliveryContactController : ScopedMviController<DeliveryContactScreen.ViewState, DeliveryContactScreen.View,
    DeliveryContactPresenter>(), DeliveryContactScreen.View {

  /**
   * render reaches the binding and the setters through this dispatcher's controller property,
   * which is set here to this same controller.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher().apply {
    controller = this@DeliveryContactController
  }

  /**
   * Usable only while the view exists; the cast matches the binding type inflated in
   * createViewBinding.
   */
  private val binding get() = viewBinding as ControllerDeliveryContactBinding

  /**
   * Kept so setPhone can mute its value listener and onDestroyView can detach it from the phone
   * input; it is null before the view is created and after it is destroyed.
   */
  private var phoneMaskListener: MaskedTextChangedListener? = null
  /**
   * Sends the unformatted extractedValue, not the formatted text, as event 2 on every edit of the
   * phone field.
   */
  private val phoneChangedListener = object : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(
      maskFilled: Boolean,
      extractedValue: String,
      formattedValue: String,
      tailPlaceholder: String
    ) {
      events.accept(2 to extractedValue)
    }
  }

  override fun onRootViewCreated(rootView: View) {
    binding.deliveryContactControllerToolbar.setNavigationOnClickListener { router.handleBack() }
    binding.deliveryContactControllerError.button.setOnClickListener {
      events.accept(8 to Unit)
    }

    val activity = activity!!
    val requiredHintColor = ContextCompat.getColor(activity, R.color.hint_required)
    binding.deliveryContactControllerFullNameLayout.setRequiredHint(requiredHintColor)
    binding.deliveryContactControllerPhoneLayout.setRequiredHint(requiredHintColor)
    binding.deliveryContactControllerEmailLayout.setRequiredHint(requiredHintColor)
    // The same listener formats the phone input as a text watcher and reports each value to
    // phoneChangedListener.
    val listener = (MaskedTextChangedListener(
      "{+7} ([000]) [000]-[00]-[00]", binding.deliveryContactControllerPhoneInput, phoneChangedListener
    ))
    // Focus changes on the phone input are forwarded to the mask listener, because the input has
    // only one focus listener slot and it is filled by this wrapper.
    val focusListener = View.OnFocusChangeListener { view, hasFocus ->
      listener.onFocusChange(view, hasFocus)
    }
    binding.deliveryContactControllerPhoneInput.apply {
      addTextChangedListener(listener)
      onFocusChangeListener = focusListener
    }
    phoneMaskListener = listener

    binding.deliveryContactControllerFullNameInput.setOnTextChangedListener {
      events.accept(1 to it)
    }
    binding.deliveryContactControllerEmailInput.setOnTextChangedListener {
      events.accept(3 to it)
    }

    binding.deliveryContactControllerChooserBtn.setOnClickListener {
      events.accept(4 to Unit)
    }
    binding.deliveryContactControllerNextBtn.setOnClickListener { events.accept(7 to Unit) }
  }

  /**
   * Each stream picks its events from the shared relay by integer tag, so every tag must match its
   * accept call: 1 name, 2 phone, 3 email, 4 chooser click, 5 selected contact, 6 chooser dismiss,
   * 7 submit, 8 retry and 9 message shown. Tags 1 to 8 go through the debounced variant with 325
   * ms.
   */
  override val nameChanges: Observable<String> = events
      .filterMapDebounce(1, 325L).cast(String::class.java)

  override val phoneChanges: Observable<String> = events
      .filterMapDebounce(2, 325L).cast(String::class.java)

  override val emailChanges: Observable<String> = events
      .filterMapDebounce(3, 325L).cast(String::class.java)

  override val chooserClicks: Observable<Unit> = events
      .filterMapDebounce(4, 325L).map { }

  override val contactSelections: Observable<Int> = events
      .filterMapDebounce(5, 325L).cast(Int::class.javaObjectType)

  override val chooserDismisses: Observable<Unit> = events
      .filterMapDebounce(6, 325L).map { }

  override val submitClicks: Observable<*> = events
      .filterMapDebounce(7, 325L)

  override val retryClicks: Observable<*> = events
      .filterMapDebounce(8, 325L)

  /**
   * Tag 9 uses plain filterMap, so each shown message is acknowledged without the 325 ms debounce.
   */
  override val oneshotMessages: Observable<Unit> = events
      .filterMap(9).map { }

  /**
   * On the first call there is no previous state, so every field is pushed to the views. After
   * that, a view is touched only when its fields differ from the previous state, which keeps
   * unchanged text from being rewritten and an old message from being re-shown.
   */
  override fun render(viewState: DeliveryContactScreen.ViewState) {
    // stateHolder is replaced before the diff runs, so the next call compares against this state.
    val lastState = stateHolder as DeliveryContactScreen.ViewState?
    stateHolder = viewState
    val controller = viewStateDispatcher.controller
    if (lastState == null) {
      controller.binding.deliveryContactControllerNextBtn.isEnabled = viewState.isValidForm
      controller.setFullName(viewState.name)
      controller.setPhone(viewState.phone)
      controller.setEmail(viewState.email)
      controller.binding.deliveryContactControllerChooserBtn.isEnabled = viewState.isEnabledContactChoice
      controller.setChooserLoading(viewState.isLoadingContactChoice)
      controller.showContactChooser(
        viewState.isContactDialogVisible, viewState.name, viewState.phone, viewState.email, viewState.contacts
      )
      controller.binding.deliveryContactControllerProgressBar.isVisible = viewState.isLoading
      controller.binding.deliveryContactControllerContent.isVisible = viewState.isContent
      controller.binding.deliveryContactControllerError.apply {
        isVisible = viewState.isError
        textView.text = viewState.error
      }
      controller.showMessage(viewState.newsError)
      controller.binding.deliveryContactControllerNextBtn.showProgress = viewState.isNextProgress
      return
    }

    if (viewState.isValidForm != lastState.isValidForm) {
      controller.binding.deliveryContactControllerNextBtn.isEnabled = viewState.isValidForm
    }
    if (viewState.name != lastState.name) {
      controller.setFullName(viewState.name)
    }
    if (viewState.phone != lastState.phone) {
      controller.setPhone(viewState.phone)
    }
    if (viewState.email != lastState.email) {
      controller.setEmail(viewState.email)
    }
    if (viewState.isEnabledContactChoice != lastState.isEnabledContactChoice) {
      controller.binding.deliveryContactControllerChooserBtn.isEnabled = viewState.isEnabledContactChoice
    }
    if (viewState.isLoadingContactChoice != lastState.isLoadingContactChoice) {
      controller.setChooserLoading(viewState.isLoadingContactChoice)
    }
    // The chooser is refreshed when any of its inputs change, but showContactChooser builds a
    // dialog only when none is open. For example, if the dialog is visible in both states and the
    // name changes, the call gets isOpened true, finds historyDialog set, and leaves the open
    // sheet as it was.
    if (viewState.isContactDialogVisible != lastState.isContactDialogVisible
        || viewState.name != lastState.name
        || viewState.phone != lastState.phone
        || viewState.email != lastState.email
        || viewState.contacts != lastState.contacts
    ) {
      controller.showContactChooser(
        viewState.isContactDialogVisible, viewState.name, viewState.phone, viewState.email, viewState.contacts
      )
    }
    if (viewState.isLoading != lastState.isLoading) {
      controller.binding.deliveryContactControllerProgressBar.isVisible = viewState.isLoading
    }
    if (viewState.isContent != lastState.isContent) {
      controller.binding.deliveryContactControllerContent.isVisible = viewState.isContent
    }
    // Both error fields are written whenever either one changes, so the panel's visibility and its
    // text are always updated together.
    if (viewState.isError != lastState.isError || viewState.error != lastState.error) {
      controller.binding.deliveryContactControllerError.apply {
        isVisible = viewState.isError
        textView.text = viewState.error
      }
    }
    // Even when newsError changes, showMessage displays something only if consume yields a value.
    if (viewState.newsError != lastState.newsError) {
      controller.showMessage(viewState.newsError)
    }
    if (viewState.isNextProgress != lastState.isNextProgress) {
      controller.binding.deliveryContactControllerNextBtn.showProgress = viewState.isNextProgress
    }
  }

  /**
   * screenScope is the scope built from scopedConfig, and DeliveryContactPresenter__Factory
   * creates the instance from it.
   */
  override fun createPresenter(): DeliveryContactPresenter {
    return screenScope!!.getInstance(DeliveryContactPresenter::class.java)
  }

  /**
   * The mask and focus listeners are detached from the phone input before the view is released.
   * Dismissing an open chooser also fires its dismiss listener, which accepts event 6.
   */
  override fun onDestroyView(view: View) {
    binding.deliveryContactControllerPhoneInput.removeTextChangedListener(phoneMaskListener)
    binding.deliveryContactControllerPhoneInput.onFocusChangeListener = null
    phoneMaskListener = null
    historyDialog?.dismiss()
    historyDialog = null
    super.onDestroyView(view)
  }

  /**
   * extraModules is a getter, so each read builds new module instances.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val extraModules: List<Module>
      get() {
        // The phone formatter and the customer-to-contact transformer are bound as singletons
        // within this screen's scope.
        val presentationModule = DeliveryContactPresentationModule().apply {
          bind(PhoneFormatter::class.java).to(PhoneFormatterImpl::class.java).singleton()
          bind(CustomerToDeliveryContactTransformer::class.java).to(
            CustomerToDeliveryContactTransformerImpl::class.java
          ).singleton()
        }
        // The domain module gathers the delivery and shopping cart repository bindings as well as
        // the model implementation.
        val domainModule = DeliveryContactModule()
        RepositoriesDeliveryBindings.bindInto(domainModule)
        RepositoriesShoppingCartBindings.bindInto(domainModule)
        domainModule.bind(DeliveryContactModel::class.java)
            .to(DeliveryContactModelImpl::class.java).singleton()
        return listOf(presentationModule, domainModule)
      }
    override val presenterClass: Class<*>
      get() = DeliveryContactPresenter::class.java
  }

  override fun createViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
  ): ViewBinding {
    return ControllerDeliveryContactBinding.inflate(layoutInflater, parent, false)
  }

  /**
   * Holds the open chooser sheet, or null when none is shown; showContactChooser and onDestroyView
   * keep at most one alive.
   */
  private var historyDialog: BottomSheetDialog? = null

  fun showContactChooser(
    isOpened: Boolean,
    name: String,
    phone: String?,
    email: String,
    contacts: List<DeliveryContactScreen.DeliveryContact>
  ) {
    // Only one dialog exists at a time. A call with isOpened false closes the open one, and the
    // dismiss listener then sends event 6.
    if (isOpened && historyDialog == null) {
      // A null phone becomes an empty string so the current customer can be built and handed to
      // the list controller.
      val current = Customer(name, phone ?: "", email)
      val activity = activity!!
      // Tapping a contact reports its Int value as event 5.
      val selectListener: (Int) -> Unit = {
        events.accept(5 to it)
      }
      val dismissListener: () -> Unit = {
        events.accept(6 to Unit)
      }
      val dialog = BottomSheetDialog(activity).apply {
        setContentView(R.layout.dialog_delivery_history_bottomsheet)
        // If the layout has no such recycler, the sheet opens without a list.
        findViewById<EpoxyRecyclerView>(R.id.deliveryHistoryRecycler)?.let {
          val epoxyController = HistoryContactEpoxyController(selectListener, current)
          it.setController(epoxyController)
          epoxyController.setData(contacts)
        }
        // Any dismissal, whether by the user or by a dismiss call in code, reports event 6.
        setOnDismissListener { dismissListener() }
      }
      dialog.show()
      historyDialog = dialog
    } else if (!isOpened) {
      historyDialog?.dismiss()
      historyDialog = null
    }
  }

  private fun setPhone(phone: String?) {
    // Hint animation is turned off while writing, so programmatic text does not animate the
    // floating hint.
    binding.deliveryContactControllerPhoneLayout.setHintAnimationEnabled(false)
    // the value listener is detached so that a programmatic update is not reported as user input
    phoneMaskListener?.valueListener = null
    binding.deliveryContactControllerPhoneInput.setText(phone)
    phoneMaskListener?.valueListener = phoneChangedListener
    binding.deliveryContactControllerPhoneLayout.setHintAnimationEnabled(true)
  }

  private fun setFullName(name: String) {
    binding.deliveryContactControllerFullNameLayout.setHintAnimationEnabled(false)
    binding.deliveryContactControllerFullNameInput.setTextWithoutTriggeringListener(name)
    binding.deliveryContactControllerFullNameLayout.setHintAnimationEnabled(true)
  }

  private fun setEmail(email: String) {
    binding.deliveryContactControllerEmailLayout.setHintAnimationEnabled(false)
    binding.deliveryContactControllerEmailInput.setTextWithoutTriggeringListener(email)
    binding.deliveryContactControllerEmailLayout.setHintAnimationEnabled(true)
  }

  /**
   * isInvisible keeps the button's layout space while the spinner shows, so the surrounding layout
   * keeps its size.
   */
  private fun setChooserLoading(isLoading: Boolean) {
    binding.deliveryContactControllerChooserProgressBar.isVisible = isLoading
    binding.deliveryContactControllerChooserBtn.isInvisible = isLoading
  }

  /**
   * consume supplies the text, and a null result shows nothing. After the snackbar is shown, event
   * 9 tells the presenter that the message was displayed.
   */
  private fun showMessage(message: Oneshot<String>?) {
    message?.consume()?.let {
      val activity = activity!!
      activity.hideKeyboard()
      showSnackbar(it, icon = R.drawable.card_ic_error)
      events.accept(9 to Unit)
    }
  }
}
