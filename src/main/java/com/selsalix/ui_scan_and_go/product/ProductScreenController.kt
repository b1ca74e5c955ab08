/*
 * Shows one scanned product, turns taps on its views into presenter intents, and redraws the
 * screen from each new view state. createViewBinding builds the binding by looking up each
 * required child view and throws if any is missing. onRootViewCreated attaches click listeners
 * that push (event id, Unit) pairs into the shared events relay, and each intent getter filters
 * that relay by one id. render compares the new state with stateHolder and calls only the bind or
 * update methods whose part of the state changed. scanGoDialog and timerRx hold the
 * removed-product dialog and its timer until onDestroyView releases them.
 */
package com.selsalix.ui_scan_and_go.product

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.ScreenScanedProductControllerBinding
import com.selsalix.ui_scan_and_go.databinding.ViewProductButtonsBinding
import com.selsalix.ui_scan_and_go.databinding.ViewScannedProductToolbarBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import com.selsalix.ui_scan_and_go.product.models.ProductUM
import com.selsalix.ui_scan_and_go.utils.TimerRX


import io.reactivex.Observable
import java.math.RoundingMode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView

import toothpick.config.Module

/**
 * Acts as both the MVI controller and the ProductScreen.View that ProductScreenPresenter drives,
 * so the intents the presenter subscribes to come from this class's own events relay.
 */
