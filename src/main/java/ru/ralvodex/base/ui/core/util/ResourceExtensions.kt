/*
 * Reads a color resource without a theme, through ResourcesCompat.
 */
package ru.ralvodex.base.ui.core.util

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun Resources.getColorCompat(id: Int): Int =
        ResourcesCompat.getColor(this, id, null)
