/*
 * Adapts a shop to the maps clustering library's ClusterItem, so the shop can be placed and
 * grouped on a map by its coordinates, name and address.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

class ShopMarker(val shop: ShopUM): ClusterItem {
    /**
     * The position is computed once, at construction; the non-null assertions throw unless the
     * shop has both latitude and longitude.
     */
    private val latLng = LatLng(shop.latitude!!, shop.longitude!!)

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getTitle(): String = shop.name

    override fun getSnippet(): String? = shop.address

    override fun getZIndex(): Float? = null

}
