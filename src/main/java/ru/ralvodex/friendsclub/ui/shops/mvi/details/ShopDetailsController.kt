/*
 * Shows one shop's details, map and rating, and turns user clicks into streams. Each click is
 * pushed into the inherited events relay, tagged with one of the companion codes, and each View
 * observable filters that relay by its code. States come back through render, which keeps the last
 * state in stateHolder and rebinds only the parts that changed. The map fragment in the layout is
 * wrapped in a delegate when the view is created, bindShop uses it to show the shop, and it is
 * removed from the fragment manager before the view is destroyed.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.squareup.picasso.Picasso
import shops.map.callbacks.ShopDetailsMapReadyCallback
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.applyWindowInsets
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopDetailsControllerBinding
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.Icons
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopDetailsDelegate
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.SupportMapFragmentWrapper
import timber.log.Timber
import toothpick.config.Module

class ShopDetailsController :
    ScopedMviController<ShopDetailsScreen.ViewState, ShopDetailsScreen.View, ShopDetailsPresenter>(), ShopDetailsScreen.View {

    /**
     * Set in onRootViewCreated; while it is null, bindShop skips the map section.
     */
    private var mapDelegate: ShopDetailsDelegate? = null

    /**
     * The controller is set by apply at construction, so the non-null assertion in render holds
     * from the first call.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().apply { controller = this@ShopDetailsController }

    /**
     * Built on first use because activity is null until the controller is attached; reading it
     * earlier throws.
     */
    private val icons by lazy { Icons(context = activity!!) }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override fun getLayoutId(): Int = R.layout.shop_details_controller
            override val extraModules: List<Module> get() {
                return listOf(
                    DomainOnboardingsModule()
                )
            }
            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The cast throws ClassCastException unless this controller was opened
                        // through a ShopDetailsKey.
                        val key = getScreenKey() as ShopDetailsKey
                        val params =
                            ShopDetailsScreen.Params(shopId = key.shopId)
                        // Binds the shop id as Params in the screen module, so objects built in
                        // the screen scope can receive it.
                        module
                            .bind(ShopDetailsScreen.Params::class.java)
                            .toInstance(params)
                    }
                }

            override val presenterClass: Class<*> get() = ShopDetailsPresenter::class.java
        }

    /**
     * Resolves the presenter from the screen scope, which must already exist, or the assertion
     * throws.
     */
    override fun createPresenter(): ShopDetailsPresenter = screenScope!!.getInstance(ShopDetailsPresenter::class.java)

    /**
     * The phone of the shop shown, or an empty string while none is loaded.
     */
    override val call: Observable<String>
        get() = events.filterEvents(CALL_CLICK)
            .map { (stateHolder as ShopDetailsScreen.ViewState?)?.shop?.phone.orEmpty() }

    override val gotoMenu: Observable<Unit>
        get() = events.filterEvents(BACK_CLICK)

    /**
     * Emits the star count from RATING_CLICK events, which render sends only for ratings above
     * zero.
     */
    override val gotoRatingEdit: Observable<Int>
        get() = events.filterMapByIndex(RATING_CLICK)

    override val gotoRating: Observable<Unit>
        get() = events.filterEvents(REVIEW_CLICK)

    /**
     * Sends the system back press into the same BACK_CLICK stream as the toolbar arrow and reports
     * it handled, so the default back action does not run.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK_CLICK to Unit)
        return true
    }

    override fun onDestroyView(view: View) {
        // The commit throws IllegalStateException if the activity state is already saved; the
        // error is logged and ignored so the super call still runs.
        try {
            val fragmentManager = (activity!! as FragmentActivity).supportFragmentManager
            val mapFragment = fragmentManager.findFragmentById(R.id.map_fragment)
            if (mapFragment != null) {
                val trans = fragmentManager.beginTransaction()
                trans.remove(mapFragment)
                trans.commit()
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        super.onDestroyView(view)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        ShopDetailsControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        val fragmentManager = (activity!! as FragmentActivity).supportFragmentManager

        val mapFragment = fragmentManager
            .findFragmentById(R.id.map_fragment)
        // The fragment is cast to both the Google and the Huawei map types; the type that does not
        // match stays null, and both stay null when no map fragment is found.
        val googleMapFragment = mapFragment as? com.google.android.gms.maps.SupportMapFragment
        val huaweiMapFragment = mapFragment as? com.huawei.hms.maps.SupportMapFragment
        mapDelegate = ShopDetailsDelegate(fragmentManager, SupportMapFragmentWrapper(googleMapFragment, huaweiMapFragment))

        binding.toolbar.setNavigationOnClickListener {
            events.accept(BACK_CLICK to Unit)
        }

        // Swallows clicks on the root view
        binding.rootFrame.setOnClickListener { }

        binding.shopDetailsControllerPhoneContainer.setOnClickListener {
            events.accept(CALL_CLICK to Unit)
        }

        applyWindowInsets(binding.shopDetailsControllerScrollView, activity!!)
        applyWindowInsets(binding.shopDetailsControllerMapCover, activity!!)

        binding.callButton.setOnClickListener {
            events.accept(CALL_CLICK to Unit)
        }
    }

    /**
     * The first render shows the rating bar, sets its listener and binds everything; later renders
     * rebind the shop or handle the call only when that part differs from the previous state.
     */
    override fun render(viewState: ShopDetailsScreen.ViewState) {
        // Read before stateHolder is overwritten, so the comparison below uses the last rendered
        // state.
        val previousState = stateHolder as ShopDetailsScreen.ViewState?
        stateHolder = viewState
        val controller = viewStateDispatcher.controller!!
        if (previousState == null) {
            controller.binding.rating.visibility = View.VISIBLE
            // Only positive ratings are sent, so clearing the bar to zero emits nothing; the value
            // is truncated, so 3.5 stars sends 3.
            controller.binding.rating.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating > 0) {
                    controller.events.accept(RATING_CLICK to rating.toInt())
                }
            }
            controller.bindShop(viewState.shop)
            controller.handleCallEvent(viewState.phoneCall)
        } else {
            val oldCall = previousState.phoneCall
            val newCall = viewState.phoneCall
            val oldShop = previousState.shop
            val newShop = viewState.shop
            // An equal shop model is not rebound, so the map callback is not requested again for
            // the same shop.
            if (newShop != oldShop) {
                controller.bindShop(newShop)
            }
            // handleCallEvent also empties the event, so an event seen again does not dial a
            // second time.
            if (newCall != oldCall) {
                controller.handleCallEvent(newCall)
            }
        }
    }

    private val binding: ShopDetailsControllerBinding
        get() = viewBinding as ShopDetailsControllerBinding

    /**
     * A null event or an empty number does nothing. ACTION_DIAL opens the dialer with the number
     * filled in and does not place the call itself.
     */
    private fun handleCallEvent(phone: SingleEvent<String>?) {
        if (phone != null) {
            var number: String? = phone.content
            // Cleared before dialing, so the same event can open the dialer at most once.
            phone.content = null
            if (number != null && number.isNotEmpty()) {
                startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$number")
                })
            }
        }
    }


    /**
     * Does nothing for a null shop. Each optional field hides its row when it is null or blank.
     */
    private fun bindShop(shop: ShopUM?) {
        if (shop != null) {
            val shopIcon = shop.iconUrl
            if (shopIcon != null && shopIcon.isNotBlank()) {
                Picasso
                    .get()
                    .load(shopIcon)
                    .transform(ResizeTransformation())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(binding.shopDetailsControllerImage, null)
            } else {
                binding.shopDetailsControllerImage.visibility = View.GONE
            }
            binding.toolbar.title = shop.name
            val desc = shop.description
            binding.description.text = desc
            binding.description.visibility = if (desc != null && desc.isNotBlank()) View.VISIBLE else View.GONE
            binding.cityName.text = shop.cityName

            val address = shop.address
            binding.shopDetailsControllerAddressContainer.visibility = if (address != null && address.isNotBlank()) View.VISIBLE else View.GONE
            val openingTime = shop.openingTime
            val closingTime = shop.closingTime
            // The text is set even when a time is null; the next statement hides the row in that
            // case.
            binding.openingHours.text = activity!!.getString(R.string.shop_details_chip_shop_opening_hours, openingTime, closingTime)
            binding.shopDetailsControllerOpenHoursContainer.visibility = if (openingTime != null && openingTime.isNotBlank()
                && closingTime != null && closingTime.isNotBlank()) View.VISIBLE else View.GONE
            val phone = shop.phone
            binding.phoneText.text = phone
            binding.shopDetailsControllerPhoneContainer.visibility = if (phone != null && phone.isNotBlank()) View.VISIBLE else View.GONE

            // Map
            val mapDelegate: ShopDetailsDelegate = mapDelegate ?: return
            val map = icons
            val googleMapFragment = mapDelegate.mapWrapper.googleMapFragment
            // Only the Google fragment is handled here; with a Huawei fragment this method leaves
            // the map alone.
            if (googleMapFragment != null) {
                val latitude = shop.latitude
                val longitude = shop.longitude
                // With coordinates, the callback shows the shop once the map is ready; without
                // them, the map fragment is removed.
                if (latitude != null && longitude != null) {
                    googleMapFragment.getMapAsync(ShopDetailsMapReadyCallback(mapDelegate, latitude, longitude, shop, map))
                } else {
                    val trans = mapDelegate.fragmentManager.beginTransaction()
                    trans.remove(googleMapFragment)
                    trans.commit()
                }
            }


        }
    }

    /**
     * Codes that tag entries in the events relay; each observable above filters by one of them, so
     * the codes must stay distinct.
     */
    companion object {
        const val BACK_CLICK = 1003
        const val CALL_CLICK = 1004
        const val RATING_CLICK = 1005
        const val REVIEW_CLICK = 1006
    }
}
