/*
 * Carries one story id, named story_id, inside a data wrapper.
 */
package ru.ralvodex.friendsclub.data.network.models.story

data class StoryClosedRequestNM(val data: Data) {
    data class Data(val story_id: Int)
}
