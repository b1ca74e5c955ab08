/*
 * Defines the shops model contract. Callers send Wish requests through dispatch and read results
 * from the observe streams, which are typed only as Observable<*>. The Wish variants cover loading
 * shops and partners, choosing a shop, updating checked partners and location, and fetching one
 * shop by id.
 */
package ru.ralvodex.friendsclub.domain.shops

import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

interface ShopsModel {
    fun observeShops(): Observable<*>
    fun observePartners(): Observable<*>
    fun observeCheckedPartners(): Observable<*>
    fun observeSelectedShop(): Observable<*>
    fun observeShopById(): Observable<*>
    fun dispatch(wish: Wish)
    fun observeDeliveryShops(): Observable<*>
    /**
     * Nullable, so callers must handle a missing location.
     */
    val location: GeoPoint?
    fun observeLocation(): Observable<*>

    sealed class Wish {
        data class GetShopsByPartners(val skipCache: Boolean): Wish()
        data class GetAllPartners(val skipCache: Boolean): Wish()
        data class SaveSelectedShop(val shopId: String): Wish()
        // Set<*> leaves the element type open at this interface.
        data class UpdateCheckedPartners(val checkedPartners: Set<*>): Wish()
        data class UpdateLocation(val location: GeoPoint): Wish()
        data class GetShopById(val shopId: String): Wish()
    }
}
