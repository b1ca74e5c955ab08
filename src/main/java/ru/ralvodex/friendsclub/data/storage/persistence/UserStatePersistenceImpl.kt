/*
 * Holds the injected AppPreferences and a Moshi adapter that turns lists of Bonus into JSON and
 * back.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.domain.entities.history.Bonus

class UserStatePersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : UserStatePersistence {

    /**
     * The parameterized List<Bonus> type keeps the element type that List::class alone would lose;
     * KotlinJsonAdapterFactory maps Kotlin classes by reflection.
     */
    val bonusesAdapter: JsonAdapter<List<Bonus>> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                Bonus::class.java
            )
        )


}
