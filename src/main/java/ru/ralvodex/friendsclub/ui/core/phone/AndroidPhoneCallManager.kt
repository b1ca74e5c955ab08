package ru.ralvodex.friendsclub.ui.core.phone

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.friendsclub.ui.core.R
import javax.inject.Inject

/**
 * Opens the dialer with the support number filled in; the user places the call.
 */
class AndroidPhoneCallManager @Inject constructor(
    @ForegroundActivityContext private val context: Context
) : PhoneCallManager {

    override fun makeCall() {
        val number = context.getString(R.string.support_phone_number)
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
