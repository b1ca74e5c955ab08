/*
 * Renders shop markers for clustering. A single shop gets its partner's cached icon, replaced by
 * the selected variant when its shop equals selectedMarker's shop. A cluster gets the ellipse
 * drawable with its bucket label drawn centered on it. Partner icons are reused from the caches,
 * but each cluster bitmap is built again each time it renders.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import ru.ralvodex.friendsclub.R

class ShopClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ShopMarker>
) : DefaultClusterRenderer<ShopMarker>(context, map, clusterManager) {

    val icons = Icons(context)
    /**
     * Read only while an item's marker is being built, so changing it does not restyle markers
     * already on the map.
     */
    var selectedMarker: ShopMarker? = null

    override fun onBeforeClusterItemRendered(item: ShopMarker, markerOptions: MarkerOptions) {
        if (selectedMarker != null && selectedMarker!!.shop == item.shop) {
            markerOptions.icon(icons.markerIconSelectedCache.getMarkerIcon(item.shop.partner))
        } else {
            markerOptions.icon(icons.markerIconCache.getMarkerIcon(item.shop.partner))
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ShopMarker>, markerOptions: MarkerOptions) {
        // getBucket rounds the size down to a bucket and getClusterText formats it, so with the
        // default buckets 23 shops are labelled 20+.
        val label = getClusterText(getBucket(cluster))

        val bitmap = R.drawable.ic_ellipse.let {
            ContextCompat.getDrawable(icons.context, it)!!.run {
                setBounds(0, 0, intrinsicHeight, intrinsicWidth)
                Bitmap.createBitmap(intrinsicHeight, intrinsicWidth, Bitmap.Config.ARGB_8888)
                    .also { draw(Canvas(it)) }
            }
        }

        // Draws the cluster text centered over a copy of the background icon
        val textBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(textBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            // Text is 40% of the bitmap height, for example 20 px on a 50 px icon.
            textSize = textBitmap.height / 2.5f
            setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            // Centre alignment makes the x passed to drawText the middle of the text.
            textAlign = Paint.Align.CENTER
        }
        val bounds = Rect()
        paint.getTextBounds(label, 0, label.length, bounds)
        canvas.drawText(
            label,
            (textBitmap.width / 2).toFloat(),
            ((bounds.height() + textBitmap.height) / 2).toFloat(),
            paint
        )
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(textBitmap))
    }
}
