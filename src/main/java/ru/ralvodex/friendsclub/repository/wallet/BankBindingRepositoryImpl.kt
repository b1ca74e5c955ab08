/*
 * Wraps reactive calls of the wallet SDK and maps their results into app domain entities. Each
 * returned Single is subscribed on the IO scheduler of the injected schedulers. A status query
 * maps the SDK status by its item name. Funding info turns the SDK banner, buttons and sum into a
 * FundingInfo.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx
import db.AppDatabase
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.WalletBankAccountPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toBanner
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toBannerItemsNM
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class BankBindingRepositoryImpl @Inject constructor(
    val walletSdk: WalletRx,
    val schedulers: AppSchedulers,
    val phonePersistence: WalletPhonePersistence,
    val walletBankAccountPersistence: WalletBankAccountPersistence,
    val appDatabase: AppDatabase
) : BankBindingRepository {

    /**
     * The SDK call runs only on subscription, and subscribeOn moves both the call and the mapping
     * onto the IO scheduler. finalStoryId passes through unchanged.
     */
    fun getBankLinkageStatus(linkageId: Int): Single<BankLinkageResult> {
        return walletSdk.getBankLinkageStatus(linkageId)
            .map { result ->
                // Unknown statuses are treated as still pending
                BankLinkageResult(
                    BankLinkageStatus.getByItemName(result.status.itemName) ?: BankLinkageStatus.PENDING,
                    result.finalStoryId
                )
            }
            .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    fun getFundingInfo(): Single<FundingInfo> {
        val unit = TimeUnit.SECONDS
        // Passes 3600 together with TimeUnit.SECONDS, which is one hour, to the SDK.
        return walletSdk.getFundingInfo(3600L, unit)
            .map { info ->
                val banner = info.banner
                val sum = info.sum
                // Banner and buttons stay null when the SDK sends none. Sum is read directly, and
                // its default, min, max and currency are copied as they are.
                FundingInfo(
                    banner?.toBannerItemsNM()?.toBanner(),
                    info.buttons?.map { button -> FundingInfo.Button(button.sum, button.currency) },
                    FundingInfo.Sum(sum.default, sum.min, sum.max, sum.currency)
                )
            }
            .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }
}
