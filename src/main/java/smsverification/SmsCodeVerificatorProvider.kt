/*
 * Supplies SmsCodeVerificator instances for injection, building the Google implementation with the
 * application context.
 */
package smsverification

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext

class SmsCodeVerificatorProvider
@Inject
constructor(
        @ApplicationContext private val context: Context
): Provider<SmsCodeVerificator> {

    // Each call builds a new verificator with no caching.
    override fun get(): SmsCodeVerificator {
        return GoogleSmsCodeVerificator(context)
    }

}
