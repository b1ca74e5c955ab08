/*
 * Nests a list of story ids, each wrapped in its own object, under data.
 */
package ru.ralvodex.friendsclub.data.network.models.story

data class StoriesRequestNM(val data: Data) {
    data class Data(val stories: List<StoriesId>)

    data class StoriesId(val id: Int)
}
