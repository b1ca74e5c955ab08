package ru.ralvodex.friendsclub.ui.core.views.outlineprovider

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines the whole view as a rectangle with corners rounded by [radius] pixels, so its shadow
 * and clipping follow the rounded shape.
 */
class RoundedCornersOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
