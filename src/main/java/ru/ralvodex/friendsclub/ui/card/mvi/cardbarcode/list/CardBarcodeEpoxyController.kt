/*
 * Builds the card screen's list from four pieces of state: an optional barcode card, then either a
 * loading shimmer or a wallet banner, then a coupon header with a horizontal carousel of tickets.
 * Two spacing models always separate these blocks, even when the blocks around them are absent.
 * Every click inside the built models is pushed into eventsRelay as a pair of an integer key and a
 * payload. The onXxx methods each hand out that relay passed through filterMapByIndex with one
 * key, so callers should subscribe before the user can click.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list

import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.Typed4EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen.BannerUi
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen.TicketsInfo
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.model.CardBarcodeModelViewModel_
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayModelViewModel_
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayShimmerModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SpacingModelViewModel_
import ru.ralvodex.friendsclub.ui.core.tickets.model.CouponHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.core.tickets.model.TicketModelViewModel_

class CardBarcodeEpoxyController(
  private val carouselPadding: Carousel.Padding
) : Typed4EpoxyController<CardState?, List<Bank>?, BannerUi, TicketsInfo?>() {

  /**
   * PublishRelay keeps nothing, so clicks emitted while nobody is subscribed are lost; the payload
   * is Unit for every key except TICKET_CLICKED, which carries the clicked TicketModel.
   */
  val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

  fun onTicketClicked(): Observable<TicketModel> = eventsRelay.filterMapByIndex(TICKET_CLICKED)

  fun onShowcaseClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(SHOWCASE_CLICKED)

  fun onPlayClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(PLAY_GAMES_CLICKED)

  fun onShowAllClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(SHOW_ALL_CLICKED)

  fun onWalletBannerClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(BANNER_WALLET_CLICKED)

  /**
   * Epoxy calls this with the four values last given to setData; the string ids must stay stable
   * across rebuilds so diffing matches old and new models.
   */
  public override fun buildModels(
    cardState: CardState?,
    banksState: List<Bank>?,
    bannerUi: BannerUi,
    ticketInfo: TicketsInfo?
  ) {

    // A null card state drops only the barcode card; the spacing below is still added.
    if (cardState != null) {
      CardBarcodeModelViewModel_()
        .id("bardcode")
        .title(cardState.cardTitle)
        .description(cardState.cardDescription)
        .barcode(cardState.barcode)
        .cardNumber(cardState.cardNumber)
        .addTo(this)
    }

    SpacingModelViewModel_()
      .id("spacing_4")
      .setSpacingRes(R.dimen.card_barcode_items_spacing)
      .addTo(this)

    // Loading wins over any banner already present; after loading, a null banner shows nothing in
    // this slot.
    if (bannerUi.isLoading) {
      add(
        BannerKdPayShimmerModelViewModel_().apply {
          id("banner_kd_pay_shimmer")
        }
      )
    } else {
      val banner = bannerUi.banner
      if (banner != null) {
        add(
          BannerKdPayModelViewModel_().apply {
            // The id is built from the banner's id, so a different banner is treated as a new
            // model rather than an update.
            id("banner_${banner.id}")
            title(banner.title)
            text(banner.text)
            footer(banner.footer)
            bannerClickListener { _ ->
              eventsRelay.accept(BANNER_WALLET_CLICKED to Unit)
            }
            backgroundImage(banner.imageBanner?.background)
            rightImage(banner.imageBanner?.rightImage)
            style(banner.style)
            // True only when both bannerLink and its linkType are non-null; the click listener is
            // attached either way.
            actionIsExist(banner.bannerLink?.linkType != null)
          }
        )
      }
    }

    SpacingModelViewModel_()
      .id("spacing_5")
      .setSpacingRes(R.dimen.card_barcode_items_spacing)
      .addTo(this)

    // A null ticketInfo or a null list hides both the header and the carousel, while an empty list
    // still shows them.
    if (ticketInfo?.listTickets != null) {
      add(
        CouponHeaderModelViewModel_().apply {
          id("couponBanner")
          visibleTicketsShowAll(ticketInfo.isShowAllVisible)
          onShowAllListener { _ ->
            eventsRelay.accept(SHOW_ALL_CLICKED to Unit)
          }
        }
      )

      add(
        CarouselModel_().apply {
          id("models_carousel")
          // The qualified this points at the controller, since inside apply the receiver is the
          // carousel model.
          padding(this@CardBarcodeEpoxyController.carouselPadding)
          // Example: an empty list yields the single play-games card; three tickets yield three
          // ticket cards.
          models(
            if (ticketInfo.listTickets.isEmpty()) this@CardBarcodeEpoxyController.createPlayGameTicket() else this@CardBarcodeEpoxyController.createContent(
              ticketInfo.listTickets)
          )
        }
      )
    }
  }

  /**
   * Its main click emits PLAY_GAMES_CLICKED and the extra showcase button emits SHOWCASE_CLICKED,
   * both with a Unit payload.
   */
  private fun createPlayGameTicket(): List<TicketModelViewModel_> {
    val model = TicketModelViewModel_()
    model.id("play_games")
    model.titleRes(R.string.coupon_play_games_title)
    model.imageRes(R.drawable.ic_coupon_game_only)
    model.buttonTitleRes(R.string.coupon_play_game)
    model.buttonEnabled(true)
    model.additionalButton(
      R.string.coupon_button_showcase to View.OnClickListener { _ ->
        eventsRelay.accept(CardBarcodeEpoxyController.SHOWCASE_CLICKED to Unit)
      })
    model.clickListener { _ ->
      eventsRelay.accept(CardBarcodeEpoxyController.PLAY_GAMES_CLICKED to Unit)
    }
    return listOf(model)
  }

  private fun createContent(
    listTickets: List<TicketModel>
  ): List<TicketModelViewModel_> {
    return listTickets.map {
      // Example: status 6 (used) or 5 (expired) disables the button; any other status, including
      // unknown ones, leaves it enabled.
      val buttonEnabled = when (it.StatusType) {
        COUPON_STATUS_USED,
        COUPON_STATUS_EXPIRED -> false
        else -> true
      }
      // Example: 6 gives the coupon_used title with no image, 5 gives no title with the
      // ic_coupon_expires image, and anything else gives coupon_activate.
      val (buttonTitleRes, buttonImageRes) = when (it.StatusType) {
        COUPON_STATUS_USED -> R.string.coupon_used to null
        COUPON_STATUS_EXPIRED -> null to R.drawable.ic_coupon_expires
        else -> R.string.coupon_activate to null
      }

      TicketModelViewModel_().apply {
        // Ticket ids should differ within one list, since they become the carousel's model ids.
        id(it.Id)
        title(it.Name)
        url(it.LogoUrl)
        date(it.ActualEnd)
        status(it.StatusType)
        buttonTitleRes(buttonTitleRes)
        buttonImageRes(buttonImageRes)
        buttonEnabled(buttonEnabled)

        // The ticket itself is the payload, so onTicketClicked subscribers receive the full
        // TicketModel.
        clickListener { view ->
          eventsRelay.accept(TICKET_CLICKED to it)
        }
      }
    }
  }

  companion object {
    private const val SHOWCASE_CLICKED = 1
    private const val PLAY_GAMES_CLICKED = 2
    /**
     * Unlike the other keys, this one can be read from outside the class.
     */
    const val TICKET_CLICKED = 3
    private const val SHOW_ALL_CLICKED = 4
    private const val BANNER_WALLET_CLICKED = 5

    /**
     * These are compared against TicketModel.StatusType; their values overlap the click keys
     * above, but the two sets never meet.
     */
    private const val COUPON_STATUS_EXPIRED = 5
    private const val COUPON_STATUS_USED = 6
  }
}
