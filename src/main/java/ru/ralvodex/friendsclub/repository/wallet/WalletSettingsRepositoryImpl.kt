package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.domain.UserInfo
import com.galnedex.wallet.domain.VersionResult

import com.galnedex.wallet.rx.WalletRx

import db.AppDatabase

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletNeedUpdatePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toDomain
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class WalletSettingsRepositoryImpl @Inject constructor(
  val wallet: WalletRx,
  val schedulers: AppSchedulers,
  val walletNeedUpdatePersistence: WalletNeedUpdatePersistence,
  val walletInfoPersistence: WalletInfoPersistence,
  val phonePersistence: WalletPhonePersistence,
  val appDatabase: AppDatabase
) : WalletSettingsRepository {

  /**
   * The cast throws ClassCastException unless AppSchedulers is a DefaultAppSchedulers. The version
   * check is subscribed on its io scheduler.
   */
  fun getVersionInfo() = wallet.checkLibraryVersion(60L)
    .map(VersionResult::toDomain)
    .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)

  /**
   * A user the wallet does not know yet is reported as "unknown".
   */
  fun getUserIdMapped() = wallet.getUserId()
    .map { userInfo ->
      when (userInfo) {
        is UserInfo.Exists -> userInfo.userId.toString()
        UserInfo.NotExists -> "unknown"
      }
    }

  /**
   * The wallet user as the app's entity; a user the wallet does not know yet is NotExists.
   */
  fun getUserInfo(): Single<ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo> = wallet.getUserId()
    .map { userInfo ->
      when (userInfo) {
        is UserInfo.Exists -> ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo.Exists(userId = userInfo.userId)
        UserInfo.NotExists -> ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo.NotExists
      }
    }

  /**
   * Keeps shown snacks whose notification failed, so that they are sent again later.
   */
  fun saveShownSnacks(snacks: Map<Int, Long>) {
    appDatabase.shownSnacks.add(snacks.map { (id, time) -> ShownSnackDB(id = id, snack_id = id, shown_timestamp = time) })
  }

  /**
   * True when some shown snacks still wait to be sent.
   */
  fun hasShownSnacks(): Single<Boolean> = appDatabase.shownSnacks.fetch().map { it.isNotEmpty() }

  fun getShownSnacks(): Single<List<ShownSnackDB>> = appDatabase.shownSnacks.fetch()

  /**
   * Sends the kept snacks to the wallet and forgets them once it accepted them.
   */
  fun notifyAboutSnacks(snacks: List<ShownSnackDB>): Completable =
    wallet.notifySnacksShown(snacks.associateBy({ it.snack_id }, { it.shown_timestamp }))
      .ignoreElement()
      .andThen(Completable.fromAction { appDatabase.shownSnacks.clear() })

  companion object {
    /** The experiment that turns the 4x4 QR code on. */
    const val EXPERIMENT_QR4X4 = "qr4x4"
    /** The experiment that hides bonuses transfer. */
    const val EXPERIMENT_BET_HIDDEN = "bet_hiden"
  }
}
