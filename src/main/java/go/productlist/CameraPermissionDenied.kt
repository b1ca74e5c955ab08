/*
 * Screen action for a denied camera permission, with a flag saying whether it was already asked.
 */
package go.productlist

data class CameraPermissionDenied(val isCameraPermissionAsked: Boolean) : ScreenAction()
