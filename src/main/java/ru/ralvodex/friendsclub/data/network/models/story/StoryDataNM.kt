/*
 * Pairs one story with the ids of its previous and next stories, either of which may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.story

data class StoryDataNM(val data: Data) {
    data class Data(val story: StoryNM, val prev_story_id: Int?, val next_story_id: Int?)
}
