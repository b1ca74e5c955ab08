/*
 * Turns a partner's drawable into a map marker icon and keeps it keyed by partner name, so each
 * name is rasterized once per instance. Subclasses choose the drawable through getIconResId, which
 * lets one class serve both the plain and the selected marker sets.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

import timber.log.Timber

abstract class CacheIcons(val context: Context) {

    /**
     * Keyed by name alone, so two partners with the same name share one icon.
     */
    private val iconCache = mutableMapOf<String, BitmapDescriptor>()

    protected abstract fun getIconResId(name: String): Int

    fun getMarkerIcon(partner: Shop.Partner): BitmapDescriptor {
        if (!iconCache.containsKey(partner.name)) {

            Timber.d("ShopCluster = ${partner.name}")

            // On a miss the drawable is drawn at its intrinsic size into a new ARGB_8888 bitmap,
            // which is wrapped as a descriptor and stored.
            val drawableRes = getIconResId(partner.name)
            val bitmap = partner.name.let {
                ContextCompat.getDrawable(context, drawableRes)!!.run {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                        .also { draw(Canvas(it)) }
                }
            }
            iconCache[partner.name] = BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        // Present by now, since a miss stored the entry just above.
        return iconCache[partner.name]!!
    }
}
