package ru.ralvodex.friendsclub.domain.wallet

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceState

/**
 * Every field starts as null, so null means "not yet set" rather than an empty result.
 */
internal data class State(
        val authState: LceState<Unit>? = null,
        val confirmState: LceState<Unit>? = null,
        val timerState: LceState<Long>? = null,
        val resetErrorsState: Unit? = null,
        val authorizedState: LceState<Boolean>? = null,
        val wallet: LceState<UserWebEntity>? = null,
        val haveOtpCode: LceState<Boolean>? = null, // нужен ли ОТП код
        val remainingOtpCodes: LceState<Int>? = null, // сколько еще ОТП кодов осталось
        val qr: LceState<QrCodeEntity>? = null,
        val phone: String? = null,
        val  referrerId: String? = null,
        val previousVersion: List<ItemPreview>? = null,
        val faqState: LceState<FaqEntity>? = null,
        val bannerState: LceState<BannerEntity?>? = null
)
