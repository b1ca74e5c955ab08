/*
 * Holds the list of pictures that make up one weekly catalog response.
 */
package ru.ralvodex.friendsclub.data.network.models.sale

data class MiddlewareWeeklyCatalogNM(
    val pictures: List<PictureNM>
)
