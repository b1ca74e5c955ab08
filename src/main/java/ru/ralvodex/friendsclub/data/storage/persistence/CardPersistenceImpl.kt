/*
 * Stores a card as separate preference entries and publishes the current card through a
 * BehaviorRelay. The relay is seeded at construction by loadCard, so subscribers receive the
 * stored card, or Card.EMPTY, right away. saveCard writes the fields that are present and then
 * pushes the given card into the relay. Both methods cast the injected AppPreferences to
 * AndroidAppPreferencesImpl.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.domain.entities.getShortCardNumber
import ru.ralvodex.friendsclub.domain.entities.toInt
import ru.ralvodex.friendsclub.domain.entities.toStatusCode
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

class CardPersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : CardPersistence {

    /**
     * Properties initialize in declaration order after the constructor property, so preferences is
     * already set when loadCard runs here. A property declared below this one would still be unset
     * during that call.
     */
    val cardRelay: BehaviorRelay<Card> = BehaviorRelay.createDefault(
        loadCard()
    )

    fun loadCard(): Card {
        // The cast throws ClassCastException unless AppPreferences is bound to
        // AndroidAppPreferencesImpl.
        with(preferences as AndroidAppPreferencesImpl) {
            val fullNumber: String? = getString(KEY_NUMBER)
            val balance: String? = getString(KEY_BALANCE)
            val status: String? = getString(KEY_STATUS)
            val levelExternal: ProfileInfo.LevelExternal? =
                ProfileInfo.LevelExternal.getByItemName(getString(KEY_LEVEL_EXTERNAL))
            val discount: String? = getString(KEY_DISCOUNT)
            // Any stored text other than "true", ignoring case, reads as false; only a missing key
            // gives null.
            val isVirtual: Boolean? = getString(KEY_VIRTUAL)?.toBoolean()
            val cardStatusCode: String? = getString(KEY_CARD_STATUS)
            val cardId: String? = getString(KEY_CARD_ID)
            val bonusesTransfer: Boolean? = getBooleanOrNull(KEY_BONUSES_TRANSFER)

            // Card.EMPTY is returned unless the number, balance, virtual flag and card id are all
            // stored; the other fields may be missing. For example, if no save has ever written a
            // card id, every load returns Card.EMPTY.
            if (fullNumber != null && balance != null && isVirtual != null && cardId != null) {
                return Card(
                    shortNumber = getShortCardNumber(fullNumber),
                    fullNumber = fullNumber,
                    balance = balance ?: "0.00",
                    discount = discount,
                    status = status,
                    levelExternal = levelExternal,
                    isVirtual = isVirtual,
                    cardStatusCode = cardStatusCode?.toIntOrNull().toStatusCode(),
                    cardId = cardId,
                    bonusesTransfers = bonusesTransfer,
                    personalBalance = "0.00"
                )

            } else {
                return Card.EMPTY
            }

        }
    }

    fun saveCard(card: Card) {
        with(preferences as AndroidAppPreferencesImpl) {

            val fullNumber: String = card.fullNumber
            putString(KEY_NUMBER, fullNumber)
            putString(KEY_BALANCE, card.balance)
            // Null fields are skipped, not removed. A value written by an earlier save therefore
            // stays stored, and loadCard returns it again.
            card.status?.let { putString(KEY_STATUS, it) }
            card.levelExternal?.let { putString(KEY_LEVEL_EXTERNAL, it.itemName) }
            card.discount?.let { putString(KEY_DISCOUNT, it) }
            putString(KEY_VIRTUAL, card.isVirtual.toString())
            putString(KEY_CARD_STATUS, card.cardStatusCode.toInt().toString())
            card.cardId?.let { putString(KEY_CARD_ID, it) }
            card.bonusesTransfers?.let { putBoolean(KEY_BONUSES_TRANSFER, it)}
            // Emits the card object passed in, not a reload, and only after every key is written.
            // Subscribers can see values, such as personalBalance, that loadCard would not return.
            cardRelay.accept(card)
        }
    }

    /**
     * Renaming a key leaves the values already stored under the old name unread.
     */
    private companion object {
        const val KEY_NUMBER = "card_number"
        const val KEY_BALANCE = "card_balance"
        const val KEY_STATUS = "card_status"
        const val KEY_LEVEL_EXTERNAL = "card_level_external"
        const val KEY_DISCOUNT = "card_discount"
        const val KEY_VIRTUAL = "card_virtual"
        const val KEY_CARD_STATUS = "card_code_state"
        const val KEY_CARD_ID = "card_id"
        const val KEY_BONUSES_TRANSFER = "bonuses_transfer"
    }
}
