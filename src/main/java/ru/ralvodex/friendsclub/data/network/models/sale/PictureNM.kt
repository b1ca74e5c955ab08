/*
 * Pairs a picture number with its URL, and that URL may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.sale

class PictureNM(
    val pic_number: Int,
    val pic_url: String?
)
