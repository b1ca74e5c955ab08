/*
 * Describes one banner received from the network. Every field is nullable, so any code that reads
 * it must handle missing values.
 */
package ru.ralvodex.friendsclub.data.network.models.banners

data class BannerNM(
   val Id: Int?,
   val Name: String?,
   val Text: String?,
   val TextColor: String?,
   val Image: String?,
   val DisplayNumber: Int?,
   val Priority: Int?,
   val DisplayNext: Int?,
   val DeeplinkPath: String?,
   val UrlType: Int?,
   /**
    * Bool
    */
   val IsClosable: Int?
)
