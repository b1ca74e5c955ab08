/*
 * Turns a ListState into the card screen's Epoxy model list and reports taps back through one
 * relay. Each time data is set on this TypedEpoxyController, buildModels adds blocks in a fixed
 * order: stories, card, services carousel, wallet block, Yanta block or spacer, then banners.
 * Every click or scroll listener it attaches pushes a pair of an int event id and a payload into
 * eventsRelay. The public on… and gotoWallet methods each expose the relay for one id, so a
 * presenter subscribes to them. The ids written in buildModels must match the ids read by those
 * methods.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list

import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardScreen.ListState
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardScreen.WalletListState
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardScreen.YantaState
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.CardLoadingViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.CardModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.CarouselWithScrollListenerModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.ListButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.ServiceButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.StoryPreviewModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.StoryPreviewShimmerModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.WalletLoadingModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.WalletRedirectModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaAllViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaPlaceholderModelViewModel_
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayModelViewModel_
import ru.ralvodex.friendsclub.ui.core.banner.BannerViewModel
import ru.ralvodex.friendsclub.ui.core.banner.BannersViewModel
import ru.ralvodex.friendsclub.ui.core.banner.BannersViewModel_
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_

/**
 * carouselPadding is shared by the stories carousel and both Yanta carousels, while
 * servicesCarouselPadding is used only by the services carousel. carouselWidth sets the width of
 * every Yanta placeholder and item.
 */
