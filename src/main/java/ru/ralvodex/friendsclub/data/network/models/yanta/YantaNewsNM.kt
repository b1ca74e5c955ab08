/*
 * Top-level model emitted by getYantaNews; the news list sits under data.
 */
package ru.ralvodex.friendsclub.data.network.models.yanta

data class YantaNewsNM(
    val data: YantaData
)
