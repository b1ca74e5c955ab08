package ru.ralvodex.friendsclub.repository.datamappers

import ru.ralvodex.friendsclub.repository.datamappers.exception.DataMappingException

/**
 * Throws DataMappingException naming the field when field is null.
 */
internal fun requireField(field: Any?, fieldName: String) {
    if (field == null) {
        throw DataMappingException("$fieldName is required")
    }
}
