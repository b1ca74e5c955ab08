/*
 * Holds one immutable snapshot of the wallet screen. Most parts are an `LceState` that moves
 * through its own lifecycle on its own, and the plain phone, referrer id and earlier account
 * results sit beside them.
 */
package ru.ralvodex.friendsclub.domain.wallet

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

/**
 * Every property defaults to null, so `State()` is the empty state. A change is made with
 * `copy(...)`, which keeps the other fields. `resetErrorsState` can only be null or `Unit`, so it
 * works as a present-or-absent marker.
 */
data class State(
        val authState: LceState<Unit>? = null,
        val confirmState: LceStateGeneric<WalletAccountResult, ErrorMessageDomain>? = null,
        val timerState: LceState<Long>? = null,
        val resetErrorsState: Unit? = null,
        val authorizedState: LceState<Boolean>? = null,
        val wallet: LceState<WalletAccountResult>? = null,
        val haveOtpCode: LceState<Boolean>? = null, // нужен ли ОТП код
        val remainingOtpCodes: LceState<Int>? = null, // сколько еще ОТП кодов осталось
        val qr: LceState<String>? = null,
        val phone: String? = null,
        val  referrerId: String? = null,
        val previousVersion: List<WalletAccountResult>? = null,
        val faqState: LceState<List<Faq>>? = null,
        val bannerState: LceState<Banner?>? = null
)