class ProductScreenController : ScopedMviController<ProductScreen.ViewState, ProductScreen.View, ProductScreenPresenter>(),
  ProductScreen.View {

  /**
   * Set by showRemovedDialog so that onDestroyView can dismiss the dialog. A repeated call
   * replaces the reference without dismissing the earlier dialog.
   */
  var scanGoDialog: ScanGoBottomSheetDialog? = null
  /**
   * render makes its bind calls through this dispatcher's screenController, so the dispatcher must
   * point back at this instance before the first render.
   */
  val stateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher()
  /**
   * Started with the dialog in showRemovedDialog. Its disposable is disposed in onDestroyView.
   */
  val timerRx: TimerRX = TimerRX()

  init {
    // Runs during construction, so screenController is already set when render first reads it.
    stateDispatcher.screenController = this
  }

  /**
   * Inflates without attaching to the container and looks up the required children one at a time.
   * Before each lookup, missingId is set to that view's id, so a failed lookup can report exactly
   * which view was absent. Some views are checked but not kept; the layout still has to contain
   * them, or inflation fails here.
   */
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    val view = inflater.inflate(R.layout.screen_scaned_product_controller, container, false)
    // id of the required view that is looked up at the moment; reported if it is missing
    var missingId = 2131361909
    // Any null lookup leaves this block through return@lookup and lands on the throw after it.
    // Only a full set of views reaches the return inside the block.
    run lookup@{
      val priceText = ViewBindings.findChildViewById<TextView>(view, 2131361909) ?: return@lookup
      missingId = 2131361910
      val priceCaptionText = ViewBindings.findChildViewById<TextView>(view, 2131361910) ?: return@lookup
      missingId = 2131361911
      val weightText = ViewBindings.findChildViewById<TextView>(view, 2131361911) ?: return@lookup
      missingId = 2131361919
      val weightLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361919) ?: return@lookup
      missingId = 2131362056
      val barcodeText = ViewBindings.findChildViewById<TextView>(view, 2131362056) ?: return@lookup
      missingId = 2131362061
      ViewBindings.findChildViewById<TextView>(view, 2131362061) ?: return@lookup
      missingId = 2131362154
      val buttonsView = ViewBindings.findChildViewById<View>(view, 2131362154) ?: return@lookup
      // The included buttons layout keeps its own missing-id tracker. A gap inside it throws here
      // with a name resolved from buttonsView's resources, instead of falling through to
      // missingId.
      var missingButtonId = 2131361916
      val buttons = run buttons@{
        val addToCartButton = ViewBindings.findChildViewById<ProgressButton>(buttonsView, 2131361916) ?: return@buttons null
        missingButtonId = 2131363092
        val minusButton = ViewBindings.findChildViewById<AppCompatImageView>(buttonsView, 2131363092) ?: return@buttons null
        missingButtonId = 2131363326
        val plusButton = ViewBindings.findChildViewById<AppCompatImageView>(buttonsView, 2131363326) ?: return@buttons null
        // The cast expects the root of the included buttons layout to be a LinearLayout. Any other
        // root type throws ClassCastException.
        ViewProductButtonsBinding(buttonsView as LinearLayout, addToCartButton, minusButton, plusButton)
      } ?: throw NullPointerException(
        "Missing required view with ID: " + buttonsView.resources.getResourceName(missingButtonId)
      )
      missingId = 2131362497
      val oldPriceText = ViewBindings.findChildViewById<TextView>(view, 2131362497) ?: return@lookup
      missingId = 2131362502
      val discountCard = ViewBindings.findChildViewById<CardView>(view, 2131362502) ?: return@lookup
      missingId = 2131362503
      ViewBindings.findChildViewById<TextView>(view, 2131362503) ?: return@lookup
      missingId = 2131362504
      val discountText = ViewBindings.findChildViewById<TextView>(view, 2131362504) ?: return@lookup
      missingId = 2131362505
      val discountBadgeCard = ViewBindings.findChildViewById<CardView>(view, 2131362505) ?: return@lookup
      missingId = 2131362573
      val unavailableText = ViewBindings.findChildViewById<TextView>(view, 2131362573) ?: return@lookup
      missingId = 2131362702
      ViewBindings.findChildViewById<Guideline>(view, 2131362702) ?: return@lookup
      missingId = 2131362706
      ViewBindings.findChildViewById<Guideline>(view, 2131362706) ?: return@lookup
      missingId = 2131362707
      ViewBindings.findChildViewById<Guideline>(view, 2131362707) ?: return@lookup
      missingId = 2131362777
      ViewBindings.findChildViewById<ImageView>(view, 2131362777) ?: return@lookup
      missingId = 2131362785
      val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362785) ?: return@lookup
      var missingToolbarId = 2131362024
      // The toolbar follows the same pattern as the buttons: its own tracker, an immediate throw
      // on a gap, and a cast of the included root to ConstraintLayout.
      val toolbar = run toolbar@{
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(toolbarView, 2131362024) ?: return@toolbar null
        missingToolbarId = 2131362183
        val shoppingCartView = ViewBindings.findChildViewById<ShoppingCartView>(toolbarView, 2131362183) ?: return@toolbar null
        ViewScannedProductToolbarBinding(toolbarView as ConstraintLayout, backButton, shoppingCartView)
      } ?: throw NullPointerException(
        "Missing required view with ID: " + toolbarView.resources.getResourceName(missingToolbarId)
      )
      missingId = 2131363015
      ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131363015) ?: return@lookup
      missingId = 2131363216
      val weightPriceLabel = ViewBindings.findChildViewById<TextView>(view, 2131363216) ?: return@lookup
      missingId = 2131363217
      val weightPriceText = ViewBindings.findChildViewById<TextView>(view, 2131363217) ?: return@lookup
      missingId = 2131363218
      val weightOldPriceText = ViewBindings.findChildViewById<TextView>(view, 2131363218) ?: return@lookup
      missingId = 2131363219
      ViewBindings.findChildViewById<TextView>(view, 2131363219) ?: return@lookup
      missingId = 2131363399
      val productNameText = ViewBindings.findChildViewById<TextView>(view, 2131363399) ?: return@lookup
      missingId = 2131363604
      val bucketCard = ViewBindings.findChildViewById<CardView>(view, 2131363604) ?: return@lookup
      missingId = 2131363608
      ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363608) ?: return@lookup
      missingId = 2131363609
      ViewBindings.findChildViewById<TextView>(view, 2131363609) ?: return@lookup
      missingId = 2131364165
      ViewBindings.findChildViewById<TextView>(view, 2131364165) ?: return@lookup
      // Only the views kept in locals are passed in, in the order the binding constructor declares
      // them.
      return ScreenScanedProductControllerBinding(
        view as ConstraintLayout,
        priceText, priceCaptionText, weightText, weightLayout, barcodeText,
        buttons, oldPriceText, discountCard, discountText, discountBadgeCard,
        unavailableText, toolbar, weightPriceLabel, weightPriceText,
        weightOldPriceText, productNameText, bucketCard
      )
    }
    // getResourceName turns the numeric id into its resource name, so the message names the absent
    // view.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  /**
   * extraModules feed the scope that createPresenter reads its dependencies from.
   */
  override val scopedConfig = object : ScopedMviController.ScopedConfig {
    override val extraModules: List<Module>
      get() = listOf(ProductScreenModule(), DraneVanScreenModule())

    override val presenterClass: Class<*>
      get() = ProductScreenPresenter::class.java
  }

  /**
   * Fires when the negative button of the removed-product dialog pushes DismissScanGoButtonClick.
   */
  override val onScanAgainIntent: Observable<Unit>
    get() = events.filterEvents(ProductScreen.ViewEvent.DismissScanGoButtonClick.id)

  // The toolbar arrow and the system back both leave the screen
  override val onBackPressedIntent: Observable<Unit>
    get() = Observable.merge(events.filterEvents(ProductScreen.ViewEvent.GoBackClick.id), events.filterEvents(9999))

  override val onDecrementClickIntent: Observable<Unit>
    get() = events.filterEvents(ProductScreen.ViewEvent.DecrementProductAmountClick.id)

  /**
   * Fed by taps on the toolbar's shopping cart view, which onRootViewCreated maps to the
   * ProductClick id.
   */
  override val onCartInfoClickIntent: Observable<Unit>
    get() = events.filterEvents(ProductScreen.ViewEvent.ProductClick.id)

  override val onAddProductToBucketIntent: Observable<Unit>
    get() = events.filterEvents(ProductScreen.ViewEvent.AddToCartButtonClick.id)

  /**
   * Fed by taps on bucketCard.
   */
  override val onScanOrGoToBucketIntent: Observable<Unit>
    get() = events.filterEvents(ProductScreen.ViewEvent.BucketClick.id)

  override val onIncrementClickIntent: Observable<Unit>
    get() = events.filterEvents(ProductScreen.ViewEvent.IncrementProductAmountClick.id)

  /**
   * Each !! throws if screenScope is not set yet. The Router cast is unchecked, which is why the
   * warning is suppressed. getScreenKey must return a ProductScreenKey, or the cast throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): ProductScreenPresenter = ProductScreenPresenter(
    screenScope!!.getInstance(AppSchedulers::class.java),
    screenScope!!.getInstance(ResourceReader::class.java),
    screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
    screenScope!!.getInstance(ProductScreenModel::class.java),
    getScreenKey() as ProductScreenKey
  )

  /**
   * On the first render every part is bound. On later renders each method runs only if its field
   * differs by equality. For example, if only addToCartButtonState changes, only
   * updateAddToCartButtons runs, so the removed dialog is not shown a second time.
   */
  override fun render(viewState: ProductScreen.ViewState) {
    // stateHolder holds the previously rendered state. It is null on the first render, which
    // selects the full-bind branch.
    val previousViewState = stateHolder as ProductScreen.ViewState?
    val screenController = stateDispatcher.screenController

    if (previousViewState == null) {
      val isError = viewState.isError
      val foundProduct = viewState.foundProduct

      screenController.showRemovedDialog(isError)
      // All three product binders run in turn, and each returns early for products it does not
      // handle. bindUnavailableState runs last, so for alcohol products its hidden cards, grey
      // price and hidden buttons override what the piece or weight binder set.
      screenController.bindPieceState(foundProduct)
      screenController.bindWeightState(foundProduct)
      screenController.bindUnavailableState(foundProduct)
      screenController.updateAddToCartButtons(viewState.addToCartButtonState)
      screenController.updateBucketState(viewState.draneVanState)
      return
    }

    val oldFoundProduct = previousViewState.foundProduct

    val newIsError = viewState.isError
    val newDraneVanState = viewState.draneVanState
    val newAddToCartButtonState = viewState.addToCartButtonState
    val newFoundProduct = viewState.foundProduct

    // A change to true shows the dialog. A change to false or null does nothing, because
    // showRemovedDialog acts only on true.
    if (newIsError != previousViewState.isError) {
      screenController.showRemovedDialog(viewState.isError)
    }
    // The three checks share one condition, so a changed product reruns all three binders in the
    // same order as the first render.
    if (newFoundProduct != oldFoundProduct) {
      screenController.bindPieceState(newFoundProduct)
    }
    if (newFoundProduct != oldFoundProduct) {
      screenController.bindWeightState(newFoundProduct)
    }
    if (newFoundProduct != oldFoundProduct) {
      screenController.bindUnavailableState(newFoundProduct)
    }
    if (newAddToCartButtonState != previousViewState.addToCartButtonState) {
      screenController.updateAddToCartButtons(newAddToCartButtonState)
    }
    if (newDraneVanState != previousViewState.draneVanState) {
      screenController.updateBucketState(newDraneVanState)
    }
  }

  /**
   * A null state leaves the buttons as they are. Each nullable flag is compared with true, so null
   * counts as false. Plus and minus share one visibility flag but have separate enabled flags.
   */
  fun updateAddToCartButtons(state: ProductScreen.AddToCartButtonState?) {
    if (state != null) {
      val isIncrementDecrementVisible = state.isIncrementDecrementButtonsVisible
      binding.buttons.apply {
        addToCartButton.showProgress = true == state.isLoading
        plusButton.apply {
          isEnabled = true == state.isIncrementButtonEnabled
          visibility = if (true == isIncrementDecrementVisible) {
            View.VISIBLE
          } else {
            View.GONE
          }
        }
        minusButton.apply {
          isEnabled = true == state.isDecrementButtonEnabled
          visibility = if (true == isIncrementDecrementVisible) {
            View.VISIBLE
          } else {
            View.GONE
          }
        }
        addToCartButton.text = state.buttonTitle
      }
    }
  }

  /**
   * Handles products whose unit is not one of the two kilogram spellings. A discountPercent of 10
   * or more selects the discounted layout; for example, 10 takes the discount branch and 9 takes
   * the plain branch, which greys the price and hides the discount cards.
   */
  fun bindPieceState(um: ProductUM?) {
    um?.let {
      val unit = um.unit
      val barcode = um.barcode
      val price = um.price
      val productName = um.name
      if (unit == KG || unit == KILOGRAM) {
        return
      }
      if (um.discountPercent >= 10) {
        binding.unavailableText.visibility = View.GONE
        binding.productNameText.text = productName
        // HALF_EVEN rounding to two places turns 12.345 into 12.34 and 12.355 into 12.36.
        binding.priceText.text = resources!!.getString(R.string.fragment_product_price, price?.setScale(2, RoundingMode.HALF_EVEN).toString())
        binding.weightLayout.visibility = View.GONE
        binding.priceCaptionText.visibility = View.GONE
        val priceString = resources!!.getString(R.string.fragment_product_old_price, um.originalPrice.toString())
        val spannableString = SpannableString(priceString)
        // The strikethrough covers the whole formatted old-price string.
        spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.oldPriceText.text = spannableString
        binding.barcodeText.text = barcode
        binding.discountText.text = resources!!.getString(R.string.fragment_product_discount, um.discount.toString())
      } else {
        binding.discountCard.visibility = View.GONE
        binding.discountBadgeCard.visibility = View.GONE
        binding.unavailableText.visibility = View.GONE
        binding.weightLayout.visibility = View.GONE
        binding.priceCaptionText.visibility = View.GONE
        binding.oldPriceText.visibility = View.INVISIBLE
        binding.priceText.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_400))
        binding.priceText.text = resources!!.getString(R.string.fragment_product_price, price.toString())
        binding.productNameText.text = productName
        binding.barcodeText.text = barcode
      }
    }
  }

  /**
   * Handles only kilogram products. priceText shows price × weight rounded to two places, and
   * weightPriceText shows the unit price. For example, 150.00 × 0.456 = 68.40000, shown as 68.40.
   * The same discountPercent ≥ 10 threshold as bindPieceState picks the branch.
   */
  fun bindWeightState(um: ProductUM?) {
    um?.let {
      val unit = um.unit
      val barcode = um.barcode
      val price = um.price
      val productName = um.name
      val weight = um.weight
      if (unit != KG && unit != KILOGRAM) {
        return
      }
      if (um.discountPercent >= 10) {
        binding.oldPriceText.visibility = View.INVISIBLE
        binding.weightPriceLabel.visibility = View.GONE
        binding.productNameText.text = productName
        binding.discountText.text = resources!!.getString(R.string.fragment_product_discount, um.discount.toString())
        binding.unavailableText.visibility = View.GONE
        binding.priceText.text = resources!!.getString(
          R.string.fragment_product_price,
          weight?.let { price?.multiply(it)?.setScale(2, RoundingMode.HALF_EVEN).toString() }
        )
        binding.weightText.text = resources!!.getString(R.string.scan_and_go_product_specs_weight, weight.toString())
        binding.unavailableText.visibility = View.GONE
        val priceString = resources!!.getString(R.string.fragment_product_old_price, um.originalPrice.toString())
        val spannableString = SpannableString(priceString)
        // The span starts at index 2, so the first two characters of the formatted old price are
        // not struck through.
        spannableString.setSpan(
          StrikethroughSpan(),
          2,
          spannableString.length,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.weightOldPriceText.text = spannableString
        binding.weightPriceText.text = resources!!.getString(R.string.fragment_product_price, price.toString())
        binding.barcodeText.text = barcode
      } else {
        binding.oldPriceText.visibility = View.INVISIBLE
        binding.weightOldPriceText.visibility = View.INVISIBLE
        binding.weightPriceLabel.visibility = View.GONE
        binding.discountCard.visibility = View.GONE
        binding.discountBadgeCard.visibility = View.GONE
        binding.unavailableText.visibility = View.GONE
        binding.priceText.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_400))
        // The product is computed only when both weight and price are present.
        binding.priceText.text = resources!!.getString(
          R.string.fragment_product_price,
          (if (weight != null && price != null) price.multiply(weight).setScale(2, RoundingMode.HALF_EVEN) else null).toString()
        )
        binding.productNameText.text = productName
        binding.weightText.text = resources!!.getString(R.string.scan_and_go_product_specs_weight, weight.toString())
        binding.weightPriceText.text = resources!!.getString(R.string.fragment_product_price, price.toString())
        binding.barcodeText.text = barcode
      }
    }
  }

  /**
   * Builds and shows the dialog only when isError is true. Its button pushes
   * DismissScanGoButtonClick, which reaches the presenter through onScanAgainIntent. The dialog is
   * stored and handed to timerRx so that both can be released in onDestroyView.
   */
  fun showRemovedDialog(isError: Boolean?) {
    val gravity = Gravity.LEFT
    if (isError == true) {
      val builder = ScanGoBottomSheetDialog.Builder(activity!!)
      builder.title = resources!!.getString(R.string.dialog_removed_product_title)
      builder.titleGravity = gravity
      builder.titleAppearance = R.style.TextAppearance_Md_Medium_Center
      builder.setDescription(resources!!.getString(R.string.dialog_removed_product_message_text))
      builder.messageGravity = gravity
      builder.setNegativeButton(resources!!.getString(R.string.dialog_removed_product_button_text)) {
        events.accept(ProductScreen.ViewEvent.DismissScanGoButtonClick.id to Unit)
      }
      builder.negativeIconRes = R.drawable.ic_east_24
      builder.orientation = LinearLayout.HORIZONTAL
      val dialog = builder.build()
      dialog.show()
      scanGoDialog = dialog
      timerRx.startTimer(dialog)
    }
  }

  /**
   * Both states carry totalPrice. showPlaceholder only chooses which ShoppingCartView state type
   * wraps it.
   */
  fun updateBucketState(draneVanState: ProductScreen.DraneVanState) {
    val showPlaceholder = draneVanState.showPlaceholder
    val totalPrice = draneVanState.totalPrice
    val state = if (showPlaceholder) {
      ShoppingCartView.State.Placeholder(totalPrice)
    } else {
      ShoppingCartView.State.Price(totalPrice)
    }
    binding.toolbar.shoppingCartView.setState(state)
  }

  /**
   * Each listener pushes an (id, Unit) pair into events, and the intent getter that filters on the
   * same id picks it up.
   */
  override fun onRootViewCreated(rootView: View) {
    super.onRootViewCreated(rootView)
    binding.bucketCard.setOnClickListener { events.accept(ProductScreen.ViewEvent.BucketClick.id to Unit) }
    binding.toolbar.backButton.setOnClickListener { events.accept(ProductScreen.ViewEvent.GoBackClick.id to Unit) }
    binding.toolbar.shoppingCartView.setOnClickListener { events.accept(ProductScreen.ViewEvent.ProductClick.id to Unit) }
    binding.buttons.addToCartButton.setOnClickListener { events.accept(ProductScreen.ViewEvent.AddToCartButtonClick.id to Unit) }
    binding.buttons.plusButton.setOnClickListener { events.accept(ProductScreen.ViewEvent.IncrementProductAmountClick.id to Unit) }
    binding.buttons.minusButton.setOnClickListener { events.accept(ProductScreen.ViewEvent.DecrementProductAmountClick.id to Unit) }
  }

  /**
   * Dismisses any dialog still showing and drops the reference. It also disposes the timer
   * subscription started in showRemovedDialog, so neither stays tied to the destroyed view.
   */
  override fun onDestroyView(view: View) {
    super.onDestroyView(view)
    scanGoDialog?.dismiss()
    scanGoDialog = null
    timerRx.disposable?.dispose()
  }

  /**
   * Casts the base class's viewBinding to the type that createViewBinding returns.
   */
  val binding: ScreenScanedProductControllerBinding
    get() = viewBinding as ScreenScanedProductControllerBinding

  /**
   * Pushes the same 9999 id that onBackPressedIntent merges with GoBackClick, so system back and
   * the toolbar arrow reach the presenter the same way. Returning true marks the back press as
   * handled here.
   */
  public override fun handleBack(): Boolean {
    events.accept(9999 to Unit)
    return true
  }

  /**
   * Units are matched exactly against these two strings, so a different spelling or case is
   * treated as a piece product.
   */
  private companion object {
    private const val KG = "кг."
    private const val KILOGRAM = "KG"
  }

  /**
   * Does nothing when isAlcohol is null or false. When it is true, it shows the unavailable text,
   * shows the unformatted price in grey, and hides the discount cards, the weight row and all
   * three cart buttons. A later updateAddToCartButtons call can make plus and minus visible again
   * if its visibility flag is true.
   */
  fun bindUnavailableState(um: ProductUM?) {
    um?.let {
      val isAlcohol = um.isAlcohol ?: return

      if (!isAlcohol) return

      binding.unavailableText.visibility = View.VISIBLE
      binding.discountCard.visibility = View.GONE
      binding.discountBadgeCard.visibility = View.GONE
      binding.weightLayout.visibility = View.GONE
      binding.oldPriceText.visibility = View.INVISIBLE
      binding.priceText.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_400))
      binding.priceText.text = resources!!.getString(R.string.fragment_product_price, um.price.toString())
      binding.productNameText.text = um.name
      binding.barcodeText.text = um.barcode
      binding.buttons.addToCartButton.visibility = View.GONE
      binding.buttons.minusButton.visibility = View.GONE
      binding.buttons.plusButton.visibility = View.GONE
    }
  }
}
