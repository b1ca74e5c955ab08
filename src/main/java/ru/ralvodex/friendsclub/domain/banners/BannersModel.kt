package ru.ralvodex.friendsclub.domain.banners

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel

/**
 * DomainBannersModule binds it to BannersModelImpl as a singleton.
 */
interface BannersModel {
    fun observeBanners(): Observable<LceStateGeneric<List<BannerModel>, Throwable>>
}
