// Stands in for AutoResolveHelper of play-services-wallet (Google Pay), which no registry here
// serves: hands a finished payment task to the activity as an activity result.
package com.google.android.gms.wallet

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    /**
     * The result code of a payment that failed; the Status is in the result intent.
     */
    const val RESULT_ERROR = Activity.RESULT_FIRST_USER

    private const val EXTRA_STATUS = "com.google.android.gms.wallet.AutoResolveHelper.status"

    /**
     * When [task] completes, [activity] gets onActivityResult([requestCode]) with RESULT_OK and the
     * PaymentData, RESULT_CANCELED when the payment was cancelled, or RESULT_ERROR and the Status.
     */
    @JvmStatic
    fun resolveTask(task: Task<PaymentData>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener(activity) { done ->
            val data = Intent()
            val resultCode = if (done.isSuccessful) {
                done.result.putIntoIntent(data)
                Activity.RESULT_OK
            } else {
                val status = (done.exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR)
                if (status.statusCode == CommonStatusCodes.CANCELED) {
                    Activity.RESULT_CANCELED
                } else {
                    data.putExtra(EXTRA_STATUS, status)
                    RESULT_ERROR
                }
            }
            activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                .send(resultCode)
        }
    }

    /**
     * The Status of a RESULT_ERROR result intent, or null when it holds none.
     */
    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
