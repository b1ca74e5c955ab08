/*
 * Wraps a purchase list as a Purchases result, converting each entry with toAnniversary in order;
 * an empty list gives empty Purchases.
 */
@file:JvmName("AnniversaryListResultKt")

package ru.ralvodex.friendsclub.domain.entities.history.anniversary

import ru.ralvodex.friendsclub.domain.entities.history.Purchase

fun List<Purchase>.toAnniversaryResult(): AnniversaryListResult =
    AnniversaryListResult.Purchases(list = map { it.toAnniversary() })
