/*
 * Keeps the shop list and the user location as reactive state: act turns each request into
 * Actions, and reduce folds each Action into State. GetShops reuses the list cached on
 * ShopsRepositoryImpl, or fetches it from that repository's api and stores it, then wraps the
 * result in LCE actions. On construction the model subscribes to the location repository's
 * userLocation stream and, on each emission, asks the location client for updates if a location
 * permission is granted. The code relies on the injected repositories being the concrete Impl
 * classes, since it casts them.
 */
package com.selsalix.domain_price_checker.shop_select

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.selsalix.repositories_price_checker.shop_select.LocationRepositoryImpl
import com.selsalix.repositories_price_checker.shop_select.ShopsRepositoryImpl
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import timber.log.Timber

@SuppressLint("CheckResult")
class ShopsModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  private val shopsRepository: ShopsRepository,
  private val locationRepository: LocationRepository,
  private val shopPersistence: ShopPersistence
) : ReactiveModel<ShopsModelImpl.State, ShopsModelImpl.ShopModelRequest, ShopsModelImpl.Action>(
  initialState = State(
    shops = null,
    userLocation = null
  ),
  schedulers = schedulers
), ShopsModel {

  /**
   * Emits the shops LCE state from responses that carry one, dropping values equal to the previous
   * one; nothing is emitted before the first GetShops result.
   */
  val shopsLoadingState =
    responses
      .filter { it.shops != null }
      .map { it.shops!! }
      .distinctUntilChanged()

  sealed class Action {
    class ShopsUpdated(val shops: LceStateGeneric<List<Shop>, Throwable>) : Action()
    class UpdateLocation(val geoPoint: GeoPoint) : Action()
  }

  sealed class ShopModelRequest {
    class UpdateUserLocation(val location: GeoPoint) : ShopModelRequest()
    data class GetShops(val isDallaBex: Boolean) : ShopModelRequest()
  }

  /**
   * UpdateUserLocation maps straight to one UpdateLocation action, while GetShops turns the shop
   * Single into ShopsUpdated actions through singleToLceState.
   */
  override fun act(request: ShopModelRequest, state: State): Observable<Action> =
    when (request) {
      is ShopModelRequest.UpdateUserLocation -> Observable.just(Action.UpdateLocation(request.location))
      is ShopModelRequest.GetShops -> {
        // Throws ClassCastException if any other ShopsRepository implementation is bound.
        val repository = shopsRepository as ShopsRepositoryImpl
        val cachedShops = repository.cachedShops
        // The cache is not keyed by isDallaBex. Once filled, every later request gets that
        // list whatever the flag.
        val shops = if (cachedShops != null) {
          Single.just(cachedShops)
        } else {
          // Only reached while the cache is still null, so concurrent first requests can each hit
          // the api.
          repository.api
            .getAllShops(request.isDallaBex)
            .map { repository.mapShops(it) }
            // cache the loaded list for later requests
            .doOnSuccess { repository.cachedShops = it }
        }
        shops.singleToLceState(Action::ShopsUpdated)
      }
    }

  /**
   * Each action replaces exactly one State field and keeps the other as it was.
   */
  override fun reduce(state: State, action: Action) =
    when (action) {
      is Action.ShopsUpdated -> state.copy(
        shops = action.shops
      )
      is Action.UpdateLocation -> state.copy(
        userLocation = action.geoPoint
      )
    }

  data class State(
    val shops: LceStateGeneric<List<Shop>, Throwable>?,
    val userLocation: GeoPoint?
  )

  /**
   * Each userLocation emission triggers requestUserLocation again, while errors are only logged.
   */
  init {
    (locationRepository as LocationRepositoryImpl)
      .userLocation
      .subscribe({
        requestUserLocation()
      }, {
        Timber.e(it)
      })
  }

  fun requestUserLocation() {
    // True if either fine or coarse location permission is granted.
    fun checkLocationPermission(context: Context): Boolean {
      return (
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
          PackageManager.PERMISSION_GRANTED ||
          ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
          PackageManager.PERMISSION_GRANTED)
    }

    val context = (locationRepository as LocationRepositoryImpl).appContext
    if (checkLocationPermission(context)) {
      val repo = (locationRepository as LocationRepositoryImpl)
      // Location updates go to the repository's callback on the main thread's looper.
      repo.locationClient
        .requestLocationUpdates(
          repo.locationRequest,
          repo.locationCallback,
          Looper.getMainLooper()
        )
    }
  }
}
