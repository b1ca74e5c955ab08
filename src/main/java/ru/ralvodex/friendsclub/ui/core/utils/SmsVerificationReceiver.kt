package ru.ralvodex.friendsclub.ui.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS User Consent broadcast and opens the consent screen for [requestCode]. When the
 * user allows it, the controller gets the SMS text in onActivityResult under
 * SmsRetriever.EXTRA_SMS_MESSAGE.
 */
class SmsVerificationReceiver(
    private val controller: Controller,
    private val requestCode: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.getParcelable<Status>(SmsRetriever.EXTRA_STATUS) ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
        controller.startActivityForResult(consentIntent, requestCode)
    }
}

/**
 * Starts listening for one incoming SMS (for five minutes, as the SMS User Consent API does) and
 * registers the receiver that asks the user to share it. Needs an attached activity.
 */
fun registerSmsReceiver(controller: Controller, requestCode: Int): SmsVerificationReceiver {
    val activity = controller.activity!!
    SmsRetriever.getClient(activity).startSmsUserConsent(null)
    val receiver = SmsVerificationReceiver(controller, requestCode)
    ContextCompat.registerReceiver(
        activity,
        receiver,
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        SmsRetriever.SEND_PERMISSION,
        null,
        ContextCompat.RECEIVER_EXPORTED
    )
    return receiver
}

/**
 * A null receiver, or a controller without an activity, leaves nothing to unregister.
 */
fun unregisterSmsReceiver(controller: Controller, receiver: SmsVerificationReceiver?) {
    if (receiver != null) {
        controller.activity?.unregisterReceiver(receiver)
    }
}

fun Controller.createSmsVerificationReceiver(requestCode: Int): SmsVerificationReceiver =
    registerSmsReceiver(this, requestCode)

fun Controller.unregisterSmsVerificationReceiver(receiver: SmsVerificationReceiver?) =
    unregisterSmsReceiver(this, receiver)

/**
 * Takes the confirmation code text that the push service passes on in a local broadcast under
 * "push_key_data".
 */
class PushVerificationReceiver(private val onMessage: (String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("push_key_data")?.let(onMessage)
    }
}
