/*
 * Runs one of fifteen small tasks as a Callable, selected by kind, with first and second as that
 * task's two inputs. call dispatches to a private method that casts both inputs to the types it
 * needs, does the work and returns the result as Any?, using Unit when the task only writes state.
 * The tasks range from persisting settings and catalog rows, through network and download calls,
 * to pure transformations of carts, addresses and notification lists. A mismatch between kind and
 * the input types surfaces as a ClassCastException thrown from call.
 */
package app.purchases.sync

import kotlinx.coroutines.runBlocking
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.rx.WalletRx
import org.threeten.bp.LocalTime
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestNM
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogWithItemsDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.PromoCategoryItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import ru.ralvodex.friendsclub.repository.banners.BannersRepositoryImpl
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toApiString
import ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl
import ru.ralvodex.friendsclub.repository.purchases.DiffData
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepositoryImpl
import ru.ralvodex.friendsclub.repository.shops.ShopsRepositoryImpl
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID
import java.util.concurrent.Callable

class TaskCallable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Callable<Any?> {

    /**
     * The model argument is not stored; kind 14 reaches the else branch, so this constructor
     * always builds a task that replaces one item in the given cart.
     */
    constructor(model: ShoppingCartModelImpl, cart: ShoppingCart, item: CartItem) : this(14, cart, item)

    /**
     * Values 0 to 13 select explicit tasks; 14 and any other value, negatives included, reach
     * replaceCartItem.
     */
    override fun call(): Any? = when (kind) {
        0 -> handleFetchLocation()
        1 -> doLogout()
        2 -> fetchBanners()
        3 -> updatePaginationStatus()
        4 -> saveLastBiometricTime()
        5 -> savePurchases()
        6 -> saveSleepTimes()
        7 -> saveInstallReferrer()
        8 -> updateCatalogPromo()
        9 -> populateLabeledValues()
        10 -> fetchBanks()
        11 -> downloadAndSaveImage()
        12 -> filterNotifications()
        13 -> createAddress()
        else -> replaceCartItem()
    }

    private fun handleFetchLocation(): Any {
        val wish = first as ShopsModel.Wish.UpdateLocation
        val impl = second as ShopsModelImpl.ActorImpl
        (impl.shopsRepository as ShopsRepositoryImpl).location = wish.location
        return ShopsModelImpl.Effect.LocationUpdated(wish.location)
    }

    private fun doLogout(): Any {
        val api = first as SparApi
        val authorizedState = second as AuthorizedState
        // The request carries the contact and session ids of the current authorized state, and the
        // API's return value is passed straight back.
        return api.logout(LogoutRequestNM(authorizedState.contactId, authorizedState.sessionId))
    }

    private fun fetchBanners(): Any? {
        val ctx = first as BannersRepositoryImpl
        val contextStr = second as String
        // Only the exact string "main" yields true; any other context, including a different case,
        // yields false.
        return ctx.database.banners.fetch(contextStr == "main")
    }

    private fun updatePaginationStatus(): Any {
        val repo = first as HistoryRepositoryImpl
        val jsonFieldKey = second as String
        // The key is passed unchanged to the offline purchases table; the task returns Unit.
        repo.appDatabase.purchasesOffline.updateAllRated(jsonFieldKey)
        return Unit
    }

    private fun saveLastBiometricTime(): Any {
        val model = first as BiometricModelImpl
        val time = second as String
        // The biometric settings store is reached through the repository, and the time text is
        // written under last_biometric_time as given, without parsing.
        val settingsPersistence = (model.repository as BiometricRepositoryImpl)
            .biometricSettingsPersistence as BiometricSettingsPersistenceImpl
        (settingsPersistence.preferences as AndroidAppPreferencesImpl).putString("last_biometric_time", time)
        return Unit
    }

    private fun savePurchases(): Any {
        val repo = first as PurchasesRepositoryImpl
        val diffData = second as DiffData
        (repo.persistence as PurchaseListPersistenceImpl).savePurchases(diffData.actual)
        return Unit
    }

    private fun saveSleepTimes(): Any {
        val repo = first as PushsettingRepositoryImpl
        val pair = second as Pair<*, *>
        (repo.pushPersistence as PushPersistenceImpl).saveSleepStart(pair.first as LocalTime)
        (repo.pushPersistence as PushPersistenceImpl).saveSleepEnd(pair.second as LocalTime)
        // The same pair is returned, so a caller can pass the saved times on.
        return pair
    }

