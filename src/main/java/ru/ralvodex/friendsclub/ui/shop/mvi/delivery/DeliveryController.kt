/*
 * Drives the delivery step of a shop screen in an MVI setup. The controller binds the delivery
 * layout, attaches listeners to its views and draws each view state its presenter produces. The
 * scoped config supplies the presenter class, the layout and the dependency modules the screen
 * scope is built from. onRootViewCreated must run before render, because render dereferences the
 * bindings it creates, and onDestroyView drops them again. render draws every field on the first
 * state and afterwards only the fields that differ from the previous one, while helper methods own
 * the three dialogs held in fields.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import delivery.DeliveryClickListener
import delivery.DeliveryEventMapper
import delivery.DeliveryRelayAction
import app.rx.adapters2.EditorActionListener
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.shop.shipping.di.ShippingModule
import ru.ralvodex.friendsclub.ui.core.common.ErrorView
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.setRequiredHint
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerDeliveryBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.DialogAlcoholDeliveryRestrictionShopBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutSelfPickupStoreBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutShippingAddressBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutShippingMethodBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.di.DeliveryPresentationModule
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.createHistoryAddressDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.createShippingAlertDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.LocalDateToShippingDateUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.LocalDateToShippingDateUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingTimeToShippingTimeUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingTimeToShippingTimeUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import toothpick.config.Module

/**
 * Serves both as the controller and as the DeliveryScreen.View the presenter talks to, so the
 * presenter's inputs are the on…() streams at the bottom and its output arrives through render.
 */
