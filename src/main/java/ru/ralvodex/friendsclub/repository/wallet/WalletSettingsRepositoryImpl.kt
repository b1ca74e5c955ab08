package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.domain.VersionResult

import com.galnedex.wallet.rx.WalletRx

import db.AppDatabase

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletNeedUpdatePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence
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

  fun getUserIdMapped() = wallet.getUserId()
    .map { userId: String -> if (userId.isEmpty()) "unknown" else userId }
}
