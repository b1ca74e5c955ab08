package ru.ralvodex.friendsclub.repository.purchases

import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList

/**
 * Result of merging two purchase lists in [CalcSyncDiffZip]
 */
data class DiffData(val persistenceDiff: FuturePurchaseList?, val netDiff: FuturePurchaseList?, val actual: FuturePurchaseList)
