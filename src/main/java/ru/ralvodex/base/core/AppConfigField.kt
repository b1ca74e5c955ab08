/*
 * Exposes two build flags as properties read once, on first access.
 */
package ru.ralvodex.base.core

import ru.ralvodex.friendsclub.BuildConfig

object AppConfigField {
    val isFirstFlagEnabled: Boolean by lazy { BuildConfig.FIRST_FLAG }
    val isSecondFlagEnabled: Boolean by lazy { BuildConfig.SECOND_FLAG }
}
