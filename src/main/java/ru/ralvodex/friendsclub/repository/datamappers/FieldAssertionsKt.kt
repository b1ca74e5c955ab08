package ru.ralvodex.friendsclub.repository.datamappers

import ru.ralvodex.friendsclub.repository.datamappers.exception.DataMappingException

/**
 * Throws DataMappingException naming the field when field is null, otherwise returns it.
 */
internal fun <T : Any> requireField(field: T?, fieldName: String): T {
    if (field == null) {
        throw DataMappingException("$fieldName is required")
    }
    return field
}

/**
 * The same check written on the field itself: `MobilePhone.requireField("MobilePhone")`.
 */
@JvmName("requireFieldOf")
internal fun <T : Any> T?.requireField(fieldName: String): T = requireField(this, fieldName)
