/*
 * Combines three untyped inputs into a value for one of several presenters or a controller, chosen
 * by the variant. Most branches cast the owner to a catalog presenter and pass a profile, a
 * majority value and a flag to that presenter's UserProfileAndMajorityToUiTransformerImpl. The
 * other branches build a ticket showcase model, a QR code card state paired with a text, an
 * address edit result, or a deeplink screen action. Each branch casts the owner and all three
 * inputs, so a mismatched owner, variant or argument throws ClassCastException. ActionMapper wraps
 * instances of this class as an Rx Function3.
 */
package app.functions

import android.graphics.Bitmap
import go.ordering.list.OrderCreationEpoxyController
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.card.FromAuthorizedDeeplink
import ru.ralvodex.friendsclub.ui.card.mvi.card.Nothing
import ru.ralvodex.friendsclub.ui.card.mvi.card.ScreenAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketScreen
import ru.ralvodex.friendsclub.ui.core.qrcode.entities.CodeType
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodePresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeScreen
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import tickets.entities.ShowcaseUi

// The variant selects the owner type and how the three inputs are combined.
class ScreenStateMapper(val owner: Any, val variant: Int) : (Any?, Any?, Any?) -> Any? {
  /**
   * Variants 0, 3, 4, 5, 6 and the else branch differ only in the presenter type the owner is cast
   * to. Each needs that presenter's transformer to be the Impl class.
   */
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (variant) {
      0 -> {
        val presenter = owner as FavoritesPresenter
        // The profile may be null, but the majority and the flag must be non-null, or their casts
        // throw.
        val profile = p1 as Profile?
        val majority = p2 as UserMajority
        val booleanValue = p3 as Boolean
        return (presenter.userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(profile, majority, booleanValue)
      }
      1 -> {
        // This is the ticket branch. Every text comes from the presenter's resource reader, which
        // must be an AndroidResourceReader.
        val resourceReader = (owner as TicketPresenter).resourceReader
        val item = p1 as TicketScreen.ShowcaseShortItem
        val tickets = p2 as List<Showcase>
        val card = p3 as Card
        // first throws NoSuchElementException when no showcase has the item's id, so the list must
        // already contain the selected item.
        val showcase = tickets.first { it.id == item.id }
        // When there is no end date, today's date in the system default zone is shown as the
        // validity.
        val actualDate = showcase.actualEnd?.toLocalDate() ?: LocalDate.now()
        // A price of exactly 0 takes a fixed string. Any other price, for example 150, becomes the
        // format argument of the second string.
        val price = if (showcase.price == 0) (resourceReader as AndroidResourceReader).getString(2131953464)
                else (resourceReader as AndroidResourceReader).getFormattedString(2131953465, *arrayOf<Any>(showcase.price))
        val validity = (resourceReader as AndroidResourceReader).getFormattedString(2131952579, *arrayOf<Any>(actualDate.formatDate().toString()))
        // Enough balance: notify in the notification center or on the tickets screen; otherwise report missing funds.
        val balance = card.personalBalance
        // The balance is a string, and an empty or unparsable value counts as 0. For example, a
        // balance "12.5" against item price 10 passes, while "abc" against 10 gives
        // InsufficientFunds. The check uses item.price, not showcase.price.
        val notification: ShowcaseUi.NotificationType = if ((balance.toFloatOrNull() ?: 0.0f) >= item.price) {
          if (item.notifyAction) ShowcaseUi.NotificationType.NotificationCenter((resourceReader as AndroidResourceReader).getString(2131953469))
          else ShowcaseUi.NotificationType.TicketsScreen((resourceReader as AndroidResourceReader).getString(2131953470))
        } else ShowcaseUi.NotificationType.InsufficientFunds((resourceReader as AndroidResourceReader).getString(2131953467))
        // A blank promotion text or market name becomes null, and a missing title becomes an empty
        // string.
        return ShowcaseUi(showcase.id, showcase.emissionId, validity, showcase.promotionText?.nullIfBlank(), showcase.image,
                actualDate, showcase.title ?: "", showcase.description, price, showcase.couponType, showcase.notifyAction,
                notification, showcase.marketName?.nullIfBlank())
      }
      // All three inputs must be non-null Strings. The controller's onAddressEdited result is
      // returned unchanged.
      2 -> return (owner as OrderCreationEpoxyController).onAddressEdited(p1 as String, p2 as String, p3 as String)
      3 -> {
        val presenter = owner as ProductCardPresenter
        val profile = p1 as Profile?
        val majority = p2 as UserMajority
        val booleanValue = p3 as Boolean
        return (presenter.userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(profile, majority, booleanValue)
      }
      4 -> {
        val presenter = owner as SearchPresenter
        val profile = p1 as Profile?
        val majority = p2 as UserMajority
        val booleanValue = p3 as Boolean
        return (presenter.userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(profile, majority, booleanValue)
      }
      5 -> {
        val presenter = owner as EvreVelPresenter
        val profile = p1 as Profile?
        val majority = p2 as UserMajority
        val booleanValue = p3 as Boolean
        return (presenter.userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(profile, majority, booleanValue)
      }
      6 -> {
        val presenter = owner as SubCategoryPresenter
        val profile = p1 as Profile?
        val majority = p2 as UserMajority
        val booleanValue = p3 as Boolean
        return (presenter.userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(profile, majority, booleanValue)
      }
      7 -> {
        val presenter = owner as QrCodePresenter
        // The bitmap is wrapped as a QR code. The change-card text is returned beside the card
        // state as the second member of the Pair.
        val qrCode = p1 as Bitmap
        val cardNumber = p2 as String
        val qr4X4 = p3 as Boolean
        val code = CodeType.QrCode(qrCode)
        val reader = presenter.dynamicResourceReader as AndroidDynamicResourceReader
        val title = reader.getDynamicText(DynamicTextIds.QR_BASE_TITLE)
        val description = reader.getDynamicText(DynamicTextIds.QR_BASE_DESCRIPTION)
        val normal = QrCodeScreen.ScreenState.Normal(reader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON))
        val myAccount = reader.getDynamicText(DynamicTextIds.QR_BASE_MY_ACCOUNT)
        val state = QrCodeScreen.CardState(code, title, description, cardNumber, qr4X4, normal, myAccount)
        return Pair(state, reader.getDynamicText(DynamicTextIds.QR_BASE_CHANGE_CARD))
      }
      8 -> {
        val presenter = owner as CardPresenter
        val deeplink = p1 as DeeplinkData
        val isAuthorized = p2 as Boolean
        // The Int is passed unchanged into FromAuthorizedDeeplink.
        val showAgreement = p3 as Int
        // Only a wallet card deeplink arriving while unauthorized produces FromAuthorizedDeeplink.
        // In that case the relay is first given a NoLink entry, which replaces the pending
        // deeplink. Every other case yields Nothing, which is this package's ScreenAction object,
        // not Kotlin's Nothing type.
        val action: ScreenAction = if (deeplink.deeplink is Deeplink.CardLink.Wallet && !isAuthorized) {
          presenter.deeplinkDataRelay.accept(DeeplinkData(Deeplink.NoLink, ""))
          FromAuthorizedDeeplink(showAgreement)
        } else Nothing
        return action
      }
      else -> {
        // Every variant above 8 lands here and needs a CategoryPresenter owner.
        val presenter = owner as CategoryPresenter
        val profile = p1 as Profile?
        val majority = p2 as UserMajority
        val booleanValue = p3 as Boolean
        return (presenter.userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(profile, majority, booleanValue)
      }
    }
  }
}
