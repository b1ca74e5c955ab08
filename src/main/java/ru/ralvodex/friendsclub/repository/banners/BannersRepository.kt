package ru.ralvodex.friendsclub.repository.banners

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel

/**
 * Banners come from the server into the database; screens read them from there.
 */
interface BannersRepository {
    /**
     * Loads the banners of the given source and replaces the stored ones of that source.
     */
    fun fetchBanners(bannerType: String): Completable

    /**
     * Reads the stored banners of the given source.
     */
    fun getBanners(bannerType: String): Single<List<BannerModel>>
}
