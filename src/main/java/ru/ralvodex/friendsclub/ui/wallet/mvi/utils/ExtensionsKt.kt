/*
 * Helpers for wallet screens. One adds banner models to any TypedEpoxyController, either grouped
 * in a single carousel or stacked one per row with spacers. The other turns an UpReadState into a
 * visible DialogState by choosing a backdrop type and loading the title, description and button
 * texts from a DynamicResourceReader. Neither keeps any state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.utils

import android.content.res.Resources
import android.text.SpannableStringBuilder
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.core.banner.BannerKdPayModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.BackdropType
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState

/**
 * Must be called from inside buildModels, because the models are added straight to this
 * controller. Banner ids must be unique across the controller, since each model id is built from
 * banner.id.
 */
fun TypedEpoxyController<*>.addWalletBanners(
    walletBannersModel: WalletBanners,
    resources: Resources,
    horizontalPadding: Int?,
    bannerClickListener: (Banner) -> Unit
) {
    // The layout depends only on positionType; the two branches set up the same banner model but
    // place it differently.
    when (walletBannersModel.positionType) {
        PositionType.SLIDER -> {
            val bannerModels = mutableListOf<EpoxyModel<*>>()
            // If banners is null, the list stays empty, but the carousel below is still added with
            // no models.
            walletBannersModel.banners?.forEach { banner ->
                val bannerKdPayModel = BannerKdPayModelViewModel_()
                    .id("banner_${banner.id}")
                    .title(banner.title)
                    .text(banner.text)
                    .footer(banner.footer)
                    .bannerClickListener { bannerClickListener(banner) }
                    .backgroundImage(banner.imageBanner?.background)
                    .rightImage(banner.imageBanner?.rightImage)
                    .style(banner.style)
                    .actionIsExist(banner.bannerLink?.linkType != null)
                bannerModels.add(bannerKdPayModel)
            }
            // The whole slider is one carousel row using content_sides_margin and space_medium
            // padding. horizontalPadding is not applied in this branch.
            CarouselModel_()
                .id("carousel")
                .models(bannerModels)
                .padding(
                    Carousel.Padding(
                        resources.getDimensionPixelSize(R.dimen.content_sides_margin),
                        resources.getDimensionPixelSize(R.dimen.space_medium)
                    )
                )
                .addTo(this)
        }
        // Each banner becomes its own row with horizontalPadding applied. If banners is null,
        // nothing is added.
        PositionType.LIST -> {
            walletBannersModel.banners?.forEach { banner ->
                BannerKdPayModelViewModel_()
                    .id("banner_${banner.id}")
                    .title(banner.title)
                    .text(banner.text)
                    .footer(banner.footer)
                    .bannerClickListener { bannerClickListener(banner) }
                    .backgroundImage(banner.imageBanner?.background)
                    .rightImage(banner.imageBanner?.rightImage)
                    .style(banner.style)
                    .actionIsExist(banner.bannerLink?.linkType != null)
                    .horizontalPadding(horizontalPadding)
                    .addTo(this)
                // A space_medium spacer follows every banner, including the last one. Its id
                // "space_banner_<id>" keeps it separate from the banner's own id.
                BlankSpaceModelViewModel_()
                    .id("space_banner_${banner.id}")
                    .heightResId(R.dimen.space_medium)
                    .addTo(this)
            }
        }
    }
}

/**
 * Always returns a visible dialog for the state. Texts are read fresh on each call, so the caller
 * owns the returned object.
 */
fun UpReadState.toDialogState(dynamicResourceReader: DynamicResourceReader): DialogState {
    // One backdrop per state; for example, Error gives INVALID and None gives NONE.
    val type = when (this) {
        UpReadState.InProgress -> BackdropType.PROCESSING
        UpReadState.Success -> BackdropType.SUCCESS
        UpReadState.Error -> BackdropType.INVALID
        UpReadState.NotExists -> BackdropType.NOT_EXISTS
        UpReadState.None -> BackdropType.NONE
    }
    // The when must be exhaustive, so a new UpReadState value needs a branch both here and in the
    // backdrop mapping above.
    val (title, description, buttonTitle) = when (this) {
        // Only this state has no button: buttonTitle is null. For example, InProgress gives a
        // PROCESSING backdrop with the time title, the time description and no button.
        UpReadState.InProgress -> Triple(
            dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_TIME_TITLE),
            dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_TIME_DESCRIPTION),
            null
        )
        UpReadState.Success -> {
            val descriptionBuilder = SpannableStringBuilder()
            // INFO and INFO1 are joined with no separator between them, and so are INFO2 and
            // WARNING. Only the "\n\n" splits the text into two paragraphs.
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_INFO))
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_INFO1))
            descriptionBuilder.append("\n\n")
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_INFO2))
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_WARNING))
            Triple(
                dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_TITLE),
                descriptionBuilder,
                dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_BUTTON)
            )
        }
        UpReadState.Error -> Triple(
            dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_ERROR_TITLE),
            dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_ERROR_DESCRIPTION),
            dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_ERROR_BUTTON)
        )
        UpReadState.NotExists -> {
            // Three fill-info texts, separated by blank lines.
            val descriptionBuilder = SpannableStringBuilder()
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_FILL_INFO1))
            descriptionBuilder.append("\n\n")
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_FILL_INFO2))
            descriptionBuilder.append("\n\n")
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_FILL_INFO3))
            Triple(
                dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_FILL_TITLE),
                descriptionBuilder,
                dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_FILL_BUTTON)
            )
        }
        UpReadState.None -> {
            // None asks the user to link a bank and reuses the same three-paragraph layout with
            // the bank-link texts.
            val descriptionBuilder = SpannableStringBuilder()
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_ASK_INFO1))
            descriptionBuilder.append("\n\n")
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_ASK_INFO2))
            descriptionBuilder.append("\n\n")
            descriptionBuilder.append(dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_ASK_INFO3))
            Triple(
                dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_ASK_TITLE),
                descriptionBuilder,
                dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_ASK_BUTTON)
            )
        }
    }
    // Fields not passed here, such as showKdPayOption and isButtonPositive, take the defaults
    // declared in DialogState.
    return DialogState(
        isVisible = true,
        title = title,
        description = description,
        buttonTitle = buttonTitle,
        upReadState = this,
        backdropType = type
    )
}
