/*
 * Stores a list of strings in Room as a single string joined with the delimiter.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter

private const val DELIMITER = "|"

class StringListConverter {

    @TypeConverter
    fun listToString(list: List<String>?): String? = list?.joinToString(DELIMITER)

    @TypeConverter
    fun stringToList(value: String?): List<String>? =
         value?.takeIf { it.isNotBlank() }?.split(DELIMITER)

}
