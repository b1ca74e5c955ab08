/*
 * Reads required values from a Conductor controller's args bundle and throws IllegalStateException
 * when one is absent.
 */
package ru.ralvodex.base.ui.mvi.core.util

import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

fun Controller.getScreenKey(): ScreenKey = args.getParcelable<ScreenKey>("key")
    ?: throw IllegalStateException("controller was not constructed with key")

/**
 * The parent scope must have been stored as a String under "parent_scope".
 */
fun Controller.getParentScope(): String = args.getString("parent_scope")
    ?: throw IllegalStateException("no parent scope specified")
