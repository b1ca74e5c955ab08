package ru.ralvodex.friendsclub.domain.dynamiclinks

import android.content.Context
import android.net.Uri

import com.appsflyer.share.ShareInviteHelper

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.friendsclub.domain.entities.DEEPLINK_SALE_PREFIX
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.sale.Sale

/**
 * Builds share links through AppsFlyer's ShareInviteHelper, always with the application context
 * injected here.
 */
class DynamicLinksCreaterImpl @Inject constructor(
    @ApplicationContext val context: Context
) : DynamicLinksCreater {

    fun createEvreVelLink(
        cartId: Int,
        title: String,
        description: String?,
        evreVelDeeplinkPrefix: String
    ): Observable<String> {
        val uri = Uri.parse("https://links.example/$evreVelDeeplinkPrefix$cartId")
        // Falls back to the plain deeplink when the link could not be generated
        return createDynamicLink(uri, title, description, "https://cdn.example/upload/share.png")
                .map { link -> link.ifEmpty { "https://links.example/$evreVelDeeplinkPrefix$cartId" } }
    }

    fun createProductLink(product: ProductDetail, description: String, productDeeplinkPrefix: String): Observable<String> {
        val uri = Uri.parse("https://links.example/$productDeeplinkPrefix${product.id}")
        // Alcohol products are shared with the common image instead of the product photo
        val imageUrl = if (product.isAlcohol) "https://cdn.example/upload/share.png" else product.images?.firstOrNull()
        // Falls back to the plain deeplink when the link could not be generated
        return createDynamicLink(uri, product.name, description, imageUrl)
                .map { link -> link.ifEmpty { "https://links.example/$productDeeplinkPrefix${product.id}" } }
    }

    fun createSalesLink(sale: Sale): Observable<String> {
        val uri = Uri.parse("https://app.example/$DEEPLINK_SALE_PREFIX${sale.id}")
        // Falls back to the app's own promo deeplink when the link could not be generated
        return createDynamicLink(uri, sale.title, sale.description, sale.imgUrl)
                .map { link -> link.ifEmpty { "sampleapp://$DEEPLINK_SALE_PREFIX${sale.id}" } }
    }

    fun createDynamicLink(uri: Uri, title: String, description: String?, imageUrl: String?): Observable<String> {

        // Cold: each subscription starts a new generation request. It emits one string and
        // completes; an empty string means generation failed or returned null.
        return Observable.create<String> { emitter ->
            ShareInviteHelper.generateInviteUrl(context)
                    .setBaseDeeplink(uri.toString())
                    .addParameter("\$og_title", title)
                    .addParameter("\$og_description", description ?: "")
                    .addParameter("\$og_image_url", imageUrl ?: "")
                    .generateLink(context, AppsFlyerResponseListener(emitter))
        }
    }
}
