/*
 * Builds the wallet QR-code screen as an Epoxy list from three separate pieces of state, and turns
 * user clicks into typed Rx streams. Each build lays out, top to bottom, the QR card, the
 * default-bank block, two fixed spacers, and the coupon header with its ticket carousel. A null
 * input drops the sections that depend on it. Every click listener pushes an integer tag with a
 * payload into one shared relay, and each public on...Clicked method passes its own tag to
 * filterMapByIndex to get its event stream. Callers must subscribe before the clicks they care
 * about, because a PublishRelay keeps no history.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.list

import android.view.View

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.Typed3EpoxyController
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BoundBankIconState
import ru.ralvodex.friendsclub.ui.core.items.BoundBankModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SpacingModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.TitleModelViewModel_
import ru.ralvodex.friendsclub.ui.core.qrcode.model.CardQrcode4x4ModelViewModel_
import ru.ralvodex.friendsclub.ui.core.qrcode.model.CardQrcodeModelViewModel_
import ru.ralvodex.friendsclub.ui.core.tickets.model.CouponHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.core.tickets.model.TicketModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeScreen.CardState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeScreen.ScreenState.Normal
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeScreen.TicketsInfo

/**
 * carouselPadding is applied only to the ticket carousel. The three type parameters match, in
 * order, the three arguments Epoxy hands to buildModels after setData.
 */
