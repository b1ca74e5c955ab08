/*
 * Unchecked exception for a response that cannot be mapped, carrying only a message.
 */
package ru.ralvodex.friendsclub.repository.datamappers.exception

class DataMappingException(message : String) : RuntimeException(message)
