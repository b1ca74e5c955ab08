package ru.ralvodex.friendsclub.repository.sale

import db.AppDatabase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Calendar
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareSalesNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.repository.datamappers.sale.findBackdropElement
import ru.ralvodex.friendsclub.repository.datamappers.sale.findBackdropValue
import ru.ralvodex.friendsclub.repository.datamappers.sale.toBackdrop
import ru.ralvodex.friendsclub.repository.datamappers.sale.toBackdropDB
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSale
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSaleDB
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSalesSet
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toBanner
import timber.log.Timber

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
            database.personalPromotions.fetch(),
            database.personalPromotionBackdrops.fetch(),
            BiFunction<WalletBannersDb, List<BackdropDB>, PersonalPromotion> { walletDb, backdropsDb ->
                val walletBanners = WalletBanners(PositionType.getByItemName(walletDb.positionType), walletDb.banners.items)
                val backdrops = backdropsDb.map { it.toBackdrop() }
                PersonalPromotion(walletBanners, backdrops)
            }
        )
    }

    /**
     * The stored sales and sets, sorted. Nothing is asked from the server.
     */
    override fun getAllSales(): Single<Sales> = Single.zip(
        database.sales.fetchSales(),
        database.sets.fetchAll(),
        BiFunction<List<SaleDB>, List<SetDB>, Sales> { sales, sets ->
            Sales()
                .addSales(sales.map { it.toSale() })
                .addSets(sets.map { it.toSalesSet() })
                .sort()
        }
    ).subscribeOn(schedulers.ioScheduler)

    /**
     * Loads the sales from the server and replaces the stored ones with them. On any error the
     * stored sales are returned instead.
     */
    override fun getSalesWithFallback(): Single<Sales> {
        return api
            .fetchSales()
            .map { saveSales(it) }
            .onErrorResumeNext { throwable: Throwable ->
                Timber.e(throwable)
                getAllSales()
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Campaigns without the required fields are dropped, personal sales are kept as they are, and
     * sets keep only campaigns that are among the active sales (a set left with none is dropped).
     * The tables are cleared before saving, so sales missing from this response do not linger.
     */
    private fun saveSales(response: MiddlewareSalesNM): Sales {
        val activeSales = response.Campaigns.orEmpty().filter { it.hasRequiredFields }.map { it.toSaleDB() }
        val personalSales = response.Personal.orEmpty().map { it.toSaleDB() }
        val sets = response.Sets.orEmpty()
            .filter { it.hasRequiredFields }
            .map { set -> set.copy(Campaigns = set.Campaigns.orEmpty().filter { id -> activeSales.any { it.Id == id } }) }
            .filter { !it.Campaigns.isNullOrEmpty() }
            .map { set ->
                // Campaigns and partners are stored as comma-joined strings, so ["a","b"] becomes
                // "a,b". Priority defaults to 0.
                SetDB(
                    Id = set.Id!!,
                    Priority = set.Priority ?: 0L,
                    Campaigns = set.Campaigns?.joinToString(","),
                    Partners = set.Partners?.joinToString(","),
                    Name = set.Name,
                    LogoUrl = set.LogoUrl,
                    LogoUrlBanner = set.LogoUrlBanner,
                    LogoUrlSet = set.LogoUrlSet,
                    Description = set.Description
                )
            }
        database.sales.clear()
        database.sales.save(activeSales)
        database.sales.save(personalSales)
        database.sets.clear()
        database.sets.insert(sets)
        // Built from the same lists that were just written, so it matches the stored state.
        return Sales()
            .addSales(activeSales.map { it.toSale() })
            .addSales(personalSales.map { it.toSale() })
            .addSets(sets.map { it.toSalesSet() })
            .sort()
    }

    /**
     * A stored sale is returned as is. An unknown one is looked up in a fresh load, which fails
     * with NoSuchElementException when the server does not know it either.
     */
    override fun getSaleById(id: String): Single<Sale> {
        return database.sales.saleById(id)
            .onErrorReturnItem(SaleDB.INVALID)
            .flatMap { saleDB ->
                if (saleDB.isInvalid()) {
                    getSalesWithFallback().map { sales -> sales.getOnlySales().first { it.id == id } }
                } else {
                    Single.just(saleDB.toSale())
                }
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * The sales with these ids, in the order of the ids; ids without a stored sale are skipped.
     */
    override fun getSalesByIds(saleIds: List<String>): Single<List<Sale>> {
        return Observable.fromIterable(saleIds)
            .concatMapMaybe { saleId -> database.sales.saleById(saleId).toMaybe().onErrorComplete() }
            .map { it.toSale() }
            .toList()
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun getSetById(id: String): Single<SalesSet> {
        return database.sets.getById(id)
            .map { it.toSalesSet() }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * The stored sales with this sale marked as a favourite (action 1) or not (action 2). The
     * server learns of the change through its own favourite request.
     */
    override fun toggleLike(sale: Sale, action: Int): Single<Sales> {
        return getAllSales().map { sales ->
            Sales(sales.list.map { item ->
                if (item.isSale && item.sale?.id == sale.id) item.sale!!.copy(isFavourite = action == 1) else item
            })
        }
    }

    /**
     * Needs a saved, non-empty card with a full number. Otherwise it fails at once with a bare
     * Exception and never touches the cache.
     */
    override fun loadPersonalPromotions(): Single<PersonalPromotion> {
        val card = (cardPersistence as CardPersistenceImpl).loadCard()
            .takeUnless { it.isEmpty() }

        if (card == null) {
            return Single.error(Exception())
        }

        // The cast throws ClassCastException unless the injected persistence is
        // PersonalPromotionsPersistenceImpl. The result is seconds since the time written by
        // the last successful fetch, with 0L as the default. A missing value therefore always triggers a
        // server fetch. Example: stored 1000 and now 4700 gives 3700, which is over 3600, so the
        // server is called.
        val calendar = Calendar.getInstance()
        val preferences = (personalPromotionsPersistence as PersonalPromotionsPersistenceImpl)
            .appPreferences as AndroidAppPreferencesImpl
        val diff = calendar.timeInMillis/1000 - preferences.getLongSafe(0L, KEY_PROMOTIONS_EXPIRE_AT)

        // больше часа с сохранённого времени — запрашиваем с сервера
        return if (diff > 3600) {
            kdPayServer.getPersonalPromotions(card.fullNumber)
                .map {
                    val walletBanners = WalletBanners(
                        positionType = PositionType.getByItemName(it.data.promotions.position_type),
                        banners = it.data.promotions.items.map { bannerNM -> bannerNM.toBanner() }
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
                                        type = Backdrop.ActionType.getByItemName(itemName = item?.on_click?.action.orEmpty()),
                                        value = item?.on_click?.value
                                    )
                                )
                            }
                        )
                    }
                    PersonalPromotion(walletBanners, backdrops)
                }
                .doOnSuccess { promotion ->
                    // The fresh promotions become the cache that a later failure falls back to.
                    promotion.promotions?.let { banners ->
                        database.personalPromotions.replace(
                            WalletBannersDb(banners.positionType.itemName, WalletBannersDb.Items(banners.banners))
                        )
                    }
                    database.personalPromotionBackdrops.replace(promotion.backdrops.orEmpty().map { it.toBackdropDB() })
                    // Stores the time captured before the request, not when it finished. It is
                    // written only on success, so a failed fetch is retried on the next call.
                    preferences.putLong(calendar.timeInMillis / 1000L, KEY_PROMOTIONS_EXPIRE_AT)
                }
                .onErrorResumeNext {
                    // Any network or mapping error falls back to the cached promotions.
                    zipWalletAndBackdrops()
                }
        } else {
            zipWalletAndBackdrops()
        }
    }

    companion object {
        const val KEY_PROMOTIONS_EXPIRE_AT = "kd_pay_personal_promotions_expire_at"
    }
}