class CardEpoxyController(
    private val carouselPadding: Carousel.Padding,
    private val servicesCarouselPadding: Carousel.Padding,
    private val carouselWidth: Int
) : TypedEpoxyController<ListState>() {
    // Emits (event type, payload) pairs; the observables below filter them by event type
    val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Id 11 is pushed by each Yanta item's click with the item itself as payload. The cast to Item
     * is unchecked, so only those clicks may use 11.
     */
    @Suppress("UNCHECKED_CAST")
    fun onYantaNewsClicked(): Observable<YantaState.Content.Item> = eventsRelay.filterMapByIndex(11)
    /**
     * Id 9 comes from the Yanta header button.
     */
    fun onYantaClicked(): Observable<Unit> = eventsRelay.filterEvents(9)
    /**
     * Id 13 comes from the trailing all tile of the Yanta content carousel.
     */
    fun onYantaAllClicked(): Observable<Unit> = eventsRelay.filterEvents(13)
    /**
     * Id 14 comes from the Yanta content carousel's scroll listener.
     */
    fun onYantaScrollChanged(): Observable<Unit> = eventsRelay.filterEvents(14)

    /**
     * Id 12 carries the tapped story's id.
     */
    @Suppress("UNCHECKED_CAST")
    fun onStoryClicked(): Observable<Int> = eventsRelay.filterMapByIndex(12)


    /**
     * Id 10 carries a banner id. It is pushed both by the banners built in buildModels and by
     * onBannerSelected.
     */
    @Suppress("UNCHECKED_CAST")
    fun onBannerClicked(): Observable<Int> = eventsRelay.filterMapByIndex(10)

    /* Card */
    fun onCardClicked(): Observable<Unit> = eventsRelay.filterMapThrottle(3, 1000L).map { Unit }
    /**
     * Id 4 comes from the card's info button. As with the card tap (id 3), the helper gets 1000L
     * besides the id, and the Unit payload is mapped to Unit.
     */
    fun onCardInfoClicked(): Observable<Unit> = eventsRelay.filterMapThrottle(4, 1000L).map { Unit }
    /**
     * Id 8 is pushed with false by the second services button, the one with id calsalio_carousel.
     */
    fun onDallaBexClicked(): Observable<Boolean> = eventsRelay.filterMapByIndex(8)
    fun onOnlineStoreBannerClicked(): Observable<Unit> = eventsRelay.filterEvents(6)
    /**
     * Id 15 comes from the promotions services button.
     */
    fun onPersonalPromotionsClicked(): Observable<Unit> = eventsRelay.filterEvents(15)

    /**
     * Id 1 is pushed only by the KdPay banner shown for WalletListState.BannerUi.
     */
    fun onWalletBannerClick(): Observable<Unit> = eventsRelay.filterMapThrottle(1, 1000L).map { Unit }
    /**
     * Id 2 is shared by the Exists row and the Error redirect, so both reach the wallet through
     * this stream.
     */
    fun gotoWallet(): Observable<Unit> = eventsRelay.filterMapThrottle(2, 1000L).map { Unit }

    /**
     * With a null state, only three models are built: the services carousel, services_spacing and
     * banner_space. Epoxy matches models between builds by id, so each id below must stay unique
     * within one build.
     */
    override fun buildModels(listState: ListState?) {

        listState?.storiesPreviewUi?.let {
            val stories = it.storiesPreview

            // Shimmer placeholders appear only while loading with no stories yet. Five of them get
            // ids shimmer_story_0 to shimmer_story_4. If stories are already present during
            // loading, the real stories are shown instead.
            if (it.isLoading && stories.isEmpty()) {
                CarouselModel_()
                    .id("stories_carousel_shimmer")
                    .padding(carouselPadding)
                    .models((0 until 5).toList().map { i ->
                        StoryPreviewShimmerModelViewModel_()
                            .id("shimmer_story_$i")
                    })
                    .addTo(this)

            } else {
                // Each story model takes the story's id as its Epoxy id, so story ids must not
                // repeat.
                val storiesModels = stories.map { story ->
                    StoryPreviewModelViewModel_()
                        .id(story.id)
                        .text(story.text)
                        .textColor(story.color)
                        .isShownStory(story.isShown)
                        .backgroundUrl(story.backgroundUrl)
                        .clickStory(View.OnClickListener { eventsRelay.accept(12 to story.id) })
                }

                // When not loading and there are no stories, nothing is added, not even the spacer
                // below.
                if (storiesModels.isNotEmpty()) {
                    CarouselModel_()
                        .id("stories_carousel")
                        .padding(carouselPadding)
                        .models(storiesModels)
                        .addTo(this)

                    BlankSpaceModelViewModel_()
                        .id("stories_spacing")
                        .heightResId(2131165393)
                        .addTo(this)
                }
            }
        }

        // While cardLoading is true, a loader replaces the card even if cardState is set. When it
        // is false, or listState is null, the code falls through to cardState.
        if (listState?.cardLoading == true) {
            CardLoadingViewModel_()
                .id("card_loading")
                .addTo(this)
        } else {

            listState?.cardState?.let { state ->

                val clientStatus = state.clientStatus
                val isKdPremium = state.isKdPremium

                val isKdPremiumCard = isKdPremium

                val ripple = true
                val infoVisible = true
                val cardEnabled = state.cardEnabled

                // The frame resource for premium cards is chosen by cardEnabled and is only used
                // in the premium branch below.
                val kdPremiumFrame = if (cardEnabled) {
                    2131231527
                } else {
                    2131231530
                }

                CardModelViewModel_()
                    .id("card")
                    .balance(state.cardBalance)
                    .balanceHint(state.cardBonusesHint)
                    .cardNumber(state.cardNumber)
                    .run {
                        // Premium cards show the frame chosen above. Other cards need
                        // clientStatus, and requireNotNull throws IllegalArgumentException when it
                        // is null, which stops the build.
                        if (isKdPremiumCard) {
                            clientStatusCode(kdPremiumFrame)
                        } else {
                            clientStatus(requireNotNull(clientStatus) { "clientStatus cannot be null" })
                        }
                    }
                    .cardEnabled(cardEnabled)
                    .rippleInverted(ripple)
                    .cardInfoVisible(infoVisible)
                    .barcodeIconVisible(true)
                    .clientStatusPaddingLeft(2131165348)
                    .cardClickListener(View.OnClickListener { eventsRelay.accept(3 to Unit) })
                    .cardInfoButtonClickListener(View.OnClickListener { eventsRelay.accept(4 to Unit) })
                    .addTo(this)
            }
        }

        // The services carousel is added on every pass, even for a null state. listOfNotNull
        // receives two non-null models, so the carousel always holds both buttons, about two on
        // screen at once.
        CarouselModel_()
            .id("services_carousel")
            .padding(servicesCarouselPadding)
            .models(
                listOfNotNull(
                    ServiceButtonModelViewModel_()
                        .id("promotions_carousel")
                        .titleRes(2131952943)
                        .descriptionRes(2131952942)
                        .iconRes(2131231686)
                        .clickListener(View.OnClickListener { eventsRelay.accept(15 to Unit) }),
                    ServiceButtonModelViewModel_()
                        .id("calsalio_carousel")
                        .titleRes(2131953256)
                        .descriptionRes(2131953255)
                        .iconRes(2131231685)
                        .clickListener(View.OnClickListener { eventsRelay.accept(8 to false) })
                )
            )
            .numViewsToShowOnScreen(2.0f)
            .addTo(this)

        // The trailing .let {} makes the when an expression. The compiler therefore requires a
        // branch for every WalletListState case, and a new case without one fails to compile.
        listState?.walletState?.let { state ->

            when (state) {
                is WalletListState.Exists -> {
                    ListButtonModelViewModel_()
                        .id("wallet")
                        .iconRes(2131231740)
                        .titleText(state.title)
                        .descriptionText(state.balance)
                        .clickListener(View.OnClickListener { eventsRelay.accept(2 to Unit) })
                        .unreadSnack(state.unreadSnacks)
                        .topPadding(2131165387)
                        .bottomPadding(2131165350)
                        .addTo(this)
                }
                is WalletListState.Error -> {
                    WalletRedirectModelViewModel_()
                        .id("wallet_error")
                        .iconRes(2131231740)
                        .titleText(state.title)
                        .clickListener(View.OnClickListener { eventsRelay.accept(2 to Unit) })
                        .addTo(this)
                }
                WalletListState.Loading ->
                    WalletLoadingModelViewModel_()
                        .id("wallet_loading")
                        .addTo(this)

                is WalletListState.BannerUi -> {
                    // Epoxy ids come from the banner id: for example, id 7 gives banner_7 and
                    // banner_7_space_bottom. They stay apart from the banners carousel id further
                    // down.
                    val banner = state.banner

                    // actionIsExist is true only when both bannerLink and its linkType are
                    // non-null.
                    BannerKdPayModelViewModel_()
                        .id("banner_${banner.id}")
                        .title(banner.title)
                        .text(banner.text)
                        .footer(banner.footer)
                        .bannerClickListener(View.OnClickListener { eventsRelay.accept(1 to Unit) })
                        .backgroundImage(banner.imageBanner?.background)
                        .rightImage(banner.imageBanner?.rightImage)
                        .style(banner.style)
                        .actionIsExist(banner.bannerLink?.linkType != null)
                        .addTo(this)

                    BlankSpaceModelViewModel_()
                        .id("banner_${banner.id}_space_bottom")
                        .heightResId(2131165393)
                        .addTo(this)
                }
            }.let { }
        }

        BlankSpaceModelViewModel_()
            .id("services_spacing")
            .heightResId(2131165393)
            .addTo(this)

        val ynta = listState?.yantaState

        // A Yanta block, with its own top spacer and header, takes the place of banner_space.
        // Either way, one spacer using the same height resource comes before the banners.
        if (ynta != null) {
            BlankSpaceModelViewModel_()
                .id("yanta_space")
                .heightResId(2131165354)
                .addTo(this)

            YantaHeaderModelViewModel_()
                .id("ynta_header")
                .buttonText(ynta.buttonTitle)
                .buttonClickListener(View.OnClickListener { eventsRelay.accept(9 to Unit) })
                .addTo(this)

            when (ynta) {
                is YantaState.Loading -> {
                    // Two placeholders get Epoxy ids 0 and 1 and the same width as real items.
                    CarouselModel_()
                        .id("placeholder")
                        .padding(carouselPadding)
                        .models((0 until 2).toList().map { i ->
                            YantaPlaceholderModelViewModel_()
                                .id(i)
                                .width(carouselWidth)
                        })
                        .addTo(this)
                }
                is YantaState.Content -> {
                    // The all tile is appended after the items, so three items give four models.
                    // An empty items list still shows the tile.
                    CarouselWithScrollListenerModel_()
                        .id("models_carousel")
                        .padding(carouselPadding)
                        .models(ynta.items
                            .map { item ->
                                YantaModelViewModel_()
                                    .id(item.id)
                                    .sourceImg(item.sourceImg)
                                    .source(item.source)
                                    .time(item.time)
                                    .content(item.content)
                                    .width(carouselWidth)
                                    .clickListener(View.OnClickListener { eventsRelay.accept(11 to item) })
                            } + YantaAllViewModel_()
                            .id("yanta_button_all")
                            .content(ynta.buttonAllContent)
                            .clickListener(View.OnClickListener { eventsRelay.accept(13 to Unit) })
                        )
                        .scrollListener { eventsRelay.accept(14 to Unit) }
                        .addTo(this)
                }
            }
        } else {
            BlankSpaceModelViewModel_()
                .id("banner_space")
                .heightResId(2131165354)
                .addTo(this)
        }

        // Only content states are drawn, and requireContent is called after the isContent check. A
        // null item text becomes an empty string, and each click pushes 10 with the banner id.
        listState?.bannersState?.takeIf { it.isContent }?.let { state ->
            val models = state.requireContent()
            BannersViewModel_()
                .id("banners")
                .horizontalPaddingRes(2131165368)
                .itemSpacingRes(2131165387)
                .pagingIndicatorVisible(false)
                .model(BannersViewModel(ArrayList(models.map {
                    BannerViewModel(
                        id = it.id,
                        imageUrl = it.image,
                        text = it.text.orEmpty(),
                        textColor = it.textColor,
                        header = it.name,
                        onClickListener = { _ -> eventsRelay.accept(10 to it.id) }
                    )
                })))
                .addTo(this)
        }

    }

    companion object {
        // A banner's click as EpoxyValueCallback runs it: pushes the banner's id, like the
        // banner's own listener above.
        @JvmStatic
        fun onBannerSelected(controller: CardEpoxyController, banner: BannerModel, position: Int): Any =
            controller.eventsRelay.accept(10 to banner.id)
    }

}
