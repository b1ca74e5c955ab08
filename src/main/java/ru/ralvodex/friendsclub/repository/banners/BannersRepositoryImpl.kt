package ru.ralvodex.friendsclub.repository.banners

import db.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.banners.BannersResponseNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel

/**
 * Banners of the "main" source are shown on the main screen; every other source is stored as not
 * shown there.
 */
class BannersRepositoryImpl @Inject constructor(
    val database: AppDatabase,
    val middlewareServer: MiddlewareServer,
    val appSchedulers: AppSchedulers
) : BannersRepository {

    /**
     * Stored banners of the source that the server no longer sends are removed; the others keep
     * how often they were shown, and whether they were closed.
     */
    override fun fetchBanners(bannerType: String): Completable =
        middlewareServer.fetchBanners(bannerType)
            .doOnSuccess { response -> saveBanners(bannerType == "main", response) }
            .ignoreElement()
            .subscribeOn(appSchedulers.ioScheduler)

    override fun getBanners(bannerType: String): Single<List<BannerModel>> =
        Single.fromCallable { database.banners.fetch(bannerType == "main") }
            .map { banners -> banners.map { it.toBannerModel() } }
            .subscribeOn(appSchedulers.ioScheduler)

    private fun saveBanners(displayOnMain: Boolean, response: BannersResponseNM) {
        with(database.banners) {
            setAllNonExistant(displayOnMain)
            response.banners?.forEach {
                add(
                    try {
                        it.toBannerDB(fetchOne(it.Id ?: 0), displayOnMain)
                    } catch (err: Throwable) {
                        // no stored row for this banner yet
                        it.toBannerDB(null, displayOnMain)
                    }
                )
            }
            removeNonExistant(displayOnMain)
        }
    }
}
