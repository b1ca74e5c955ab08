/*
 * Loads the wallet's operation history for the saved card through the authorized API gate.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx

import db.AppDatabase

import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence

class WalletRepositoryImpl @Inject constructor(
  val wallet: WalletRx,
  val schedulers: AppSchedulers,
  val firebaseTokenPersistence: MessagingTokenPersistence,
  val walletPhonePersistence: WalletPhonePersistence,
  val appDatabase: AppDatabase,
  val api: SparApiGate,
  val configApp: ConfigApp,
  val cardPersistence: CardPersistence
) : WalletRepository {

  /**
   * Returns one page of operations starting at the scroll cursor, with the saved card's full
   * number as the partner; the request runs inside api.onlyAuthorized, and both of its lambda
   * arguments are ignored.
   */
  fun getHistory(scroll: String): Single<*> {
    // An empty card counts as no card, which leaves an empty number.
    val fullNumber = (cardPersistence as CardPersistenceImpl).loadCard().takeIf { !it.isEmpty() }?.fullNumber ?: ""
    // The wallet call sits inside the lambda, so it is made only when onlyAuthorized invokes that
    // lambda.
    return api.onlyAuthorized { _, _ -> wallet.getOperations(cursor = scroll, partner = fullNumber) }
  }
}
