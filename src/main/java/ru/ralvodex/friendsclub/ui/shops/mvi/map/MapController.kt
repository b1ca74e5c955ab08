/*
 * Shows a map of shops with a card for the selected shop, the user's location, a progress bar and
 * error snackbars. Clicks and lifecycle steps are pushed into `events` as (id, payload) pairs, and
 * each intent method filters them by a companion id for the presenter. Location fixes reach the
 * presenter separately, from locationDelegate.locationRelay. render compares each new ViewState
 * with the previous one kept in stateHolder and calls only the update methods whose fields
 * changed. mapDelegate lives from onRootViewCreated to onDestroyView, and location updates run
 * only while fine location is granted and the view and activity are active.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.huawei.hms.maps.SupportMapFragment as HuaweiMapFragment
import entities.Params
import permissions.Permissions
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.core.utils.showThemedErrorWithCallback
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.MapControllerBinding
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.LocationDelegate
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.MapDelegate
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopMarker
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.SupportMapFragmentWrapper
import timber.log.Timber
import toothpick.config.Module

class MapController : ScopedMviController<MapScreen.ViewState, MapScreen.View, MapPresenter>(), MapScreen.View {

  /**
   * Null before onRootViewCreated and after onDestroyView, and the map update methods use safe
   * calls, so in that window they do nothing.
   */
  var mapDelegate: MapDelegate? = null
  /**
   * The dispatcher is pointed back at this controller, and render reaches every update method
   * through it.
   */
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.mapController = this }
  /**
   * Owns the fused location client, its callback and the relay that feeds updateLocationIntent.
   */
  val locationDelegate = LocationDelegate()

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    // Inflated without attaching to the container; the result is read back later through
    // `binding`.
    return MapControllerBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: View) {
    // 2131363034 is the container of the map fragment
    val fragment = (activity!! as FragmentActivity).supportFragmentManager.findFragmentById(2131363034)
    // Only one of the two safe casts can succeed, depending on which map SDK's fragment sits in
    // the container; the wrapper gets both and the other one is null.
    val mapFragment = fragment as? SupportMapFragment
    val huaweiMapFragment = fragment as? HuaweiMapFragment
    val mapFragmentWrapper =
      SupportMapFragmentWrapper(googleMapFragment = mapFragment, huaweiMapFragment = huaweiMapFragment)
    // With no marker click listener, marker taps emit nothing here, while a tap on the map itself
    // emits HIDE_SHOP_CARD.
    mapDelegate = MapDelegate(
      context = activity!!,
      map = mapFragmentWrapper,
      markerClickListener = null,
      mapListener = { events.accept(HIDE_SHOP_CARD to Unit) }
    )

    binding.mapControllerMyLocationFab.setOnClickListener {
      events.accept(ASK_FOR_MAP_PERMISSION to Unit)
    }
    binding.mapControllerSelectedShopContainer.setOnClickListener {
      events.accept(OPEN_SHOP_DETAILS to Unit)
    }

    // A new client is made for each view and assigned before the permission check, so the
    // startLocationUpdates call below has one to use.
    locationDelegate.fusedLocationClient = LocationServices.getFusedLocationProviderClient(rootView.context)
    // Updates removed in onDestroyView start again here if fine location is already granted.
    if (ContextCompat.checkSelfPermission(rootView.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      locationDelegate.startLocationUpdates()
    }
  }

  override fun render(viewState: MapScreen.ViewState) {
    // A null stateHolder marks the first render: every part of the state is pushed
    // unconditionally, then stored.
    val previousState = stateHolder
    val controller = viewStateDiffDispatcher.mapController
    if (previousState == null) {
      controller.updateShops(viewState.shops)
      controller.showShopForm(viewState.isDelivery, viewState.selectedShop)
      controller.askForMapPermission(viewState.needAskForMapPermission)
      controller.moveToLocation(viewState.myLocation)
      controller.showError(viewState.error)
      controller.binding.mapControllerProgressBar.isVisible = viewState.isLoading
      stateHolder = viewState
      return
    }

    // Afterwards only changed fields are applied; for example, if only isLoading flips from true
    // to false, just the progress bar is hidden and the markers are not rebuilt.
    stateHolder = viewState
    // The cast lets the previous state's fields be read for the comparisons below.
    previousState as MapScreen.ViewState
    with(viewState) {
      if (previousState.shops != shops) controller.updateShops(shops)
      // The card depends on both the delivery flag and the selected shop, so a change in either
      // redraws it.
      if (previousState.isDelivery != isDelivery || previousState.selectedShop != selectedShop)
        controller.showShopForm(isDelivery, selectedShop)
      if (previousState.needAskForMapPermission != needAskForMapPermission)
        controller.askForMapPermission(needAskForMapPermission)
      if (previousState.myLocation != myLocation)
        controller.moveToLocation(myLocation)
      if (previousState.error != error)
        controller.showError(error)
      if (previousState.isLoading != isLoading) {
        controller.binding.mapControllerProgressBar.isVisible = isLoading
      }
    }
  }

  override val scopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*>
      get() = MapPresenter::class.java
    override val moduleBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // Binds one Params instance, built from the parent scope, into this screen's Toothpick
          // module.
          module.bind(Params::class.java).toInstance(Params(getParentScope()))
        }
      }
  }

  /**
   * Every intent here is the shared `events` stream filtered by one companion id, so the ids must
   * stay distinct.
   */
  override fun askForMapPermissionIntent(): Observable<Unit> = events.filterEvents(ASK_FOR_MAP_PERMISSION)

  override fun hideShopCardIntent(): Observable<Unit> = events.filterEvents(HIDE_SHOP_CARD)

  /**
   * Location does not pass through `events`; it comes straight from the delegate's relay.
   */
  override fun updateLocationIntent(): Observable<GeoPoint> = locationDelegate.locationRelay

  /**
   * The payload paired with SHOPS_LOADING is passed on as an LceStateGeneric.
   */
  override fun shopsLoadingIntent(): Observable<LceStateGeneric<*, *>> = events.filterMapByIndex(SHOPS_LOADING)

  override fun openShopDetailsIntent(): Observable<Unit> = events.filterEvents(OPEN_SHOP_DETAILS)

  override fun saveSelectedShopIntent(): Observable<Unit> = events.filterEvents(SAVE_SELECTED_SHOP)

  override fun mapPermissionAskedIntent(): Observable<Unit> = events.filterEvents(MAP_PERMISSION_ASKED)

  override fun myLocationOnMapChangedIntent(): Observable<Unit> = events.filterEvents(MY_LOCATION_ON_MAP_CHANGED)

  fun showShopForm(isDelivery: Boolean, shopToShow: MapScreen.ShopUi?) {
    if (shopToShow == null) {
      binding.mapControllerSelectedShopContainer.isVisible = false
    } else {
      // Destructuring is positional, so it must follow ShopUi's component order; the first
      // component is skipped.
      val (_, openingHours, name, adress, statusColor, statusText, distance) = shopToShow
      // The choose button is shown only in delivery mode.
      val addButton = isDelivery
      binding.mapControllerShopChooseBottom
        .isVisible = addButton
      binding.mapControllerSelectedShopContainer.isVisible = true
      // When distance is null its view is hidden, and its text is not updated, so it can still
      // hold an earlier shop's value.
      binding.mapControllerShopDistance.isVisible = distance != null
      binding.mapControllerShopOpeningHours.isVisible = openingHours != null
      binding.mapControllerShopName.text = name
      binding.mapControllerShopAddress.text = adress
      binding.mapControllerShopStatus.setTextColorRes(if (statusColor == MapScreen.ShopUi.StatusColor.action) R.color.action else R.color.attention)
      binding.mapControllerShopStatus.text = statusText
      binding.mapControllerShopOpeningHours.text = openingHours
      distance?.let {
        binding.mapControllerShopDistance.text = it
      }
      // set on click listener on add button
      binding.mapControllerShopChooseBottom.setOnClickListener { events.accept(SAVE_SELECTED_SHOP to Unit) }
    }
  }

  fun updateShops(shops: List<ShopUM>?) {
    // A null list leaves the current markers on the map untouched.
    if (shops == null) return
    mapDelegate?.let { delegate ->
      delegate.clusterManager?.clearItems()
      shops.forEach { shopUM ->
        delegate.clusterManager?.addItem(ShopMarker(shopUM))
      }
      delegate.clusterManager?.cluster()
      delegate.map.googleMapFragment?.getMapAsync { delegate.clusterManager?.onCameraIdle() }
    }
  }

  fun showError(error: SingleEvent<Unit>?) {
    // the event is consumed once: its content is cleared on read
    val message = error?.content
    error?.content = null
    // Any non-null content shows the same generic loading-error snackbar, and the event's own
    // content is never displayed.
    if (message != null) {
      Snackbar.make(view!!, R.string.common_error_data_loading, Snackbar.LENGTH_LONG).showThemedErrorWithCallback()
    }
  }

  fun moveToLocation(myLocation: GeoPoint?) {
    // A null location returns early, without moving the camera or emitting an event.
    myLocation ?: return
    mapDelegate?.map?.googleMapFragment?.getMapAsync { map ->
      map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(myLocation.lat, myLocation.lng)))
    }
    // Emitted right away, not when the animation ends, and even when no map is available.
    events.accept(MY_LOCATION_ON_MAP_CHANGED to Unit)
  }

  fun askForMapPermission(needPermission: Boolean) {
    // If the permission is granted, location updates start; a denial runs an empty handler.
    if (needPermission) {
      // ask permission
      Permissions.blockFor(activity!!)
        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        .setOnDenied { }
        .setMainThread(true)
        .request { locationDelegate.startLocationUpdates() }
      // Emitted as soon as the request is issued, before the user answers.
      events.accept(MAP_PERMISSION_ASKED to Unit)
    }
  }

  private fun clearMapFragment() {
    (activity!! as FragmentActivity).supportFragmentManager.let { fm ->
      try {
        // FragmentManager throws IllegalStateException when committing after the state is saved;
        // that case is logged and the fragment is left in place.
        fm.findFragmentById(2131363034)?.let { f ->
          fm.beginTransaction().remove(f).commit()
        }
      } catch (e: IllegalStateException) {
        Timber.e(e)
      }
    }
  }

  /**
   * Casts the base class's viewBinding to this screen's binding type.
   */
  val binding: MapControllerBinding
    get() = viewBinding as MapControllerBinding

  /**
   * The presenter is resolved from the Toothpick screen scope, which must already be open.
   */
  override fun createPresenter(): MapPresenter =
    screenScope!!.getInstance(MapPresenter::class.java)

  /**
   * On pause the callback is removed but the client is kept, so onActivityResumed can restart
   * updates.
   */
  override fun onActivityPaused(activity: Activity) {
    with(locationDelegate) {
      fusedLocationClient?.removeLocationUpdates(locationCallback)
    }
  }

  /**
   * Updates restart on resume only if fine location is still granted.
   */
  override fun onActivityResumed(activity: Activity) {
    val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    val permissionCheckResult = ContextCompat.checkSelfPermission(activity, fineLocationPermission)
    if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
      // if fine location permission is granted, start location updates
      locationDelegate.startLocationUpdates()
    }
  }

  override fun closeScope() {
    // Drops the location client and removes the map fragment before the base class closes the
    // scope.
    locationDelegate.fusedLocationClient = null
    clearMapFragment()
    super.closeScope()
  }

  override fun onDestroyView(view: View) {
    // Unlike on pause, the client is also dropped here, and onRootViewCreated builds a new one.
    with(locationDelegate) {
      fusedLocationClient?.removeLocationUpdates(locationCallback)
      fusedLocationClient = null
    }
    // After this, updateShops and moveToLocation no longer touch the map.
    mapDelegate = null
    clearMapFragment()
    super.onDestroyView(view)
  }

  companion object {
    /**
     * Event ids used as keys in `events`; each intent filters on exactly one of them.
     */
    private const val ASK_FOR_MAP_PERMISSION = 1
    private const val HIDE_SHOP_CARD = 2
    private const val SHOPS_LOADING = 3
    private const val OPEN_SHOP_DETAILS = 4
    private const val SAVE_SELECTED_SHOP = 5
    private const val MAP_PERMISSION_ASKED = 6
    private const val MY_LOCATION_ON_MAP_CHANGED = 7
  }
}
