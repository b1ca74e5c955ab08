/*
 * Saves a CacheFrom value as a JSON string in Room and restores it, using Moshi with Kotlin
 * reflection and the project's BigDecimalAdapter. A null value stays null in both directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.data.storage.db.adapter.BigDecimalAdapter
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB.CacheFrom

class WalletAccountCacheFromConverter {

    /**
     * BigDecimalAdapter is registered so that BigDecimal fields in CacheFrom can be serialized. It
     * is built lazily and shared by both conversions.
     */
    private val adapter: JsonAdapter<CacheFrom> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(BigDecimalAdapter)
            .build()
            .adapter(CacheFrom::class.java)
    }

    @TypeConverter
    fun jsonToWalletAccountCacheFrom(value: String?): CacheFrom? = value?.let { adapter.fromJson(it) }

    @TypeConverter
    fun walletAccountCacheFromToJson(walletAccountResult: CacheFrom?): String? = walletAccountResult?.let { adapter.toJson(it) }
}
