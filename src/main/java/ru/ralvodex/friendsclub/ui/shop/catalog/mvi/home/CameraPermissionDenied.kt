/*
 * A screen action recording whether the camera permission had already been requested. Instances
 * with the same flag are equal and hash alike, so only two distinct values exist.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

class CameraPermissionDenied(val isCameraPermissionAsked: Boolean): ScreenAction() {
    override fun toString(): String {
        return "CameraPermissionDenied(isCameraPermissionAsked=$isCameraPermissionAsked)"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CameraPermissionDenied -> false
            else -> this.isCameraPermissionAsked == other.isCameraPermissionAsked
        }
    }

    override fun hashCode(): Int {
        return this.isCameraPermissionAsked.hashCode()
    }
}