    private fun saveInstallReferrer(): Any {
        val model = first as LaunchModelImpl
        val referrer = second as String
        (model.referrerPersistence as InstallReferrerPersistenceImpl).saveReferrer(referrer)
        return Unit
    }

    private fun updateCatalogPromo(): Any {
        val mainCategoryList = first as MainCategoryList
        val repository = second as CatalogRepositoryImpl
        val title = mainCategoryList.title
        val isGridListView = mainCategoryList.isGridListView
        val isSwitcherVisible = mainCategoryList.isSwitcherVisible
        // The promo is copied field by field, with its context turned into the API string form
        // that the database stores.
        val promoDB = PromoCategoryItemDB(
            mainCategoryList.promo.id,
            mainCategoryList.promo.label,
            mainCategoryList.promo.context.toApiString(),
            mainCategoryList.promo.gridImage,
            mainCategoryList.promo.listImage,
            mainCategoryList.promo.productsCount,
            mainCategoryList.promo.isAlcohol
        )
        // The catalog id keeps its default value
        val catalogDB = CatalogDB(
            title = title,
            isGridListView = isGridListView,
            isSwitcherVisible = isSwitcherVisible,
            promo = promoDB
        )
        val simpleCategoryItemDBS = mainCategoryList.categories.map { category ->
            // The catalog id keeps its default value
            SimpleCategoryItemDB(
                category.id,
                label = category.label,
                context = category.context.toApiString(),
                gridImage = category.gridImage,
                listImage = category.listImage,
                productsCount = category.productsCount,
                isAlcohol = category.isAlcohol
            )
        }
        val catalogWithItemsDB = CatalogWithItemsDB(catalogDB, simpleCategoryItemDBS)
        // The catalog row and its category rows are written together through
        // replaceCatalogWithItems.
        repository.shopDatabase.catalogDao.replaceCatalogWithItems(catalogWithItemsDB)
        return Unit
    }

    private fun populateLabeledValues(): Any? {
        val metadata = first as UserMetadata
        val keysAndValues = second as List<*>
        // Every element must be a Pair of two Strings; associate keeps the last value for a
        // repeated key, so ("a","1") then ("a","2") sets a to 2.
        return metadata.setCustomKeys(keysAndValues.map { it as Pair<*, *> }.associate { (key, value) -> key as String to value as String })
    }

    private fun fetchBanks(): Any? {
        val walletRx = first as WalletRx
        val bankLinkType = second as BankLinkType
        // runBlocking holds the thread running call until the suspending getBanks returns, so this
        // task belongs on a background thread.
        return runBlocking { walletRx.wallet.getBanks(bankLinkType) }
    }

    private fun downloadAndSaveImage(): File? {
        val imageUrl = first as String
        val activity = second as GamingActivity
        return try {
            // use closes the network stream as soon as the bitmap has been decoded.
            val bitmap = URL(imageUrl).openConnection().getInputStream().use {
                BitmapFactory.decodeStream(it)
            }
            val sharedDir = File(activity.cacheDir, "shared_images").apply { mkdirs() }
            // A random UUID in the name keeps repeated downloads from overwriting each other in
            // the shared_images cache folder.
            val file = File(sharedDir, "shared_image_${UUID.randomUUID()}.jpg")
            // JPEG quality 90 on the 0 to 100 scale keeps most detail while shrinking the file.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            file
        } catch (ex: Exception) {
            // Any failure while downloading, decoding or writing is logged and turned into a null
            // result.
            Timber.e(ex, "Error downloading image")
            null
        }
    }

    private fun filterNotifications(): List<Any> {
        val state = first as ModelSharedAccountImpl.State
        val req = second as ModelSharedAccountImpl.Request.RemoveNotification
        // The content is copied before removal, so the state's own list is untouched; every entry
        // with the matching id goes, and a missing state or content yields an empty list.
        return state.notificationsState?.content?.toMutableList()?.apply {
            removeAll { it.id == req.id }
        } ?: emptyList()
    }

    private fun createAddress(): Any {
        val zone = first as HouseZone
        val apartment = second as String
        return Address(zone, apartment)
    }

    private fun replaceCartItem(): Any {
        val ctx = first as ShoppingCart
        val item = second as CartItem
        // Every item sharing the new item's id is replaced in place, keeping order: ids 1, 2, 3
        // with a new item of id 2 give 1, new, 3. A null item list stays null.
        val items = ctx.items?.map { if (it.id == item.id) item else it }
        // copy returns a new cart and leaves the original unchanged.
        return ctx.copy(items = items)
    }
}
