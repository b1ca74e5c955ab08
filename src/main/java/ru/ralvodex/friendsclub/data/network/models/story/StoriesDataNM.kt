/*
 * Nests a list of StoryNM values inside a data wrapper object.
 */
package ru.ralvodex.friendsclub.data.network.models.story

data class StoriesDataNM(val data: Data) {
    data class Data(val stories: List<StoryNM>)
}
