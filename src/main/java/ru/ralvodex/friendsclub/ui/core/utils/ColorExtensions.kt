package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour of [colorId] for this context's theme.
 */
@ColorInt
fun Context.contextColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(this, colorId)

// Same JVM signature as the extension above, so it takes another JVM name; Java callers reach
// either through the extension.
@ColorInt
@JvmName("contextColorOf")
fun contextColor(context: Context, @ColorRes colorId: Int): Int = context.contextColor(colorId)

@ColorInt
fun Context.resolveColor(@ColorRes colorId: Int): Int = contextColor(colorId)

// Same JVM signature as the extension above, so it takes another JVM name; Java callers reach
// either through the extension.
@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(context: Context, @ColorRes colorId: Int): Int = context.contextColor(colorId)

@ColorInt
fun Context.getColorCompat(@ColorRes colorId: Int): Int = contextColor(colorId)

@ColorInt
fun Context.getColorRes(@ColorRes colorId: Int): Int = contextColor(colorId)

// Same JVM signature as the extension above, so it takes another JVM name; Java callers reach
// either through the extension.
@ColorInt
@JvmName("getColorResOf")
fun getColorRes(context: Context, @ColorRes colorId: Int): Int = context.contextColor(colorId)

@ColorInt
fun Context.colorOf(@ColorRes colorId: Int): Int = contextColor(colorId)

@ColorInt
fun getColor(context: Context, @ColorRes colorId: Int): Int = context.contextColor(colorId)
