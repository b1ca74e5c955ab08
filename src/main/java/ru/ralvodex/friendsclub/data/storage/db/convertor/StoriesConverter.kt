/*
 * Stores a Story column as a JSON string in Room and reads it back through one Moshi adapter with
 * Kotlin reflection support. A null passes through unchanged in both directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.domain.entities.stories.Story

class StoriesConverter {

    /**
     * Built on first use, then reused by both converter methods of this instance.
     */
    private val adapter: JsonAdapter<Story> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<Story>(Story::class.java)
    }

    @TypeConverter
    fun fromDB(value: String?): Story? = value?.let { adapter.fromJson(it) }

    @TypeConverter
    fun toDB(story: Story?): String? = story?.let { adapter.toJson(story) }

}
