/*
 * Declares the app's Room database: sixteen entity classes, schema version 1, one shared set of
 * type converters and sixteen abstract DAO properties. Room generates the concrete subclass at
 * compile time, and the data is reached through those DAO properties.
 */
package db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.ralvodex.friendsclub.data.storage.db.dao.BannerDao
import ru.ralvodex.friendsclub.data.storage.db.dao.BonusesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.NotificationDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PartnersDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PersonalPromotionBackdropDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PersonalPromotionDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ProfileStatusInfoDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PurchasesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.PurchasesOfflineDao
import ru.ralvodex.friendsclub.data.storage.db.dao.SalesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.SetDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ShownSnacksDao
import ru.ralvodex.friendsclub.data.storage.db.dao.ShownStoriesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.StoriesDao
import ru.ralvodex.friendsclub.data.storage.db.dao.TicketsDao
import ru.ralvodex.friendsclub.data.storage.db.dao.WalletAccountResultDao
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB
import ru.ralvodex.friendsclub.data.storage.db.models.BannerDB
import ru.ralvodex.friendsclub.data.storage.db.models.BonusDB
import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB
import ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB
import ru.ralvodex.friendsclub.data.storage.db.models.StoryDB
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb

/**
 * Every class a DAO reads or writes as an entity must be listed here. Changing this list or any
 * entity's fields changes the schema, so the version must be raised and a migration supplied, or
 * Room fails when it opens an existing database.
 */
@Database(
    entities = [
        ProfileInfoDB::class,
        BonusDB::class,
        WalletAccountResultDB::class,
        StoryDB::class,
        ShownStoryDB::class,
        PurchaseDB::class,
        PurchaseOfflineDB::class,
        SetDB::class,
        NotificationDB::class,
        ShownSnackDB::class,
        TicketDB::class,
        BannerDB::class,
        SaleDB::class,
        PartnerDB::class,
        WalletBannersDb::class,
        BackdropDB::class
    ],
    version = 1
)
/**
 * Registered at database level, so Converters applies to every entity and DAO in this database.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each abstract property acts as an abstract getter that Room implements to return the
     * generated DAO.
     */
    abstract val profileStatusInfos: ProfileStatusInfoDao
    abstract val bonuses: BonusesDao
    abstract val walletAccountResults: WalletAccountResultDao
    abstract val stories: StoriesDao
    abstract val shownStories: ShownStoriesDao
    abstract val purchases: PurchasesDao
    abstract val purchasesOffline: PurchasesOfflineDao
    abstract val sets: SetDao
    abstract val notifications: NotificationDao
    abstract val shownSnacks: ShownSnacksDao
    abstract val tickets: TicketsDao
    abstract val banners: BannerDao
    abstract val sales: SalesDao
    abstract val partners: PartnersDao
    abstract val personalPromotions: PersonalPromotionDao
    abstract val personalPromotionBackdrops: PersonalPromotionBackdropDao
}
