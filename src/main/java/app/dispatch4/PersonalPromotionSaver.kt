/*
 * Writes a received personal promotion into the local database and records in preferences when
 * that stored data expires. It is called as a one-argument function. Banners and backdrops are
 * each written only when the promotion and that part are non-null, so a missing part leaves its
 * stored rows as they were. The expiry value given at construction is stored on every call, even
 * when the promotion is null.
 */
package app.dispatch4

import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.PersonalPromotionsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.repository.sale.SaleRepositoryImpl

class PersonalPromotionSaver(
    val repository: SaleRepositoryImpl,
    val expiresAt: Long
) : Function1<PersonalPromotion?, Unit> {
    override fun invoke(promotion: PersonalPromotion?) {
        val database = with(repository) { database }
        // All banners go into one WalletBannersDb object, built from the position type's item name
        // and the full banner list, and that object is handed to replace.
        promotion?.promotions?.also { banners ->
            database.personalPromotions.replace(
                WalletBannersDb(
                    positionType = banners.positionType.itemName,
                    banners = WalletBannersDb.Items(banners.banners)
                )
            )
        }
        promotion?.backdrops?.also { backdrops ->
            database.personalPromotionBackdrops.replace(backdrops.map { backdrop ->
                BackdropDB(
                    id = backdrop.id,
                    type = backdrop.type,
                    style = backdrop.style,
                    header = backdrop.header,
                    headerBackground = backdrop.headerBackground,
                    label = backdrop.label,
                    description = backdrop.description,
                    suggestion = backdrop.suggestion,
                    button = backdrop.button
                )
            })
        }
        // Remember when the stored personal promotions expire
        with(repository) {
            ((personalPromotionsPersistence as PersonalPromotionsPersistenceImpl).appPreferences as AndroidAppPreferencesImpl)
                .putLong(expiresAt, "kd_pay_personal_promotions_expire_at")
        }
    }

}
