/*
 * Implements the callbacks of a web payment controller as one function whose integer kind picks
 * the behaviour. Kinds 0 to 3 take a value from the page and either set the progress bar or
 * forward it to the controller's events under keys 1 to 3, returning Unit. Any other kind decides
 * what to do with a navigated URI and returns a Boolean: false to leave it alone, or true once it
 * has tried to hand the URI to another app.
 */
package ui.scango.webpay

import ru.ralvodex.base.domain.entities.LceStateGeneric
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import com.selsalix.ui_scan_and_go.webpay.ScanGoWebPayController
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.utils.showMessage

class ScanGoWebPayAction(
    private val controller: ScanGoWebPayController,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val progress = input as Int
                controller.binding.controllerScanGoWebPayProgress.progress = progress
                Unit
            }
            1 -> {
                val url = input as String
                controller.events.accept(1 to url)
                Unit
            }
            2 -> {
                val errorDescription = input as String
                controller.events.accept(2 to errorDescription)
                Unit
            }
            3 -> {
                // The handler is only type-checked here; the emitted event carries Unit rather
                // than the handler.
                input as SslErrorHandler
                controller.events.accept(3 to Unit)
                Unit
            }
            else -> {
                val uri = input as Uri?
                // Network links other than qr.nspk.ru ones are not handled; the rest go to an external app.
                if (URLUtil.isNetworkUrl(uri.toString()) && !uri.toString().startsWith("https://qr.nspk.ru")) {
                    false
                } else {
                    val intent = controller.createOpenInBrowserIntent(uri.toString())
                    // Resolving the intent first lets the screen show an error, instead of
                    // launching, when no app can open the link.
                    val appsListActivities: MutableList<ResolveInfo> = controller.activity!!
                        .getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                    if (appsListActivities.isNotEmpty()) {
                        val intentOpenInBrowser = controller.createOpenInBrowserIntent(uri.toString())
                        try {
                            controller.startActivity(intentOpenInBrowser)
                        } catch (e: ActivityNotFoundException) {
                            controller.showMessage(
                                controller.resources!!.getString(R.string.error_browser_is_not_find)
                            ) {}
                        }
                    } else {
                        controller.showMessage(
                            controller.resources!!.getString(R.string.error_browser_is_not_find)
                        ) {}
                    }
                    // True is returned whether or not an app was started.
                    true
                }
            }
        }
    }
}
