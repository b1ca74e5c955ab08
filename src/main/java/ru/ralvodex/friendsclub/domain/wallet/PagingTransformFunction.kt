/*
 * Picks one paging transform from an integer: 0 maps each item through
 * WalletHistoryPreviousOperationTransform, and any other value inserts separators generated by
 * WalletHistoryOperationTransform.
 */
package ru.ralvodex.friendsclub.domain.wallet

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map

class PagingTransformFunction(val transform: Int) : Function1<PagingData<Any>, PagingData<Any>> {
    override fun invoke(pagingData: PagingData<Any>): PagingData<Any> {
        return when(transform){
            0 -> pagingData.map(WalletHistoryPreviousOperationTransform())
            else -> (pagingData.insertSeparators(generator = WalletHistoryOperationTransform()))
        }
    }
}
