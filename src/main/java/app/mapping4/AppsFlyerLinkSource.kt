/*
 * Builds a share link with the AppsFlyer LinkGenerator when an RxJava Observable is subscribed.
 * The emitter is handed to AppsFlyerResponseListener, so the generated link reaches subscribers
 * from its callback. If building or starting generation throws, the error is logged, and the
 * emitter gets an empty string and then completion unless it is already disposed.
 */
package app.mapping4

import android.net.Uri
import com.appsflyer.share.LinkGenerator
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.dynamiclinks.AppsFlyerResponseListener
import timber.log.Timber

class AppsFlyerLinkSource(
  val linkCreator: DynamicLinksCreaterImpl,
  val link: Uri, val title: String,
  val description: String?,
  val imageUrl: String?) :
    ObservableOnSubscribe<String> {
    override fun subscribe(e: ObservableEmitter<String>) {
      val context = linkCreator.context
      val link = link
      val title = title
      try {
        // Parameters go in this order: deep link, title, then the optional description and image;
        // a null or blank optional value is left out, so a description of " " adds nothing.
        val linkGenerator = LinkGenerator("share").apply {
          setBaseURL("ONELINK_TEMPLATE_ID", "links.example", context.applicationInfo.packageName)
          addParameter("af_dp", link.toString())
          addParameter("af_og_title", title)
          description?.let {
            if (it.isNotBlank()) this.addParameter("af_og_description", it)
          }
          imageUrl?.let { if (it.isNotBlank()) this.addParameter("af_og_image", it) }
        }

        // Only exceptions thrown synchronously up to here are caught; later results and failures
        // arrive through the listener.
        linkGenerator.generateLink(context, AppsFlyerResponseListener(e))
      } catch (ex: Exception) {
        Timber.tag("AppsFlyer")
        Timber.e(ex, "cannot make short link")
        // Emit an empty link so subscribers still complete
        if (!e.isDisposed) {
          e.onNext("")
          e.onComplete()
        }
      }
    }

}
