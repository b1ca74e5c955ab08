/*
 * Data class pairing a numeric bucket id with its list of DraneVanItemNM entries.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items

data class CloneBucketNM(
  val bucketId: Long,
  val items: List<DraneVanItemNM>
)
