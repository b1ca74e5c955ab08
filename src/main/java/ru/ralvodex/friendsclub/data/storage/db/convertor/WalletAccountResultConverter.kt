/*
 * Persists a WalletAccountResult as a JSON string in a Room column and reads it back. It uses a
 * Moshi adapter with Kotlin reflection and BigDecimalAdapter, and nulls map to nulls.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.data.storage.db.adapter.BigDecimalAdapter
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

class WalletAccountResultConverter {

    /**
     * Created once on first access and reused. Without BigDecimalAdapter, any BigDecimal amounts
     * would have no Moshi mapping.
     */
    private val adapter: JsonAdapter<WalletAccountResult> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(BigDecimalAdapter)
            .build()
            .adapter(WalletAccountResult::class.java)
    }

    @TypeConverter
    fun jsonToWalletAccountResult(value: String?): WalletAccountResult? = value?.let { adapter.fromJson(it) }

    @TypeConverter
    fun walletAccountResultToJson(walletAccountResult: WalletAccountResult?): String? = walletAccountResult?.let { adapter.toJson(it) }
}
