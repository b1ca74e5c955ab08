/*
 * Screen action that wraps an LceState over a list of BannerModel, so handlers need no casts to
 * read the banners.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel

data class UpdateBannersState(val state: LceState<List<BannerModel>>) : ScreenAction()
