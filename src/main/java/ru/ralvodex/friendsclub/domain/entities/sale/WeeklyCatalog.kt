/*
 * Wraps the list of pictures that make up a weekly catalog.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

data class WeeklyCatalog(val pictures: List<Picture>)