class DeliveryController :
    ScopedMviController<DeliveryScreen.ViewState, DeliveryScreen.View, DeliveryPresenter>(),
    DeliveryScreen.View {

  /**
   * The base class reads this config to build the screen scope, so the presenter class, the extra
   * modules and the layout all come from here.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig =
    object : ScopedMviController.ScopedConfig {

      override val presenterClass: Class<out DeliveryPresenter>
        get() = DeliveryPresenter::class.java

      // The getter builds new module instances on every read instead of caching them. Inside the
      // scope built from the presentation module, each transformer interface resolves to one
      // shared instance of its implementation.
      override val extraModules: List<Module>
        get() {
          val shippingModule = ShippingModule()
          val module = DeliveryPresentationModule().apply {
            bind(LocalDateToShippingDateUiTransformer::class.java)
                .to(LocalDateToShippingDateUiTransformerImpl::class.java)
                .singleton()

            bind(ShippingTimeToShippingTimeUiTransformer::class.java)
                .to(ShippingTimeToShippingTimeUiTransformerImpl::class.java)
                .singleton()

            bind(MoneyToTextTransformer::class.java)
                .to(MoneyToTextTransformerImpl::class.java)
                .singleton()

            bind(AddressToStringTransformer::class.java)
                .to(AddressToStringTransformerImpl::class.java)
                .singleton()

            bind(ShippingMethodToShippingMethodUiTransformer::class.java)
                .to(ShippingMethodToShippingMethodUiTransformerImpl::class.java)
                .singleton()
          }

          return listOf(shippingModule, module)
        }

      @LayoutRes
      override fun getLayoutId() = R.layout.controller_delivery
    }

  /**
   * The dispatcher is handed a back-reference to this controller, and render reaches every view
   * through stateDispatcher.controller, which is this same instance.
   */
  val stateDispatcher = ViewStateDiffDispatcher().apply { controller = this@DeliveryController }

  /**
   * The four bindings are non-null only between onRootViewCreated and onDestroyView. Every !! on
   * them in this class assumes a call inside that window.
   */
  var controllerBinding: ControllerDeliveryBinding? = null
  var shippingMethodBinding: LayoutShippingMethodBinding? = null
  var selfPickupStoreBinding: LayoutSelfPickupStoreBinding? = null
  var shippingAddressBinding: LayoutShippingAddressBinding? = null

  /**
   * These hold the currently shown dialogs so the show helpers can keep, replace or dismiss them,
   * and onDestroyView can close them.
   */
  var shippingMethodDialog: AlertDialog? = null
  var addressChooserDialog: BottomSheetDialog? = null
  var alcoholRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null

  /**
   * screenScope must already be built when the presenter is requested, otherwise !! throws.
   */
  override fun createPresenter(): DeliveryPresenter =
      screenScope!!.getInstance(DeliveryPresenter::class.java)

  override fun onRootViewCreated(rootView: View) {
    // Binds the controller layout, failing on the first required view that is missing.
    var missingId = 2131361987
    controllerBinding = run {
      // This view and the two text views checked further down are only required to exist. The
      // binding constructor does not take them.
      if (ViewBindings.findChildViewById<AppBarLayout>(rootView, 2131361987) == null) return@run null
      missingId = 2131362272
      val content = ViewBindings.findChildViewById<NestedScrollView>(rootView, 2131362272) ?: return@run null
      missingId = 2131362574
      val errorView = ViewBindings.findChildViewById<ErrorView>(rootView, 2131362574) ?: return@run null
      missingId = 2131363155
      val nextButton = ViewBindings.findChildViewById<ProgressButton>(rootView, 2131363155) ?: return@run null
      missingId = 2131363422
      val progressBar = ViewBindings.findChildViewById<SpinKitView>(rootView, 2131363422) ?: return@run null
      missingId = 2131363968
      val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, 2131363968) ?: return@run null
      missingId = 2131364171
      if (ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131364171) == null) return@run null
      missingId = 2131364172
      if (ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131364172) == null) return@run null
      // The root is cast to CoordinatorLayout, so a layout with a different root type fails here
      // with a ClassCastException.
      ControllerDeliveryBinding(rootView as CoordinatorLayout, content, errorView, nextButton, progressBar, toolbar)
    } ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    // All three section bindings are bound against the same root, so their views live inside the
    // controller layout.
    shippingMethodBinding = LayoutShippingMethodBinding.bind(rootView)
    selfPickupStoreBinding = LayoutSelfPickupStoreBinding.bind(rootView)
    shippingAddressBinding = LayoutShippingAddressBinding.bind(rootView)

    controllerBinding!!.toolbar.setNavigationOnClickListener(DeliveryClickListener(this, 0))

    // Requires an attached activity. One colour is resolved here and applied to both required
    // fields.
    val requiredHintColor = ContextCompat.getColor(activity!!, R.color.textInputLayout_color_requiredHint)
    shippingMethodBinding!!.shippingMethodLayout.setRequiredHint(requiredHintColor)
    shippingAddressBinding!!.shippingAddressLayout.setRequiredHint(requiredHintColor)

    // The second argument tells apart the handlers that share the DeliveryClickListener type.
    // Codes 4, 5, 6 and 7 go to the method field, the address field, the chooser button and the
    // next button.
    shippingMethodBinding!!.textInput.setOnClickListener(DeliveryClickListener(this, 4))

    shippingAddressBinding!!.textInput.setOnClickListener(DeliveryClickListener(this, 5))

    shippingAddressBinding!!.shippingAddressChooserBtn.setOnClickListener(DeliveryClickListener(this, 6))

    controllerBinding!!.nextButton.setOnClickListener(DeliveryClickListener(this, 7))

    // Flat, floor and entrance get mappers with codes 2, 3 and 4. render writes these fields
    // through setTextWithoutTriggeringListener, which keeps writes coming from state apart from
    // typed changes.
    shippingAddressBinding!!.secondInput.setOnTextChangedListener(DeliveryEventMapper(this, 2))
    shippingAddressBinding!!.thirdInput.setOnTextChangedListener(DeliveryEventMapper(this, 3))
    shippingAddressBinding!!.firstInput.setOnTextChangedListener(DeliveryEventMapper(this, 4))
    shippingAddressBinding!!.thirdInput.setKeyPreImeListener { keyCode, _ ->
      // back key drops focus from the address input
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        shippingAddressBinding!!.thirdInput.clearFocus()
      }
    }
    // The floor field also gets an editor-action listener built with code 4.
    shippingAddressBinding!!.thirdInput.setOnEditorActionListener(EditorActionListener(4))

    // The pick-up store button uses code 2, and the error view's button uses code 3.
    selfPickupStoreBinding!!.button.setOnClickListener(DeliveryClickListener(this, 2))

    controllerBinding!!.errorView.button.setOnClickListener(DeliveryClickListener(this, 3))
  }

  /**
   * Open dialogs are dismissed, and the bindings and dialog references are dropped so views are
   * not kept past the view's lifetime. super runs after the fields are cleared.
   */
  override fun onDestroyView(view: View) {
    // Clearing each listener before dismissing keeps teardown from running the dismiss callback.
    // For the alcohol dialog, that callback invokes its DeliveryRelayAction.
    shippingMethodDialog?.run { setOnDismissListener(null); dismiss() }
    addressChooserDialog?.run { setOnDismissListener(null); dismiss() }
    alcoholRestrictionDialog?.run { setOnDismissListener(null); dismiss() }
    shippingMethodDialog = null
    addressChooserDialog = null
    alcoholRestrictionDialog = null

    // After this, any render call throws on the !! dereferences until onRootViewCreated binds the
    // views again.
    controllerBinding = null
    shippingAddressBinding = null
    shippingMethodBinding = null
    selfPickupStoreBinding = null

    super.onDestroyView(view)
  }

  override fun render(viewState: DeliveryScreen.ViewState) {
    // render treats stateHolder as the last drawn state. When it is null, every field is drawn in
    // full.
    val prevViewState = stateHolder as DeliveryScreen.ViewState?
    val controller = stateDispatcher.controller

    // The first draw runs every helper unconditionally. A state that arrives with a dialog flag
    // already true therefore opens that dialog at once.
    if (prevViewState == null) {
      with(viewState) {
        controller.controllerBinding!!.nextButton.isEnabled = isValidForm
        controller.controllerBinding!!.nextButton.showProgress = isContentProgressVisible

        controller.bindShippingMethod(shippingMethod)

        controller.shippingAddressBinding!!.textInput.setText(address)
        controller.shippingAddressBinding!!.secondInput.setTextWithoutTriggeringListener(flat)
        controller.shippingAddressBinding!!.thirdInput.setTextWithoutTriggeringListener(floor)
        controller.shippingAddressBinding!!.firstInput.setTextWithoutTriggeringListener(entrance)

        controller.showShippingMethodDialog(isShippingMethodDialogVisible, shippingMethod, shippingMethodList)
        controller.showAddressChooser(isHistoryAddressDialogVisible, address, addressUiList)
        controller.setAddressChooserProgress(isAddressHistoryLoading)
        controller.shippingAddressBinding!!.shippingAddressChooserBtn.isEnabled = isAddressHistoryEnabled

        controller.showContentState(contentState, isShoppingCartLoaded)
        controller.setAddressFieldsVisible(isAddressSectionVisible)
        controller.selfPickupStoreBinding!!.selfPickupStoreLayoutHeader.isVisible = isStoreSectionHeaderVisible
        controller.selfPickupStoreBinding!!.selfPickupStoreLayoutContent.isVisible = isStoreSectionContentVisible
        controller.bindSelfPickupStore(deliveryShop)

        // Even on the first draw, the message is shown only if the Oneshot still holds an
        // unconsumed value.
        controller.showErrorMessage(newsError)
        controller.showAlcoholRestrictionDialog(isAlcoholDeliveryRestrictionDialogVisible)
      }
      return
    }

    // From here on, each block compares one field, or a group of fields, with the previous state
    // using equals, and redraws only when something differs.
    val prevAddress = prevViewState.address
    val prevMethod = prevViewState.shippingMethod

    val valueIsValidForm = viewState.isValidForm
    val newsError = viewState.newsError
    val deliveryShop = viewState.deliveryShop
    val isShoppingCartLoaded = viewState.isShoppingCartLoaded
    val contentState = viewState.contentState
    val addressUiList = viewState.addressUiList
    val isHistoryAddressDialogVisible = viewState.isHistoryAddressDialogVisible
    val shippingMethodList = viewState.shippingMethodList
    val isShippingMethodDialogVisible = viewState.isShippingMethodDialogVisible
    val entrance = viewState.entrance
    val floor = viewState.floor
    val flat = viewState.flat
    val address = viewState.address
    val method = viewState.shippingMethod

    if (valueIsValidForm != prevViewState.isValidForm) {
      controller.controllerBinding!!.nextButton.isEnabled = valueIsValidForm
    }

    val isContentProgressVisible = viewState.isContentProgressVisible
    if (isContentProgressVisible != prevViewState.isContentProgressVisible) {
      controller.controllerBinding!!.nextButton.showProgress = isContentProgressVisible
    }

    // A method change also satisfies the dialog condition below, so a visible method dialog is
    // rebuilt with the new selection.
    if (method != prevMethod) {
      controller.bindShippingMethod(method)
    }

    if (address != prevAddress) {
      controller.shippingAddressBinding!!.textInput.setText(address)
    }

    if (flat != prevViewState.flat) {
      controller.shippingAddressBinding!!.secondInput.setTextWithoutTriggeringListener(flat)
    }

    if (floor != prevViewState.floor) {
      controller.shippingAddressBinding!!.thirdInput.setTextWithoutTriggeringListener(floor)
    }

    if (entrance != prevViewState.entrance) {
      controller.shippingAddressBinding!!.firstInput.setTextWithoutTriggeringListener(entrance)
    }

    // Any of the three changes calls the helper. With show true, it replaces an open dialog. For
    // example, a new shippingMethodList arriving while the dialog is visible closes the old dialog
    // and opens one built from the new list.
    if (
        isShippingMethodDialogVisible != prevViewState.isShippingMethodDialogVisible ||
        method != prevMethod || shippingMethodList != prevViewState.shippingMethodList
    ) {
      controller.showShippingMethodDialog(isShippingMethodDialogVisible, method, shippingMethodList)
    }

    // The chooser call runs when visibility, the selected address or the history list changes.
    // With a dialog already open, that call keeps it.
    if (
        isHistoryAddressDialogVisible != prevViewState.isHistoryAddressDialogVisible ||
        address != prevAddress || addressUiList != prevViewState.addressUiList
    ) {
      controller.showAddressChooser(isHistoryAddressDialogVisible, address, addressUiList)
    }

    val isAddressHistoryLoading = viewState.isAddressHistoryLoading
    if (isAddressHistoryLoading != prevViewState.isAddressHistoryLoading) {
      controller.setAddressChooserProgress(isAddressHistoryLoading)
    }

    val isAddressHistoryEnabled = viewState.isAddressHistoryEnabled
    if (isAddressHistoryEnabled != prevViewState.isAddressHistoryEnabled) {
      controller.shippingAddressBinding!!.shippingAddressChooserBtn.isEnabled = isAddressHistoryEnabled
    }

    // The content area depends on both values, so a change in either one redraws it.
    if (contentState != prevViewState.contentState || isShoppingCartLoaded != prevViewState.isShoppingCartLoaded) {
      controller.showContentState(contentState, isShoppingCartLoaded)
    }

    val isAddressSectionVisible = viewState.isAddressSectionVisible
    if (isAddressSectionVisible != prevViewState.isAddressSectionVisible) {
      controller.setAddressFieldsVisible(isAddressSectionVisible)
    }

    val isStoreSectionHeaderVisible = viewState.isStoreSectionHeaderVisible
    if (isStoreSectionHeaderVisible != prevViewState.isStoreSectionHeaderVisible) {
      controller.selfPickupStoreBinding!!.selfPickupStoreLayoutHeader.isVisible = isStoreSectionHeaderVisible
    }

    val isStoreSectionContentVisible = viewState.isStoreSectionContentVisible
    if (isStoreSectionContentVisible != prevViewState.isStoreSectionContentVisible) {
      controller.selfPickupStoreBinding!!.selfPickupStoreLayoutContent.isVisible = isStoreSectionContentVisible
    }

    if (deliveryShop != prevViewState.deliveryShop) {
      controller.bindSelfPickupStore(deliveryShop)
    }

    // Oneshot values are compared with equals. A new Oneshot that differs from the previous one
    // therefore reaches showErrorMessage, which shows its message only if it was not consumed.
    if (newsError != prevViewState.newsError) {
      controller.showErrorMessage(newsError)
    }

    val isAlcoholDeliveryRestrictionDialogVisible = viewState.isAlcoholDeliveryRestrictionDialogVisible
    if (isAlcoholDeliveryRestrictionDialogVisible != prevViewState.isAlcoholDeliveryRestrictionDialogVisible) {
      controller.showAlcoholRestrictionDialog(isAlcoholDeliveryRestrictionDialogVisible)
    }
  }

  /**
   * The progress bar and the chooser button swap places. isInvisible keeps the button's space in
   * the layout while the progress bar shows.
   */
  fun setAddressChooserProgress(show: Boolean) {
    shippingAddressBinding!!.shippingAddressChooserProgressBar.isVisible = show
    shippingAddressBinding!!.shippingAddressChooserBtn.isInvisible = show
  }

  /**
   * The house zone, the address field and its header always toggle together, and hidden views are
   * set to GONE.
   */
  fun setAddressFieldsVisible(show: Boolean) {
    shippingAddressBinding!!.shippingHouseZone.isVisible = show
    shippingAddressBinding!!.shippingAddressLayout.isVisible = show
    shippingAddressBinding!!.shippingAddressLayoutHeader.isVisible = show
  }

  /**
   * The held dialog is dismissed with its listener still set, so its dismiss action runs before a
   * replacement is built or the reference is cleared.
   */
  fun showAlcoholRestrictionDialog(show: Boolean) {
    alcoholRestrictionDialog?.dismiss()
    alcoholRestrictionDialog =
        if (show) {
          val activity = activity!!
          val positiveButtonListener = DeliveryClickListener(this, 1)
          val dismissAction = DeliveryRelayAction(this, 2)
          val dialog = AlcoholDeliveryRestrictionDialog(activity)
          // Inflated with no parent and without attaching, so the view can be set as the dialog's
          // content below.
          val view = LayoutInflater.from(activity).inflate(2131558562, null, false)
          // Binds the dialog layout, failing on the first required view that is missing.
          var missingId = 2131361944
          val button = run {
            if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131361944) == null) return@run null
            missingId = 2131361946
            val button = ViewBindings.findChildViewById<ProgressButton>(view, 2131361946) ?: return@run null
            missingId = 2131361947
            if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131361947) == null) return@run null
            button
          } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
          // The root view must be a ConstraintLayout, otherwise the cast throws.
          val layout = view as ConstraintLayout
          DialogAlcoholDeliveryRestrictionShopBinding(layout, button)
          dialog.setContentView(layout)
          button.setOnClickListener(positiveButtonListener)
          // Whatever closes the dialog, the dismiss action runs on every dismissal.
          dialog.setOnDismissListener { dismissAction.invoke() }
          dialog.show()
          dialog
        } else {
          null
        }
  }

  /**
   * Worked cases: loading and not an error shows the progress bar. Not loading, cart not loaded,
   * and an error shows the error view. Not loading with the cart loaded shows the content and the
   * next button, even if contentState is an error.
   */
  fun showContentState(contentState: LceStateGeneric<*, *>, isShoppingCartLoaded: Boolean) {

    val isLoading = contentState.isLoading
    // Exactly one of progress, content or error is shown. Content needs the loading done and the
    // cart loaded. Otherwise the error view shows if contentState is an error, and the progress bar
    // shows if it is not.
    val canDisplayContent = !isLoading && isShoppingCartLoaded
    val isError = !canDisplayContent && contentState.isError
    val isContentVisible = canDisplayContent
    val isProgressVisible = !canDisplayContent && !isError

    controllerBinding!!.progressBar.isVisible = isProgressVisible
    controllerBinding!!.content.isVisible = isContentVisible
    controllerBinding!!.nextButton.isVisible = isContentVisible

    // Any error value is cast to CharSequence, so an error of another type throws here. When no
    // error shows, the text is cleared to null.
    val message = if (isError) contentState.error else null
    controllerBinding!!.errorView.apply {
      isVisible = isError
      textView.text = message as CharSequence?
    }
  }

  /**
   * A null ui clears all three text views instead of leaving the last store's text.
   */
  fun bindSelfPickupStore(ui: DeliveryScreen.DeliveryShopUi?) {
    val binding = selfPickupStoreBinding!!
    binding.titleView.text = ui?.name
    binding.detailView.text = ui?.street
    binding.subtitleView.text = ui?.openingHours
  }

  /**
   * A new dialog is built only when show is true and none is held; show true with a dialog
   * already open keeps it. show false dismisses the held dialog (if any) and clears the reference.
   */
  fun showAddressChooser(show: Boolean, selected: String?, addressUiList: List<AddressUi>) {
    // The selection callback looks up addressUiList by the index it receives, using the list
    // captured when the dialog was built. A kept dialog goes on using that list.
    addressChooserDialog =
        if (show && addressChooserDialog == null) {
          activity!!.createHistoryAddressDialog(
              addressUiList,
              selected,
              { DeliveryEventMapper(this, 1).invoke(addressUiList[it].address) },
              { DeliveryRelayAction(this, 1).invoke() }
          ).apply { show() }
        } else if (show) {
          addressChooserDialog
        } else {
          // Dismissing here leaves the dialog's dismiss callback set, so closing it from state
          // still runs that callback.
          addressChooserDialog?.dismiss()
          null
        }
  }

  /**
   * Returns early when oneshot is null or consume yields null. Otherwise the message is shown and
   * event code 13 is pushed, the code onNewsErrorShown filters on, so the presenter learns the
   * message was displayed.
   */
  fun showErrorMessage(oneshot: Oneshot<String>?) {
    val message = oneshot?.consume() ?: return
    showMessage(message)
    events.accept(13 to Unit)
  }

  /**
   * A null ui clears the field. The description line shows only when the description is neither
   * null nor blank, so a blank string hides it as well.
   */
  fun bindShippingMethod(ui: ShippingMethodUi?) {
    shippingMethodBinding!!.textInput.setText(ui?.name)
    shippingMethodBinding!!.titleView.run {
      text = ui?.description
      isVisible = ui?.description.isNullOrBlank() == false
    }
  }

  /**
   * Shows a new method dialog when show is true, replacing any held one; otherwise dismisses the
   * held one and clears the reference.
   */
  fun showShippingMethodDialog(show: Boolean, selected: ShippingMethodUi?, shippingMethodList: List<ShippingMethodUi>) {
    // When a dialog is replaced, its listener is cleared first so the swap does not run its
    // dismiss callback. The hide branch dismisses with the listener still set.
    shippingMethodDialog =
        if (show) {
          shippingMethodDialog?.run { setOnDismissListener(null); dismiss() }
          activity!!.createShippingAlertDialog(
              shippingMethodList,
              selected,
              { DeliveryEventMapper(this, 0).invoke(shippingMethodList[it]) },
              { DeliveryRelayAction(this, 0).invoke() })
              .apply { show() }
        } else {
          shippingMethodDialog?.dismiss()
          null
        }
  }

  /**
   * Clicks use filterMapDebounce with a 325 ms window. Text changes, selections and dialog
   * dismissals use plain filterMap, so each of their events is delivered.
   */
  override fun onNextClicked(): Observable<Unit> = events.filterMapDebounce(1, 325L).map { Unit }
  /**
   * The payload for code 2 is cast to ShippingMethodUi, so an event of another type under this
   * code throws ClassCastException in the stream.
   */
  override fun onShippingMethodDialogSelected(): Observable<ShippingMethodUi> = events.filterMap(2).map { it as ShippingMethodUi }
  override fun onShippingMethodDialogDismissed(): Observable<Unit> = events.filterMap(3).map { Unit }
  override fun onShippingMethodClicked(): Observable<Unit> = events.filterMapDebounce(4, 325L).map { Unit }
  override fun onAddAddressClicked(): Observable<Unit> = events.filterMapDebounce(5, 325L).map { Unit }
  /**
   * Flat, floor and entrance each read their own code, 6, 15 and 16, and cast the payload to
   * String.
   */
  override fun onFlatChanged(): Observable<String> = events.filterMap(6).map { it as String }
  override fun onAddressChooserClicked(): Observable<Unit> = events.filterMapDebounce(7, 325L).map { Unit }
  /**
   * The payload for code 10 is cast to Address, and the dismissal of the history dialog is read
   * from code 11.
   */
  override fun onHistoryAddressDialogSelected(): Observable<Address> = events.filterMap(10).map { it as Address }
  override fun onHistoryAddressDialogDismissed(): Observable<Unit> = events.filterMap(11).map { Unit }
  override fun onShopChooserClicked(): Observable<Unit> = events.filterMapDebounce(12, 325L).map { Unit }
  /**
   * Code 13 is the event showErrorMessage pushes itself after displaying a message.
   */
  override fun onNewsErrorShown(): Observable<Unit> = events.filterMap(13).map { Unit }
  override fun onRefreshClicked(): Observable<Unit> = events.filterMapDebounce(14, 325L).map { Unit }
  override fun onFloorChanged(): Observable<String> = events.filterMap(15).map { it as String }
  override fun onEntranceChanged(): Observable<String> = events.filterMap(16).map { it as String }
  /**
   * The positive button of the restriction dialog is debounced like the other clicks, while its
   * dismissal on code 19 is delivered event by event.
   */
  override fun onDeliveryRestrictionDialogPositiveButton(): Observable<Unit> = events.filterMapDebounce(17, 325L).map { Unit }
  override fun onDeliveryRestrictionDialogDismissed(): Observable<Unit> = events.filterMap(19).map { Unit }
}
