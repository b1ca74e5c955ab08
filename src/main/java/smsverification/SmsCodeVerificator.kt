/*
 * Defines the result type an SMS verificator can deliver, currently only a wrapped Android Intent.
 */
package smsverification

interface SmsCodeVerificator {

    sealed class ReceivedData {
        data class Intent(val intent: android.content.Intent) : ReceivedData()
    }

}
