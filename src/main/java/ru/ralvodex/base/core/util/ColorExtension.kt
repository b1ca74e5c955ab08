/*
 * Parses a color string, falling back to opaque black on any failure.
 */
package ru.ralvodex.base.core.util

import android.graphics.Color

fun String.parseColorOrDefault(): Int = try {
    Color.parseColor(this)
} catch (e: Exception) {
    Color.BLACK
}
