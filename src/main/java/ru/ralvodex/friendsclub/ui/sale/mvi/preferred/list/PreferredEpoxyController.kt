/*
 * Turns a SaleListEpoxy snapshot into the Epoxy models of the preferred-sales list. buildModels
 * keeps the sales flagged isSale, adds a header when any remain, hands banners to createBanner,
 * shows an empty-state model when none remain, then adds one sale item per entry that carries a
 * sale. createBanner picks shimmer placeholders, a vertical banner list or a horizontal carousel
 * from the banner data. Every click is pushed into the shared eventsRelay as a code-payload pair,
 * and requireResources is read only for carousel padding.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list

import android.content.res.Resources
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.carousel
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayModelViewModel_
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayShimmerModelViewModel_
import ru.ralvodex.friendsclub.ui.core.banner.bannerKdPayModelView
import ru.ralvodex.friendsclub.ui.core.items.blankSpaceModelView
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import android.view.View
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItemModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model.SalesEmptyModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model.PreferredHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.utils.saleTypeIconRes

/**
 * Events sent to [eventsRelay]: 1 - sale clicked, 2 - favourite button clicked,
 * 4 - banner clicked (with the banner id).
 */
class PreferredEpoxyController(
    val eventsRelay: PublishRelay<Pair<Int, Any>>,
    private val requireResources: Resources,
) : TypedEpoxyController<SaleListEpoxy>() {

    /**
     * Emits banner models for the three states of walletBanners; addSpaceToBeginning matters only
     * in LIST mode, where it puts a default_margin gap above the first banner. Example: with null
     * data, three shimmer models with ids 0_banner_kdpay_shimmer to 2_banner_kdpay_shimmer are
     * shown.
     */
    private fun createBanner(walletBanners: WalletBanners?, addSpaceToBeginning: Boolean) {
        when (walletBanners) {
            // No banner data yet: show shimmer placeholders
            null -> {
                carousel {
                    // Same id as the SLIDER carousel, so Epoxy treats the shimmer carousel and the
                    // later real carousel as one item across builds.
                    id("carousel")
                    models(List(3) { index ->
                        BannerKdPayShimmerModelViewModel_()
                            .id("${index}_banner_kdpay_shimmer")
                    })
                    // The two-argument Padding puts default_margin on all sides and
                    // banner_space_height between items.
                    padding(
                        Carousel.Padding(
                            this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.default_margin),
                            this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.banner_space_height)
                        )
                    )
                }
            }
            else -> {
                val banners = walletBanners.banners
                // An empty list stops here with no models, but a null list is not caught: LIST
                // then adds nothing, and SLIDER adds a carousel with no items.
                if (banners?.isEmpty() == true) return
                when (walletBanners.positionType) {
                    PositionType.LIST -> {
                        // The caller passes true when no header was added above, so the first
                        // banner still gets a top gap.
                        if (addSpaceToBeginning) {
                            blankSpaceModelView {
                                id("space_banner")
                                heightResId(R.dimen.default_margin)
                            }
                        }
                        // Each banner becomes a banner model plus a trailing spacer, and both ids
                        // are built from banner.id, so banner ids must be unique within the list.
                        walletBanners.banners?.forEach { banner ->
                            bannerKdPayModelView {
                                id("banner_${banner.id}")
                                title(banner.title)
                                text(banner.text)
                                footer(banner.footer)
                                // The click reports only the banner id, with code 4, not the
                                // banner object.
                                bannerClickListener { _ ->
                                    eventsRelay.accept(4 to banner.id)
                                }
                                backgroundImage(banner.imageBanner?.background)
                                rightImage(banner.imageBanner?.rightImage)
                                style(banner.style)
                                // The action is flagged as present whenever the banner link has
                                // any link type.
                                actionIsExist(banner.bannerLink?.linkType != null)
                            }
                            blankSpaceModelView {
                                id("space_banner_${banner.id}")
                                heightResId(R.dimen.banner_space_height)
                            }
                        }
                    }
                    PositionType.SLIDER -> {
                        carousel {
                            id("carousel")
                            models(
                                walletBanners.banners?.map { banner ->
                                    BannerKdPayModelViewModel_()
                                        .id("banner_slider_${banner.id}")
                                        .title(banner.title)
                                        .text(banner.text)
                                        .footer(banner.footer)
                                        .bannerClickListener { _ ->
                                            this@PreferredEpoxyController.eventsRelay.accept(4 to banner.id)
                                        }
                                        .backgroundImage(banner.imageBanner?.background)
                                        .rightImage(banner.imageBanner?.rightImage)
                                        .style(banner.style)
                                        .actionIsExist(banner.bannerLink?.linkType != null)
                                }.orEmpty()
                            )
                            // The five-argument Padding puts default_margin on the left, top and
                            // right, and banner_space_height at the bottom and between slides.
                            padding(
                                Carousel.Padding(
                                    this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.default_margin),
                                    this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.default_margin),
                                    this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.default_margin),
                                    this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.banner_space_height),
                                    this@PreferredEpoxyController.requireResources.getDimensionPixelSize(R.dimen.banner_space_height)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun buildModels(data: SaleListEpoxy) {
        // A null sales list skips everything below, so no banners and no empty state appear;
        // otherwise only entries with isSale set are kept.
        data.sales?.filter { it.isSale }?.let { preferredSales ->
            if (preferredSales.isNotEmpty()) {
                add(PreferredHeaderModelViewModel_().apply {
                    id("header")
                })
            }

            // Passing isEmpty() means the leading banner gap appears exactly when the header was
            // skipped. Example: zero preferred sales give no header, a space before the list
            // banners, then the empty-state model.
            createBanner(data.walletBanners, preferredSales.isEmpty())

            if (preferredSales.isEmpty()) {
                add(SalesEmptyModelViewModel_().apply {
                    id("sales_empty")
                    image(R.drawable.ic_sales_preferred_empty)
                    titleText(R.string.preferred_empty_title)
                    descriptionText(R.string.preferred_empty_description)
                })
            }

            preferredSales.forEach {
                // Entries whose sale is null are dropped silently.
                it.sale?.let { sale ->
                    SaleItemModel_().apply {
                        // Ids come from sale.id, so two entries with the same sale id would
                        // collide.
                        id("favourite_${sale.id}")
                        // setModel receives the whole list entry. The item click sends the inner
                        // sale with code 1, while the favourite click forwards whatever Sale the
                        // item model passes back, with code 2.
                        setModel(it)
                        itemClickListener(View.OnClickListener { _ ->
                            eventsRelay.accept(1 to sale)
                        })

                        imageUrl(sale.imgUrl)
                        isFavorite(sale.isFavourite)
                        date(sale.date)
                        title(sale.title)
                        description(sale.description)

                        // With no sale type, promoIcon is left at the item model's own default.
                        sale.type?.let {
                            promoIcon(it.saleTypeIconRes())
                        }

                        isPreferred(it.isPreferred)

                        favClickListener { clickedSale: Sale ->
                            eventsRelay.accept(2 to clickedSale)
                        }

                        // The favourite control is shown only when data.isLoggedIn is true.
                        favoriteVisible(data.isLoggedIn)
                    }.also(::add)
                }
            }
        }
    }
}
