/*
 * Ignores the unit trigger value and wraps only the overload flag in a CameraPermissionDenied.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import io.reactivex.functions.BiFunction

internal class CreateIntentsWithLatestFrom4: BiFunction<Unit, Boolean, CameraPermissionDenied> {
    override fun apply(unit: Unit, shouldShowOverload: Boolean): CameraPermissionDenied {
        return CameraPermissionDenied(shouldShowOverload)
    }
}
