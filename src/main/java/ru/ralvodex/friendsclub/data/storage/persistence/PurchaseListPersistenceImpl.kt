/*
 * Stores a FuturePurchaseList as one JSON string under KEY_PURCHASES in the Android preferences,
 * using Moshi with Kotlin reflection. loadPurchases reads the string back, and savePurchases
 * overwrites it whole. The preferences field is public because SessionPersistenceImpl reaches
 * through it to delete the key when the auth state becomes non-authorized.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList

class PurchaseListPersistenceImpl @Inject constructor(
  val preferences: AppPreferences)
    : PurshaseListPersistence {

  fun loadPurchases(): FuturePurchaseList {
    val androidPreferences = preferences as AndroidAppPreferencesImpl
    // A missing key yields an empty list without building a Moshi adapter.
    if (androidPreferences.getPreferences().contains("KEY_PURCHASES")) {
      val purchasesJson = androidPreferences.getStringOrDefault("KEY_PURCHASES", "")
      val moshi = Moshi.Builder()
          .add(KotlinJsonAdapterFactory())
              .build()
      val jsonAdapterForFuturePurchaseList = moshi.adapter(FuturePurchaseList::class.java)
      // A JSON null decodes to null and also falls back to an empty list; malformed JSON makes
      // fromJson throw instead.
      return jsonAdapterForFuturePurchaseList.fromJson(purchasesJson) ?: FuturePurchaseList()
    } else {
      return FuturePurchaseList()
    }
  }

  fun savePurchases(list: FuturePurchaseList) {

    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val jsonAdapterForFuturePurchaseList = moshi.adapter(FuturePurchaseList::class.java)

    var jsonToSave = jsonAdapterForFuturePurchaseList.toJson(list)
    (preferences as AndroidAppPreferencesImpl).putString("KEY_PURCHASES", jsonToSave)
  }

}
