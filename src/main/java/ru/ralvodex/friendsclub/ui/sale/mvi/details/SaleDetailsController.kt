/*
 * Shows the details of one sale: the presenter is built from a dependency scope, and each
 * ViewState it emits is rendered field by field onto the view binding. render keeps the last state
 * in stateHolder and, after the first pass, calls the setter helpers only for fields that differ.
 * Because of this, one-shot effects such as showing the error message and opening the external URL
 * fire once per new value. A click on the action button goes through the events relay to the
 * presenter via actionClickIntent. The bad-sale view's other-sales link calls the router's back
 * handling directly.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import io.reactivex.Observable

import coil.ImageLoader
import coil.load

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SaleDetailsControllerBinding

import toothpick.Toothpick

class SaleDetailsController : BaseMviController<SaleDetailsScreen.ViewState, SaleDetailsScreen.View, SaleDetailsPresenter>(),
    SaleDetailsScreen.View {

    /**
     * The dispatcher is given this controller as its target, so render's target below is this same
     * instance.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().apply { controller = this@SaleDetailsController }

    /**
     * This cast holds only once createViewBinding has produced a SaleDetailsControllerBinding, so
     * the setters must not run before the root view exists.
     */
    val binding: SaleDetailsControllerBinding
        get() = viewBinding as SaleDetailsControllerBinding

    /**
     * Opens the Toothpick scope under the parent scope and pulls every dependency the presenter
     * takes from it.
     */
    override fun createPresenter(): SaleDetailsPresenter {
        val scope = Toothpick.openScope(getParentScope())
        val schedulers = scope.getInstance(AppSchedulers::class.java)
        // The screen key must be a SaleDetailsKey, or the cast throws.
        val key = getScreenKey() as SaleDetailsKey
        val resourceReader = scope.getInstance(ResourceReader::class.java)
        val saleModel = scope.getInstance(SaleModel::class.java)
        val purchasesModel = scope.getInstance(PurchasesModel::class.java)
        @Suppress("UNCHECKED_CAST")
        val router = scope.getInstance(Router::class.java) as Router<Route, RouteContext>
        val deeplinksModel = scope.getInstance(DeeplinksModel::class.java)
        val analyticsService = scope.getInstance(AnalyticsService::class.java)
        return SaleDetailsPresenter(schedulers, key, resourceReader, saleModel, purchasesModel, router, deeplinksModel, analyticsService)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding = SaleDetailsControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        // A click is pushed into the shared events relay as the pair ACTION_CLICK to Unit, which
        // actionClickIntent picks out again.
        binding.saleDetailsActionButton.setOnClickListener { events.accept(ACTION_CLICK to Unit) }
        // Leaving an inactive sale goes straight through the router's back handling, not through
        // the presenter.
        binding.badSale.setOtherSalesListener { router.handleBack() }
    }

    override fun actionClickIntent(): Observable<Unit> = events.filterEvents(ACTION_CLICK)

    // Applies the whole state on the first render, afterwards only the parts that changed
    override fun render(viewState: SaleDetailsScreen.ViewState) {
        // The previous state must be read before stateHolder is overwritten; null means this is
        // the first render, so every field is applied.
        val previousState = stateHolder as SaleDetailsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller
        if (previousState == null) {
            viewState.error?.let { target.showMessage(it) }
            target.updateActionButton(viewState.sale, viewState.havePurchase, viewState.hasProfile)
            viewState.externalUrl?.let { target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            target.setImage(viewState.imageUrl)
            target.setFyiText(viewState.fyiText)
            target.setRules(viewState.rules)
            target.binding.saleDetailsTitle.text = viewState.title
            target.setPrimaryText(viewState.descriptions)
            target.setSaleType(viewState.type)
            target.binding.saleDetailsPartners.text = viewState.partners
            target.setCategories(viewState.categories)
            target.setBadSaleVisible(viewState.saleIsActive)
            // The early return keeps the first render from falling into the diff checks against a
            // null previous state.
            return
        }
        // The error message is shown only when the error value changes, so repeating the same
        // error in later states does not show it again.
        if (viewState.error != previousState.error) {
            viewState.error?.let { target.showMessage(it) }
        }
        // The button depends on three fields, so a change in any one of them redraws it with all
        // three.
        if (viewState.sale != previousState.sale
            || viewState.havePurchase != previousState.havePurchase
            || viewState.hasProfile != previousState.hasProfile
        ) {
            target.updateActionButton(viewState.sale, viewState.havePurchase, viewState.hasProfile)
        }
        // An unchanged URL does not reopen the browser; only a new non-null value fires
        // ACTION_VIEW.
        if (viewState.externalUrl != previousState.externalUrl) {
            viewState.externalUrl?.let { target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        if (viewState.imageUrl != previousState.imageUrl) {
            target.setImage(viewState.imageUrl)
        }
        if (viewState.fyiText != previousState.fyiText) {
            target.setFyiText(viewState.fyiText)
        }
        if (viewState.rules != previousState.rules) {
            target.setRules(viewState.rules)
        }
        if (viewState.title != previousState.title) {
            target.binding.saleDetailsTitle.text = viewState.title
        }
        if (viewState.descriptions != previousState.descriptions) {
            target.setPrimaryText(viewState.descriptions)
        }
        if (viewState.type != previousState.type) {
            target.setSaleType(viewState.type)
        }
        if (viewState.partners != previousState.partners) {
            target.binding.saleDetailsPartners.text = viewState.partners
        }
        if (viewState.categories != previousState.categories) {
            target.setCategories(viewState.categories)
        }
        if (viewState.saleIsActive != previousState.saleIsActive) {
            target.setBadSaleVisible(viewState.saleIsActive)
        }
    }

    /**
     * Visibility and styling are set separately: the button text and colors are still applied when
     * the button is hidden.
     */
    fun updateActionButton(sale: Sale?, havePurchase: Boolean?, hasProfile: Boolean?) {
        // For example, with hasProfile false the button shows for an External sale but hides for
        // Default or Internal; with a null sale it always hides.
        binding.saleDetailsActionButton.isVisible = (sale != null)
                && (hasProfile == true || sale.actionType == Sale.ActionTypes.External)
        if (sale == null) return
        when (sale.actionType) {
            // For example, with havePurchase true the button reads show-promocode on a
            // grey_secondary tint with white text; with false or null it reads get on red_primary
            // with grey_text.
            Sale.ActionTypes.Default -> {
                binding.saleDetailsActionButton.setText(if (havePurchase == true) R.string.sale_details_action_show_promocode else R.string.sale_details_action_get)
                val buttonBackground: Int = if (havePurchase == true) R.color.grey_secondary else R.color.red_primary
                binding.saleDetailsActionButton.backgroundTintList = ContextCompat.getColorStateList(activity!!, buttonBackground)
                val textColorBackGround = if (havePurchase == true) R.color.white else R.color.grey_text
                binding.saleDetailsActionButton.setTextColor(activity!!.resolveColor(textColorBackGround))
            }
            // Internal and External actions use the sale's own button name on the dark green
            // shape, whatever havePurchase is.
            Sale.ActionTypes.Internal,
            Sale.ActionTypes.External -> {
                binding.saleDetailsActionButton.text = sale.buttonName
                binding.saleDetailsActionButton.setBackgroundResource(R.drawable.shape_dark_green_button)
                binding.saleDetailsActionButton.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_text))
            }
        }
    }

    fun setImage(url: String?) {
        // A null URL hides the image, a blank URL shows the static placeholder without loading,
        // and any other URL is loaded through Coil.
        binding.saleDetailsImage.isVisible = (url != null)
        if (url != null) {
            if (url.isBlank()) {
                binding.saleDetailsImage.setImageResource(R.drawable.pic_sale_placeholder)
                return
            }
            val fillColor = ContextCompat.getColor(view!!.context, R.color.grey_elements)
            val placeholder = ContextCompat.getDrawable(view!!.context, R.drawable.pic_sale_placeholder)
            // While loading, the view is filled with the grey_elements color; if loading fails,
            // the sale placeholder drawable is shown.
            val imageLoader = ImageLoader.Builder(view!!.context).build().newBuilder()
                .placeholder(ColorDrawable(fillColor))
                .error(placeholder)
                .build()
            binding.saleDetailsImage.load(url, imageLoader)
        }
    }

    /**
     * The view shows only for non-blank rules; a null value leaves the old text in place.
     */
    fun setRules(rule: String?) {
        binding.saleDetailsRules.isVisible = (rule.isNullOrBlank().not())
        rule?.let { binding.saleDetailsRules.text = rule }
    }

    /**
     * A null value leaves all three views as they are; true shows the scroll and button frame, and
     * false shows only the bad-sale view.
     */
    fun setBadSaleVisible(isActive: Boolean?) {
        isActive?.let {
            binding.saleDetailsScroll.isVisible = isActive
            binding.buttonFrame.isVisible = isActive
            binding.badSale.isVisible = isActive.not()
        }
    }

    /**
     * Three exhaustive whens map the type to background, label and start icon. Featured shares the
     * discount background but has its own label and icon.
     */
    fun setSaleType(saleType: Sale.Type?) {
        binding.saleDetailsType.isVisible = (saleType != null)
        saleType?.let {
            binding.saleDetailsType.setBackgroundResource(
                when (saleType) {
                    Sale.Type.Discount,
                    Sale.Type.Featured -> R.drawable.shape_type_discount
                    Sale.Type.Bonus,
                    Sale.Type.ActionBonus,
                    Sale.Type.Hybrid -> R.drawable.shape_type_cashback
                    Sale.Type.InsidePartner,
                    Sale.Type.OutsidePartner -> R.drawable.shape_type_card
                    Sale.Type.Present -> R.drawable.shape_type_free
                    Sale.Type.Delivery -> R.drawable.shape_type_delivery
                }
            )
            binding.saleDetailsType.setText(
                when (saleType) {
                    Sale.Type.Discount -> R.string.product_sale_type_discount
                    Sale.Type.Bonus,
                    Sale.Type.ActionBonus,
                    Sale.Type.Hybrid -> R.string.deal_cashback_type
                    Sale.Type.Featured -> R.string.deal_happy_hours_type
                    Sale.Type.InsidePartner,
                    Sale.Type.OutsidePartner -> R.string.deal_loyalty_card_type
                    Sale.Type.Present -> R.string.product_sale_type_gift
                    Sale.Type.Delivery -> R.string.product_sale_type_delivery
                }
            )
            val iconRes = when (saleType) {
                Sale.Type.Discount -> R.drawable.ic_discount
                Sale.Type.Bonus,
                Sale.Type.ActionBonus,
                Sale.Type.Hybrid -> R.drawable.ic_cashback
                Sale.Type.Featured -> R.drawable.ic_happy_hour
                Sale.Type.InsidePartner,
                Sale.Type.OutsidePartner -> R.drawable.ic_card
                Sale.Type.Present -> R.drawable.ic_gift
                Sale.Type.Delivery -> R.drawable.ic_delivery
            }
            // The icon goes on the start side at its intrinsic size, and any other compound
            // drawables are cleared.
            binding.saleDetailsType.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
    }

    fun setFyiText(fyi: String?) {
        fyi?.let {
            // Styles and colors the first nine characters of the text
            val coloredText = SpannableString(fyi).apply {
                setSpan(
                    TextAppearanceSpan(activity!!, R.style.TextAppearance_Object_Caption0),
                    0,
                    9,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(resources!!.getColor(R.color.red_primary, null)),
                    0,
                    9,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.saleDetailsFyiText.setText(coloredText)
        }
        // The container shows whenever fyi is non-null, and a null value leaves the previous
        // spanned text in the hidden view.
        binding.fyiContent.isVisible = (fyi != null)
    }

    /**
     * The text is assigned even when it is blank, but the view is gone for null or blank.
     */
    fun setPrimaryText(descriptions: String?) {
        binding.saleDetailsPrimaryText.text = descriptions
        binding.saleDetailsPrimaryText.isGone = (descriptions.isNullOrBlank())
    }

    fun setCategories(categories: String?) {
        binding.saleDetailsCategories.text = categories
        binding.saleDetailsCategories.isGone = (categories.isNullOrBlank())
    }

    /**
     * ACTION_CLICK is the event key shared by the click listener and actionClickIntent.
     */
    companion object {
        private const val ACTION_CLICK = 0
    }
}
