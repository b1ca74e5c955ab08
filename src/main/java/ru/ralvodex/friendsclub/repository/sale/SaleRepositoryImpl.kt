package ru.ralvodex.friendsclub.repository.sale

import db.AppDatabase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Calendar
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.repository.datamappers.sale.findBackdropElement
import ru.ralvodex.friendsclub.repository.datamappers.sale.findBackdropValue
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toBanner

class SaleRepositoryImpl @Inject constructor(
    val api: MiddlewareServer,
    val kdPayServer: KdPayServer,
    val cardPersistence: CardPersistence,
    val sessionPersistence: SessionPersistence,
    val database: AppDatabase,
    val personalPromotionsPersistence: PersonalPromotionsPersistence,
    val schedulers: AppSchedulers
) : SaleRepository {

    /**
     * Builds a PersonalPromotion from cached rows only. Single.zip emits after both queries
     * succeed and fails if either fails.
     */
    private fun zipWalletAndBackdrops(): Single<PersonalPromotion> {
        return Single.zip(
            //берем кеш из бд
            database.personalPromotions().fetch(),
            database.personalPromotionBackdrops().fetch(),
            BiFunction<WalletBannersDb, List<BackdropDB>, PersonalPromotion> { walletDb, backdropsDb ->
                val walletBanners = toWalletBanners(walletDb)
                val backdrops = toBackdrops(backdropsDb)
                PersonalPromotion(walletBanners, backdrops)
            }
        )
    }

    /**
     * An empty list gives an empty result. flatMapSingle does not keep input order. The first
     * failed lookup ends the stream, and its INVALID marker is filtered out. Sets found before
     * that failure are kept and the remaining ids are skipped.
     */
    fun getSalesByIds(saleIds: List<String>): Single<List<Feed>> {
        return Observable.fromIterable(saleIds)
            .flatMapSingle { saleId -> database.sets().getById(saleId) }
            .onErrorReturnItem(SaleDB.INVALID)
            .filter { set -> set != SaleDB.INVALID }
            .map { set ->
                Feed(
                    id = set.id,
                    priority = set.sequence,
                    feedType = set.getFeedType(),
                    event = toSaleEvent(set)
                )
            }
            .toList()
            .subscribeOn(schedulers.ioScheduler)
    }

    fun getSaleById(
        id: String
    ): Single<Feed> {
        // Unlike getSalesByIds, a lookup error reaches the subscriber.
        return database.sets().getById(id)
            .map { saleDB ->
                Feed(
                    id = saleDB.id,
                    priority = saleDB.sequence,
                    feedType = saleDB.getFeedType(),
                    event = toSaleEvent(saleDB)
                )
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Needs a saved, non-empty card with a full number. Otherwise it fails at once with a bare
     * Exception and never touches the cache.
     */
    fun getPersonalPromotions(): Single<PersonalPromotion> {
        val card = cardPersistence.loadCard()
            .takeUnless { it.isEmpty() }

        if (card?.fullNumber == null) {
            return Single.error(Exception())
        }

        // The cast throws ClassCastException unless the injected persistence is
        // PersonalPromotionsPersistenceImpl. The result is seconds since the time written by
        // writeExpireTime, with 0L as the default. A missing value therefore always triggers a
        // server fetch. Example: stored 1000 and now 4700 gives 3700, which is over 3600, so the
        // server is called.
        val calendar = Calendar.getInstance()
        val diff = calendar.timeInMillis/1000 - (personalPromotionsPersistence as PersonalPromotionsPersistenceImpl)
            .preferences.getLong(0L, "kd_pay_personal_promotions_expire_at")

        // больше часа с сохранённого времени — запрашиваем с сервера
        return if (diff > 3600) {
            // fullNumber was checked for null above.
            kdPayServer.getPersonalPromotions(card.fullNumber!!)
                .map {
                    val walletBanners = WalletBanners(
                        positionType = PositionType.getByItemName(it.data.promotions.position_type),
                        items = it.data.promotions.items.map { bannerNM -> bannerNM.toBanner() }
                    )
                    // suggestion is null when no "suggestion" param exists. A button is always
                    // built, and its action comes from the "footer" param.
                    val backdrops = it.data.backdrops.map { backdropNM ->
                        Backdrop(
                            id = backdropNM.id,
                            type = backdropNM.type,
                            style = backdropNM.style,
                            header = findBackdropElement("header", backdropNM.params),
                            headerBackground = findBackdropValue("header_background", backdropNM.params),
                            label = findBackdropElement("label", backdropNM.params),
                            description = findBackdropElement("description", backdropNM.params),
                            suggestion = backdropNM.params.firstOrNull { it.name == "suggestion" }?.params?.let { params ->
                                Backdrop.Suggestion(
                                    leftIcon = findBackdropValue("left_icon", params),
                                    text = findBackdropElement("text", params)
                                )
                            },
                            button = backdropNM.params.firstOrNull { it.name == "footer" }.let { item ->
                                Backdrop.Button(
                                    text = findBackdropElement("footer", backdropNM.params),
                                    action = Backdrop.Action(
                                        type = Backdrop.ActionType.getByItemName(itemName = item?.on_click?.action!!),
                                        value = item?.on_click?.value
                                    )
                                )
                            }
                        )
                    }
                    PersonalPromotion(walletBanners, backdrops)
                }
                .doOnSuccess {
                    // Stores the time captured before the request, not when it finished. It is
                    // written only on success, so a failed fetch is retried on the next call.
                    personalPromotionsPersistence.writeExpireTime(calendar.timeInMillis / 1000L)
                }
                .onErrorResumeNext {
                    // Any network or mapping error falls back to the cached promotions.
                    zipWalletAndBackdrops()
                }
        } else {
            zipWalletAndBackdrops()
        }
    }

    /**
     * Returns Success from the server. On any error it returns FallbackSuccess built from cached
     * sales and sets, carrying the original error. walletBanner is the first cached set, or null
     * when there are none.
     */
    fun getSalesWithFallback(): Single<SalesDataResponse> {
        return api
            .fetchSales()
            .map<SalesDataResponse> {
                SalesDataResponse.Success(
                    sales = it.data.sets.map { saleNM -> saleNM.toSale() },
                    currency = it.data.currency,
                    ticketsCount = it.data.ticketsCount
                )
            }
            .onErrorResumeNext { throwable ->
                zipSalesAndWallets()
                    .map {
                        SalesDataResponse.FallbackSuccess(
                            sales = it.first,
                            walletBanner = it.second.firstOrNull(),
                            error = SalesErrorHandler.DefaultError.from(throwable)
                        )
                    }
            }
    }

    /**
     * Both queries run on the io scheduler. If either fails, the error reaches the caller of
     * getSalesWithFallback, since there is no further fallback.
     */
    fun zipSalesAndWallets() = Single.zip(
        database.sales().fetchSales(),
        database.sets().fetchAll(),
        BiFunction { sales, sets -> sales to sets }
    ).subscribeOn(schedulers.ioScheduler)
}
