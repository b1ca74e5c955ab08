/*
 * Builds the card details list from one EpoxyListState. The card, the card action, the shared
 * account row and the games row are always present, while the shared-account-more row and the
 * bind-plastic-card row each appear with a divider only when their state is visible. Each row's
 * click pushes its action constant paired with Unit into eventsRelay. The public functions split
 * that relay into one Observable per constant, and the screen controller exposes those as its
 * intents. Because the relay is a PublishRelay, clicks made before anyone subscribes are lost.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.CardModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.IconTextRModelModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.ListButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.items.SpacingModelViewModel_

class CardDetailsEpoxyController : TypedEpoxyController<CardDetailsScreen.EpoxyListState>() {
    /**
     * Runs on each setData. Model ids must stay distinct within one build because Epoxy uses them
     * to match rows between builds.
     */
    override fun buildModels(data: CardDetailsScreen.EpoxyListState) {
        val margin = R.dimen.margin_layout
        val cardState = data.cardState
        val bindPlasticCardState = data.bindPlasticCardState
        val sharedAccountInfoState = data.sharedAccountInfoState
        val cardActions = data.cardActions

        add(CardModelViewModel_().apply {
            id("card")
            // fourthDigitCardNumbers holds cardState.cardEnabled. It chooses between the premium
            // and count drawables for both the status icon and the logo.
            val fourthDigitCardNumbers = cardState.cardEnabled
            cardEnabled(fourthDigitCardNumbers)
            val isKdPremium = cardState.isKdPremium
            // A null balance, bonuses hint or card number throws IllegalArgumentException, which
            // aborts the whole model build.
            val balance = cardState.cardBalance ?: throw IllegalArgumentException("balance cannot be null")
            balance(balance)
            val balanceHint = cardState.cardBonusesHint ?: throw IllegalArgumentException("balanceHint cannot be null")
            balanceHint(balanceHint)
            // Premium cards show a drawable status code, and other cards show the clientStatus
            // value instead.
            if (isKdPremium) {
                clientStatusCode(
                        when {
                            fourthDigitCardNumbers -> R.drawable.ic_kd_premium
                            else -> R.drawable.ic_kd_count
                        }
                )
            } else {
                clientStatus(cardState.clientStatus)
            }
            val cardNumber = cardState.cardNumber ?: throw IllegalArgumentException("cardNumber cannot be null")
            cardNumber(cardNumber)
            barcodeIconVisible(false)
            rippleInverted(false)
            cardInfoVisible(false)
            // Example: when isKdPremium is false the logo is ic_logo whatever cardEnabled is. When
            // it is true, enabled gives ic_kd_premium_rect and disabled gives ic_kd_count_rect.
            cardLogo(when {
                !isKdPremium -> R.drawable.ic_logo
                fourthDigitCardNumbers -> R.drawable.ic_kd_premium_rect
                else -> R.drawable.ic_kd_count_rect
            })
            clientStatusPaddingLeft(margin)
            cardClickListener(View.OnClickListener { eventsRelay.accept(ACTION_CARD to Unit) })
        })

        add(SpacingModelViewModel_().apply {
            id("spacing_1")
            setSpacingRes(margin)
        })

        add(ListButtonModelViewModel_().apply {
            id("card_action")
            // When the action is active the row shows the close-tags icon, otherwise the pencil
            // icon.
            iconRes(
                    if(cardActions.isActive) R.drawable.ic_close_tags
                    else R.drawable.ic_pencil
            )
            titleText(cardActions.title)
            descriptionText(cardActions.status)
            clickListener(View.OnClickListener { eventsRelay.accept(ACTION_CARD_ACTION to Unit) })
            leftPadding(margin)
            rightPadding(margin)
            topPadding(R.dimen._14avx)
            bottomPadding(R.dimen._10avx)
        })

        add(SpacingModelViewModel_().apply {
            id("spacing_2")
            setSpacingRes(R.dimen._16avx)
        })

        // This row is added on every build. Only the more row below depends on
        // sharedAccountInfoState.isVisible.
        add(IconTextRModelModel_().apply {
            id("shared account")
            title(data.sharedAccountTitle)
            icon(R.drawable.ic_card_plus)
            clickListener(View.OnClickListener { eventsRelay.accept(ACTION_SHARED_ACCOUNT to Unit) })
        })

        if (sharedAccountInfoState.isVisible) {
            add(Divider1Model_().apply {
                id("divider_1")
            })

            add(IconTextRModelModel_().apply {
                id("shared account_more")
                title(sharedAccountInfoState.title)
                icon(R.drawable.ic_card_arrow_right)
                clickListener(View.OnClickListener { eventsRelay.accept(ACTION_SHARED_ACCOUNT_MORE to Unit) })
            })
        }

        add(Divider1Model_().apply {
            id("divider_2")
        })

        add(IconTextRModelModel_().apply {
            id("games")
            title(data.gamesTitle)
            icon(R.drawable.ic_game)
            clickListener(View.OnClickListener { eventsRelay.accept(ACTION_GOTO_GAMES to Unit) })
        })

        // The divider is added only together with the attach row, so a hidden row leaves no
        // trailing divider after games.
        if (bindPlasticCardState.isVisible) {
            add(Divider1Model_().apply {
                id("divider_3")
            })

            add(IconTextRModelModel_().apply {
                id("bindPlasticCard")
                icon(R.drawable.ic_nfc)
                title(bindPlasticCardState.title)
                clickListener(View.OnClickListener { eventsRelay.accept(ACTION_ATTACH_CARD to Unit) })
            })
        }
    }

    /**
     * Every click emits a Pair of an action constant and Unit. The relay has no replay and never
     * terminates.
     */
    val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * The constants must stay distinct because they are the only thing that tells the relay's
     * events apart. ACTION_ATTACH_CARD is 0.
     */
    companion object {
        private const val ACTION_SHARED_ACCOUNT = 1
        private const val ACTION_SHARED_ACCOUNT_MORE = 2
        private const val ACTION_GOTO_GAMES = 3
        private const val ACTION_CARD = 4
        private const val ACTION_ATTACH_CARD = 0
        private const val ACTION_CARD_ACTION = 5
    }

    /**
     * Each function passes the relay and one constant to filterMapByIndex, which yields the Unit
     * stream for that action.
     */
    fun onSharedAccount(): Observable<Unit> = eventsRelay.filterMapByIndex(ACTION_SHARED_ACCOUNT)
    fun onSharedAccountMore(): Observable<Unit> = eventsRelay.filterMapByIndex(ACTION_SHARED_ACCOUNT_MORE)
    fun gotoGames(): Observable<Unit> = eventsRelay.filterMapByIndex(ACTION_GOTO_GAMES)
    fun onCardClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(ACTION_CARD)
    fun attachCardIntent(): Observable<Unit> = eventsRelay.filterMapByIndex(ACTION_ATTACH_CARD)
    fun onCardActionClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(ACTION_CARD_ACTION)
}
