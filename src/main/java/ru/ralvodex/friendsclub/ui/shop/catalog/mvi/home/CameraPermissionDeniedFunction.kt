/*
 * RxJava BiFunction that ignores its Unit input and wraps the Boolean in CameraPermissionDenied.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import io.reactivex.functions.BiFunction

class CameraPermissionDeniedFunction : BiFunction<Unit, Boolean, CameraPermissionDenied> {
    override fun apply(t: Unit, u: Boolean): CameraPermissionDenied = CameraPermissionDenied(u)
}