class QrCodeEpoxyController(
    private val carouselPadding: Carousel.Padding
) : Typed3EpoxyController<CardState, List<Bank>, TicketsInfo>() {

    /**
     * Shared click bus. Each element pairs a tag from 1 to 6 with a payload. The payload is Unit
     * for every tag except 5, which carries the clicked TicketModel.
     */
    val eventsRelay = PublishRelay.create<Pair<Int, Any?>>()

    /**
     * Any argument may be null. The order of the add calls is the on-screen order. Epoxy diffs
     * rows by id, so bank.id must not collide with the fixed string ids in the companion object.
     */
    public override fun buildModels(cardState: CardState?, banksState: List<Bank>?, ticketInfo: TicketsInfo?) {
        if (cardState != null) {
            val codeType = cardState.codeType
            val screenState = cardState.screenState
            val qr4x4Enabled = cardState.qr4x4Enabled
            // Exactly one QR card is added. The plain card is used when the 4x4 flag is off, and
            // the 4x4 card, which also shows a title and description, when it is on. Both take
            // their banner and button text from the screen state and send tag 2 on click.
            if (!qr4x4Enabled) {
                add(
                    CardQrcodeModelViewModel_()
                        .id(ITEM_QR_CODE)
                        .codeType(codeType)
                        .invalidQr(screenState is Normal)
                        .invalidBannerText(screenState.getText())
                        .buttonText(screenState.getButtonText())
                        .clickListener { view ->
                            eventsRelay.accept(2 to Unit)
                        }
                )
            } else if (qr4x4Enabled) {
                add(
                    CardQrcode4x4ModelViewModel_()
                        .id(ITEM_QR_CODE_4X4)
                        .codeType(codeType)
                        .qrTitle(cardState.cardTitle)
                        .qrDescription(cardState.cardDescription)
                        .validQr(screenState.enabled)
                        .invalidBannerText(screenState.getText())
                        .buttonText(screenState.getButtonText())
                        .clickListener { view ->
                            eventsRelay.accept(2 to Unit)
                        }
                )
            }
        }
        if (banksState != null) {
            // find takes the first bank marked default. An empty list, or a list with no default
            // bank, yields null and skips the whole block.
            val bank = banksState.find { it.isDefault }
            // The block also needs a card state with a code type. After this check cardState is
            // smart-cast to non-null, which is why accountTitle can be read below without a safe
            // call.
            if (bank != null && cardState?.codeType != null) {
                add(
                    SpacingModelViewModel_()
                        .id(ITEM_SPACING1)
                        .setSpacingRes(R.dimen.spacing_tiny)
                )
                add(
                    TitleModelViewModel_()
                        .id(ITEM_TITLE)
                        .title(cardState.accountTitle)
                )
                add(
                    SpacingModelViewModel_()
                        .id(ITEM_SPACING2)
                        .setSpacingRes(R.dimen.spacing_medium)
                )
                // The row id is the bank's own id rather than a constant. The unbound icon shows
                // when the bank is not linked, and a click sends tag 1.
                add(
                    BoundBankModelViewModel_()
                        .id(bank.id)
                        .icon(bank.imageLink)
                        .name(bank.name)
                        .iconUnboundVisible(!bank.isLinked)
                        .selected(BoundBankIconState.CHEVRON_NOT_SELECTED)
                        .clickListener { view ->
                            eventsRelay.accept(1 to Unit)
                        }
                )
                add(
                    SpacingModelViewModel_()
                        .id(ITEM_SPACING3)
                        .setSpacingRes(R.dimen.spacing_small)
                )
            }
        }
        // These two spacers are added on every build whatever the inputs, so a build with all
        // three arguments null still yields two spacer rows.
        add(
            SpacingModelViewModel_()
                .id(ITEM_SPACING4)
                .setSpacingRes(R.dimen.spacing_small)
        )
        add(
            SpacingModelViewModel_()
                .id(ITEM_SPACING5)
                .setSpacingRes(R.dimen.spacing_small)
        )
        // The header and the carousel appear together, and only when ticket info is present.
        // Tapping Show all sends tag 6.
        if (ticketInfo != null) {
            val listTickets = ticketInfo.listTickets
            add(
                CouponHeaderModelViewModel_()
                    .id(ITEM_BANNER)
                    .visibleTicketsShowAll(ticketInfo.isShowAllVisible)
                    .onShowAllListener { view ->
                        eventsRelay.accept(6 to Unit)
                    }
            )
            // An empty ticket list is replaced by the single play-game card, so the carousel never
            // has zero models while ticket info exists.
            add(
                CarouselModel_()
                    .id(ITEM_MODELS_CAROUSEL)
                    .padding(carouselPadding)
                    .models(if (listTickets.isEmpty()) createPlayGameTicket() else createContent(listTickets))
            )
        }
    }

    /**
     * Maps each ticket to one carousel card keyed by the ticket's Id. A click sends tag 5 with
     * that ticket as the payload.
     */
    private fun createContent(listTickets: List<TicketModel>): List<TicketModelViewModel_> {
        return listTickets.map { ticketModel ->
            // Tickets with status 5 or 6 can't be activated
            val buttonEnabled = !(ticketModel.StatusType in intArrayOf(6, 5))
            // Worked cases. Status 5 gives no button title, the invalid-coupon image and a
            // disabled button. Status 6 gives the already-in-use title, no image and a disabled
            // button. Any other status, for example 1, gives the activate title, no image and an
            // enabled button.
            val (buttonTitleRes, buttonImageRes) = when (ticketModel.StatusType) {
                5 -> null to R.drawable.ic_section_coupons_invalid
                6 -> R.string.wallet_coupon_ticket_buttons_already_in_use to null
                else -> R.string.wallet_coupon_ticket_buttons_activate to null
            }
            TicketModelViewModel_()
                .id(ticketModel.Id)
                .title(ticketModel.Name)
                .url(ticketModel.LogoUrl)
                .date(ticketModel.ActualEnd)
                .status(ticketModel.StatusType)
                .buttonTitleRes(buttonTitleRes)
                .buttonImageRes(buttonImageRes)
                .buttonEnabled(buttonEnabled)
                .clickListener { view ->
                    eventsRelay.accept(5 to ticketModel)
                }
        }
    }

    /**
     * This is the placeholder card used when the ticket list is empty. Its main click sends tag 4
     * and its extra button sends tag 3, both with a Unit payload.
     */
    private fun createPlayGameTicket(): List<TicketModelViewModel_> {
        return listOf(
            TicketModelViewModel_()
                .id(ITEM_PLAY_GAME)
                .titleRes(R.string.part_ticket)
                .imageRes(R.drawable.test_pass)
                .buttonTitleRes(R.string.wallet_coupon_ticket_private_club_button_text)
                .buttonEnabled(true)
                .additionalButton(R.string.wallet_coupon_ticket_private_club_button_additional_text to View.OnClickListener { view ->
                    eventsRelay.accept(3 to Unit)
                })
                .clickListener { view ->
                    eventsRelay.accept(4 to Unit)
                }
        )
    }

    // QrCode
    fun onInvalidQrClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(2)

    // Bank
    fun onBankClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(1)

    // Button "All"
    fun onShowAllClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(6)

    // Button "Play game"
    fun onPlayClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(4)

    // Button "Showcase"
    fun onShowcaseClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(3)

    // Ticket
    fun onTicketClicked(): Observable<TicketModel> = eventsRelay.filterMapByIndex(5)

    /**
     * Fixed ids for rows that appear at most once per build. The two QR ids differ, so flipping
     * the 4x4 flag makes Epoxy remove one model and insert the other rather than rebind the same
     * row.
     */
    private companion object {
        const val ITEM_TITLE = "title"
        const val ITEM_SPACING1 = "spacing_1"
        const val ITEM_SPACING2 = "spacing_2"
        const val ITEM_SPACING3 = "spacing_3"
        const val ITEM_SPACING4 = "spacing_4"
        const val ITEM_SPACING5 = "spacing_5"
        const val ITEM_BANNER = "couponBanner"
        const val ITEM_MODELS_CAROUSEL = "models_carousel"
        const val ITEM_PLAY_GAME = "play_games"
        const val ITEM_QR_CODE = "qrcode"
        const val ITEM_QR_CODE_4X4 = "qrcode_4x4"
    }
}
