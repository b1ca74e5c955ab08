/*
 * Receives SMS Retriever broadcasts from Google Play services and hands a consent intent to the
 * caller's callback. startListening needs smsRetrieverClient set beforehand, then registers a new
 * private receiver for SMS_RETRIEVED_ACTION in place of the previous one. The receiver reads the
 * status extra and passes the consent intent on only when that status is SUCCESS.
 */
package smsverification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class GoogleSmsCodeVerificator(
        val context: Context
) : SmsCodeVerificator {

    /**
     * startListening checks this is non-null before registering anything.
     */
    var smsRetrieverClient: SmsRetrieverClient? = null
    /**
     * The receiver that is currently registered, kept so the next startListening can unregister
     * it.
     */
    var receiver: BroadcastReceiver? = null

    fun startListening(onCompleteAction: (SmsCodeVerificator.ReceivedData?) -> Unit) {
        // Throws IllegalArgumentException when the client is null, before any receiver is touched.
        requireNotNull(smsRetrieverClient) { "You must call SmsCodeVerificator::startService() before" }
        // Unregistering the old receiver first means repeated calls leave only one receiver
        // active, and only the latest callback is invoked.
        this.receiver?.let { context.unregisterReceiver(it) }
        val receiver = GoogleSmsCodeBroadcastReceiver(onCompleteAction).also { this.receiver = it }
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver here, and
        // RECEIVER_EXPORTED lets broadcasts from outside the app reach it.
        ContextCompat.registerReceiver(
                context,
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
        )
    }

    private class GoogleSmsCodeBroadcastReceiver(
            private val onCompleteAction: (SmsCodeVerificator.ReceivedData?) -> Unit
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                SmsRetriever.SMS_RETRIEVED_ACTION -> {
                    // A broadcast without extras is ignored and does not invoke the callback.
                    val extras = intent.extras ?: return
                    val status = extras[SmsRetriever.EXTRA_STATUS] as Status

                    // Every status code other than SUCCESS falls through, so the callback is not
                    // called for them.
                    when (status.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            // The callback gets the consent intent wrapped in ReceivedData.Intent,
                            // and only when that extra is present.
                            val intentExtra = extras.getParcelable<android.content.Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            intentExtra?.let {
                                onCompleteAction(SmsCodeVerificator.ReceivedData.Intent(it))
                            }
                        }
                    }
                }
            }
        }
    }

}
