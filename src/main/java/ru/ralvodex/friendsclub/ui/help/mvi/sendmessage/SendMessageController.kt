/*
 * Runs a support-message form: the user picks a theme in a spinner, edits name, email and message
 * text, attaches pictures and sends. Taps are pushed into the shared `events` relay as (index,
 * payload) pairs, and each intent method filters one index into an Observable for
 * SendMessagePresenter. The presenter answers with ViewState values through render, which keeps
 * the last state in stateHolder so that later renders redraw only what changed. Dialog dismiss
 * listeners push events 4, 5 and 6 so the presenter can clear its visibility flags. Camera and
 * file-picker results come back through onActivityResult as event 10 carrying a File.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller

import java.io.File

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.ui.core.picture.PhotoHandler
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.showError
import ru.ralvodex.friendsclub.ui.help.mvi.R
import ru.ralvodex.friendsclub.ui.help.mvi.databinding.SendMessageControllerBinding

import toothpick.config.Module

class SendMessageController :
  ScopedMviController<SendMessageScreen.ViewState, SendMessageScreen.View, SendMessagePresenter>(),
  SendMessageScreen.View {
  /**
   * Each dialog is kept so that a later render with its flag false can dismiss that same instance;
   * showing one replaces the stored reference.
   */
  private var sendDialog: AlertDialog? = null
  private var discardDialog: AlertDialog? = null
  private var imageChooserDialog: AlertDialog? = null
  /**
   * True while the discard dialog is open or after the message was sent; handleBack reads it to
   * choose default back handling over event 2.
   */
  private var discardDialogVisible = false

  /**
   * Its pendingPhotoFile is read back in onActivityResult for the camera branch.
   */
  val photoHandler = PhotoHandler
  /**
   * Builds the picture list; its own relay feeds selectedImageClickIntent and takePictureIntent
   * rather than `events`.
   */
  val epoxyController = SendMessageEpoxyController()

  /**
   * The cast assumes viewBinding was produced by createViewBinding, and it only holds while the
   * view exists.
   */
  val binding: SendMessageControllerBinding
    get() = viewBinding as SendMessageControllerBinding

  /**
   * The presenter holds the sent form; it stays with the controller under the success screen, so
   * back from there renders the sent state again (renderMessageSent) instead of a new, empty
   * presenter's states racing the fields' restored text and rewriting them without end.
   */
  override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
    BaseMviConductorLifecycleListener<SendMessageScreen.View, SendMessagePresenter>(this).apply { keepsPresenter = true }

  /**
   * Inflated with attachToRoot false, because the controller's root view is returned to the
   * framework, which attaches it.
   */
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): SendMessageControllerBinding =
    SendMessageControllerBinding.bind(
      inflater.inflate(
        R.layout.send_message_controller,
        container,
        false
      )
    )

  override fun onRootViewCreated(rootView: android.view.View) {
    binding.toolbar.setNavigationOnClickListener {
      // The toolbar's navigation button uses event 2, the same event as a back press, so the
      // presenter decides whether to show the discard dialog.
      events.accept(2 to Unit)
    }
    binding.recyclerView.setController(epoxyController)
    binding.sendButton.setOnClickListener {
      // Event 1 carries the chosen theme as the title, then the message text. Missing text is sent
      // as "".
      events.accept(
        1 to Pair(
          binding.themeSpinner.selectedItem?.toString() ?: "",
          binding.themeText.text?.toString() ?: ""
        )
      )
    }
    binding.themeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      // Sends nothing, so the presenter keeps the last index it received.
      override fun onNothingSelected(parent: AdapterView<*>?) {
      }

      override fun onItemSelected(
        parent: AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
      ) {
        // This can also fire after setSpinnerItems installs an adapter and calls setSelection, so
        // event 14 is not only sent on user taps.
        events.accept(14 to position)
      }
    }
  }

  /**
   * RxBinding's textChanges emits the current text on subscribe; skipInitialValue drops it, so
   * text that is already present is not reported as an edit. textChangedIntent keeps that first
   * value, so the presenter also receives the header written by setThemeHeader.
   */
  override fun firstNameChangedIntent(): Observable<String> =
    binding.nameInput.textChanges().skipInitialValue().map { it.toString() }

  override fun emailChangedIntent(): Observable<String> =
    binding.emailInput.textChanges().skipInitialValue().map { it.toString() }

  override fun textChangedIntent(): Observable<String> =
    binding.themeText.textChanges().map { it.toString() }

  /**
   * This method and the ones below each select one index from `events`, so an index must be used
   * for exactly one payload type.
   */
  override fun messageThemeChangedIntent(): Observable<Int> = events.filterMapByIndex(14)

  override fun sendMessageIntent(): Observable<Pair<String, String>> = events.filterMapByIndex(1)

  override fun showCloseScreenDialogIntent(): Observable<Unit> = events.filterEvents(2)

  // Event 3 carries the picture index and whether it is replaced (true) or removed (false).
  override fun editImageIntent(): Observable<Int> =
    events.filterMapByIndex<Pair<Int, Any>, Pair<Int, Boolean>>(3).filter { it.second }.map { it.first }

  override fun clearPictureIntent(): Observable<Int> =
    events.filterMapByIndex<Pair<Int, Any>, Pair<Int, Boolean>>(3).filter { !it.second }.map { it.first }

  /**
   * Events 4, 5 and 6 come from the dismiss listeners of the three dialogs. Those listeners also
   * run after a button press and after the programmatic dismiss calls in the show methods.
   */
  override fun dismissActionPictureDialogIntent(): Observable<Unit> = events.filterEvents(4)

  override fun dismissCloseScreenDialogIntent(): Observable<Unit> = events.filterEvents(5)

  override fun dismissTakePhotoDialogIntent(): Observable<Unit> = events.filterEvents(6)

  /**
   * Event 8 is pushed by renderMessageSent, so navigation to the success screen goes from a state,
   * to the presenter, and back as a new state.
   */
  override fun gotoSuccessIntent(): Observable<Unit> = events.filterEvents(8)

  override fun pictureErrorMessageShowedIntent(): Observable<Unit> = events.filterEvents(9)

  /**
   * Event 10 is pushed only by onActivityResult.
   */
  override fun pictureGetIntent(): Observable<File> = events.filterMapByIndex(10)

  override fun selectedImageClickIntent(): Observable<Int> = epoxyController.pictureItemClicked()

  override fun takePictureIntent(): Observable<Unit> = epoxyController.pictureSelectClicked()

  // On the first render everything is applied, afterwards only the parts that changed
  override fun render(state: SendMessageScreen.ViewState) {
    // stateHolder is null until the first render, and that null sends control into the full redraw
    // below.
    val previousState = (stateHolder as SendMessageScreen.ViewState?)
    stateHolder = state
    // On the first render every setter runs, so dialogs, fields, spinner and picture list all
    // match the state at once.
    if (previousState == null) {
      showDiscardDialog(state.isCloseScreenDialogVisible)
      showSendDialog(state.isActionPictureDialogVisible, state.imageSelectedId)
      showImageChooser(state.isTakePictureDialogVisible)
      renderLoading(state.isLoaded)
      renderError(state.errorMessage)
      renderMessageSent(state.isContent)
      setMessageText(state.email)
      setNameFields(state.secondName, state.firstName)
      renderSendButton(state.enableSendButton)
      renderEmailCorrectness(state.isCorrectEmail)
      loadPhoto(state.errorPictureMessage)
      renderSelectedImages(state.selectedImageList)
      setSpinnerItems(state.messageThemeIndex, state.hintedList)
      setThemeHeader(state.ratingTheme)
      return
    }
    // Each block compares one field with the previous state. For example, if only email changed,
    // only setMessageText runs, and no dialog is created a second time.
    if (state.isCloseScreenDialogVisible != previousState.isCloseScreenDialogVisible) {
      showDiscardDialog(state.isCloseScreenDialogVisible)
    }
    // The dialog is rebuilt when imageSelectedId changes, because its button lambdas capture the
    // id.
    if (state.isActionPictureDialogVisible != previousState.isActionPictureDialogVisible ||
      state.imageSelectedId != previousState.imageSelectedId
    ) {
      showSendDialog(state.isActionPictureDialogVisible, state.imageSelectedId)
    }
    if (state.isTakePictureDialogVisible != previousState.isTakePictureDialogVisible) {
      showImageChooser(state.isTakePictureDialogVisible)
    }
    if (state.isLoaded != previousState.isLoaded) {
      renderLoading(state.isLoaded)
    }
    if (state.errorMessage != previousState.errorMessage) {
      renderError(state.errorMessage)
    }
    if (state.isContent != previousState.isContent) {
      renderMessageSent(state.isContent)
    }
    if (state.email != previousState.email) {
      setMessageText(state.email)
    }
    if (state.secondName != previousState.secondName || state.firstName != previousState.firstName) {
      setNameFields(state.secondName, state.firstName)
    }
    if (state.enableSendButton != previousState.enableSendButton) {
      renderSendButton(state.enableSendButton)
    }
    if (state.isCorrectEmail != previousState.isCorrectEmail) {
      renderEmailCorrectness(state.isCorrectEmail)
    }
    if (state.errorPictureMessage != previousState.errorPictureMessage) {
      loadPhoto(state.errorPictureMessage)
    }
    if (state.selectedImageList != previousState.selectedImageList) {
      renderSelectedImages(state.selectedImageList)
    }
    if (state.hintedList != previousState.hintedList || state.messageThemeIndex != previousState.messageThemeIndex) {
      setSpinnerItems(state.messageThemeIndex, state.hintedList)
    }
    if (state.ratingTheme != previousState.ratingTheme) {
      setThemeHeader(state.ratingTheme)
    }
  }

  private fun renderLoading(isLoading: Boolean) {
    // state.isLoaded is passed here and shown as progress on the send button.
    binding.sendButton.showProgress = isLoading
  }

  private fun renderError(error: String?) {
    if (error != null) {
      // A null error draws nothing. The callback handed to showError pushes event 7.
      showError(error) { events.accept(7 to Unit) }
    }
  }

  private fun renderMessageSent(isContent: Boolean) {
    // Only a true value acts; false leaves the flag as it is. Setting the flag lets back from this
    // screen go through super.handleBack, and event 8 asks the presenter to move to the success
    // screen.
    if (isContent) {
      discardDialogVisible = true
      events.accept(8 to Unit)
    }
  }

  private fun renderSendButton(enableSendButton: Boolean) {
    // The button is made both disabled and non-clickable, so a disabled button does not react to
    // clicks.
    binding.sendButton.isEnabled = enableSendButton
    binding.sendButton.isClickable = enableSendButton
  }

  private fun renderEmailCorrectness(isCorrectEmail: Boolean) {
    val res = if (isCorrectEmail) R.color.black else R.color.red
    // Black when the email is valid and red when it is not. activity!! requires the controller to
    // be attached.
    binding.emailInput.setTextColor(ContextCompat.getColor(activity!!, res))
  }

  private fun renderSelectedImages(selectedImageList: Pair<List<File>?, SendMessageScreen.ChoseImage?>) {
    // setData triggers buildModels with the file list and the optional chooser tile.
    epoxyController.setData(selectedImageList.first, selectedImageList.second)
  }

  /**
   * This is the picture action dialog. Positive sends event 3 with true (replace), negative sends
   * it with false (remove), and a null id becomes 0. Because button presses dismiss the dialog,
   * event 4 follows either choice.
   */
  fun showSendDialog(show: Boolean, imageSelectedId: Int?) {
    if (show) {
      sendDialog = createAlertDialogBuilder(activity!!)
        .setMessage(R.string.send_message_dialog_message_text)
        .setPositiveButton(R.string.send_message_dialog_positive_button_text) { _, _ ->
          events.accept(3 to Pair(imageSelectedId ?: 0, true))
        }
        .setNegativeButton(R.string.send_message_dialog_negative_button_text) { _, _ ->
          events.accept(3 to Pair(imageSelectedId ?: 0, false))
        }
        .setOnDismissListener { events.accept(4 to Unit) }
        .create()
        .apply { show() }
    } else {
      sendDialog?.dismiss()
      sendDialog = null
    }
  }

  /**
   * The positive button pops this controller directly, without the presenter; the negative button
   * only closes the dialog. Any dismissal pushes event 5.
   */
  fun showDiscardDialog(show: Boolean) {
    if (show) {
      discardDialog = createAlertDialogBuilder(activity!!)
        .setMessage(R.string.send_message_message_discard_dialog_title)
        .setPositiveButton(R.string.send_message_message_discard_dialog_positive_button) { _, _ ->
          router.popController(this)
        }
        .setNegativeButton(R.string.send_message_message_discard_dialog_negative_button, null)
        .setOnDismissListener {
          events.accept(5 to Unit)
        }
        .create()
      discardDialog!!.show()
      // Set so that a back press while this dialog is shown passes to super.handleBack.
      discardDialogVisible = true
    } else {
      discardDialog?.dismiss()
      discardDialog = null
      discardDialogVisible = false
    }
  }

  /**
   * Writes state.email into emailInput only when it differs from the field, so the echo of the
   * user's own typing does not reset the cursor. When it does write, it moves the cursor to the
   * end.
   */
  private fun setMessageText(emailText: String?) {
    val editText = binding.emailInput
    if (editText.text.toString() != emailText) {
      editText.setText(emailText)
      editText.setSelection(editText.text?.length ?: 0)
    }
  }

  private fun loadPhoto(resId: String?) {
    // The picture error string is shown only when it is non-blank. Event 9 then tells the
    // presenter the message was shown.
    if (!resId.isNullOrBlank()) {
      showError(resId) {}
      events.accept(9 to Unit)
    }
  }

  private fun setSpinnerItems(selected: Int, list: List<String>?) {
    // A null list leaves the spinner as it is. Otherwise a new adapter is set on each call, and
    // then the selected index is applied.
    list?.let {
      binding.themeSpinner.adapter =
        HintedSpinnerAdapter(activity!!,
          it
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
      binding.themeSpinner.setSelection(selected)
    }
  }

  /**
   * Writes "$firstName $secondName" (first "A" and second "B" give "A B") and moves the cursor to
   * the end. The check compares the field only with firstName.
   */
  private fun setNameFields(secondName: String?, firstName: String?) {
    val userName = "$firstName $secondName"
    userName.let {
      val editText = binding.nameInput
      if (editText.text.toString() != firstName) {
        editText.setText(userName)
        editText.setSelection(editText.text?.length ?: 0)
      }
    }
  }

  /**
   * A null theme changes nothing. Otherwise the message is built from a theme header line (empty
   * for NONE), then the screen key's comment plus a newline if it is not blank, then a device
   * signature with manufacturer and model, OS release and the app's versionName. Assigning
   * themeText.text reaches the presenter through textChangedIntent.
   */
  private fun setThemeHeader(messageTheme: SendMessageTheme?) {
    messageTheme?.let {
      val themeHeader = when (messageTheme) {
        SendMessageTheme.NONE -> {
          ""
        }
        SendMessageTheme.BUILD -> {
          resources!!.getString(R.string.send_message_signature_theme_build) + "\n"
        }
        SendMessageTheme.BUILD_DELIVERY -> {
          resources!!.getString(R.string.send_message_signature_theme_build_delivery) + "\n"
        }
      }
      val deviceInfo = resources!!.getString(
        R.string.send_message_signature,
        "${Build.MANUFACTURER} ${Build.MODEL}",
        Build.VERSION.RELEASE,
        activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName ?: ""
      )
      val additionalComment = (getScreenKey() as SendMessageKey).additionalCommentText
        ?.takeIf { !it.isBlank() }
        ?.let { additionalCommentText -> additionalCommentText + "\n" }
        ?: ""

      binding.themeText.text = themeHeader + additionalComment + deviceInfo
    }
  }

  /**
   * Adds the profile and wallet DI modules to the screen scope and binds Params built from the
   * screen key, which is how the presenter gets the guest mode, the theme and the comment ids.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig =
    object : ScopedMviController.ScopedConfig {
      override val extraModules: List<Module>
        get() = listOf(
          DomainProfileModule(),
          DomainWalletModule(),
          DomainWalletSettingsModule(),
          WalletInterceptorModule(),
          WalletSettingsInterceptorModule()
        )

      override val moduleBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            module.bind(SendMessageScreen.Params::class.java)
              .toInstance(
                with(getScreenKey() as SendMessageKey) {
                  SendMessageScreen.Params(
                    isGuestMode,
                    ratingTheme,
                    additionalCommentOrderId,
                    additionalCommentServiceId
                  )
                }
              )
          }
        }
      override val presenterClass: Class<SendMessagePresenter>
        get() = SendMessagePresenter::class.java
    }

  /**
   * screenScope!! requires the scope to be open before the presenter is created.
   */
  override fun createPresenter(): SendMessagePresenter = screenScope!!.getInstance(SendMessagePresenter::class.java)

  /**
   * Each option pairs a label with a lambda that launches the camera (1012) or the file picker
   * (1011). These request codes must match the branches in onActivityResult.
   */
  fun showImageChooser(toShow: Boolean) {
    if (toShow) {
      val options = arrayOf(
        resources!!.getString(R.string.ShareUnloadPhotoCamera) to {
          photoHandler.createCameraIntent(activity!!)?.let { action ->
            // 1012 must match the camera branch in onActivityResult. If no camera intent can be
            // made, nothing is launched.
            startActivityForResult(action, 1012)
          }
        },
        resources!!.getString(R.string.ShareUnloadPhotoFile) to {
          photoHandler.createPickImageIntent(activity!!, resources!!.getString(R.string.ShareUnloadPhotoFile))?.let { action ->
            startActivityForResult(action, 1011)
          }
        }
      )
      // Picking an item invokes its lambda. Every dismissal, including after a pick or Cancel,
      // pushes event 6.
      imageChooserDialog = createAlertDialogBuilder(activity!!)
        .setItems(options.map { it.first }.toTypedArray()) { _, which -> options[which].second.invoke() }
        .setCancelable(true)
        .setNegativeButton(R.string.ButtonCancel) { _, _ -> }
        .setOnDismissListener { events.accept(6 to Unit) }
        .create().apply { show() }
    } else {
      imageChooserDialog?.dismiss()
      imageChooserDialog = null
    }
  }

  /**
   * Once the message is sent or the discard dialog is showing, the default back handling runs.
   * Otherwise the press becomes event 2 and is consumed.
   */
  override fun handleBack(): Boolean {
    return if (discardDialogVisible) {
      super.handleBack()
    } else {
      events.accept(2 to Unit)
      true
    }
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Cancelled or failed results are dropped.
    if (resultCode != Activity.RESULT_OK) return
    when (requestCode) {
      1012 -> {
        // The camera returns its photo in pendingPhotoFile rather than in data. If that is null,
        // nothing is sent.
        photoHandler.pendingPhotoFile?.let { photoFile ->
          events.accept(
            Pair(10, photoFile)
          )
        }
      }
      1011 -> {
        // The picked content is copied into a cache file. If data is missing or the copy returns
        // null, nothing is sent.
        if (data == null) return
        val file = photoHandler.copyUriToCacheFile(data, activity!!)
        if (file != null) {
          events.accept(
            Pair(10, file)
          )
        }
      }
    }
  }

  override fun closeScope() {
    // Dismissing here fires the dialog's listener, so event 5 is pushed before super.closeScope
    // runs.
    discardDialog?.dismiss()
    discardDialog = null
    super.closeScope()
  }
}
