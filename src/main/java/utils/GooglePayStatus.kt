package utils

/**
 * Whether Google Pay can be offered on this device: anything but READY drops it from the payment
 * methods.
 */
enum class GooglePayStatus {
    READY,
    NOT_AVAILABLE
}
