/*
 * Builds the domain Story from the network story response: toStory reads the nested story object
 * and its neighbour ids, toSlide converts each slide, and toTextStory picks a text block out of a
 * slide's named params.
 */
package ru.ralvodex.friendsclub.repository.datamappers.story

import ru.ralvodex.friendsclub.data.network.models.story.StoryDataNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryNM
import ru.ralvodex.friendsclub.domain.entities.stories.Story

/**
 * Null slides stay null instead of becoming an empty list.
 */
fun StoryDataNM.toStory(): Story {
    // Story fields come from data.story, while the previous and next story ids sit one level up on
    // data.
    return Story(
        id = this.data.story.id,
        type = this.data.story.type,
        isShown = this.data.story.is_shown,
        slides = this.data.story.slides?.map { slide ->
            slide.toSlide()
        },
        isRequired = this.data.story.required,
        prevStoryId = this.data.prev_story_id,
        nextStoryId = this.data.next_story_id
    )
}

/**
 * Duration is multiplied by 1000 before the conversion to Long, so 3 becomes 3000; each styled
 * part is looked up by param name, only the first param with a matching name is used, and absent
 * parts stay null.
 */
private fun StoryNM.Slide.toSlide(): Story.Slide {
    return Story.Slide(
        id = id,
        name = this.name,
        duration = (this.duration * 1000L).toLong(),
        titleStory = toTextStory("title", this.params),
        descriptionStory = toTextStory("description", this.params),
        button = this.params.firstOrNull { it.name == "footer" }?.let { param ->
            Story.Slide.ButtonStory(
                value = param.value,
                backgroundColor = param.background_color,
                textColor = param.text_color,
                action = Story.Slide.Action(
                    type = Story.Slide.ButtonStory.ActionType.getByItemName(param.on_click?.action_type),
                    value = param.on_click?.action_value
                )
            )
        },
        background = this.params.firstOrNull { it.name == "background" }?.value,
        progress = this.params.firstOrNull { it.name == "progress" }?.let { param ->
            Story.Slide.ProgressStory(
                backgroundColor = param.background_color,
                progressColor = param.progress_color
            )
        },
        closeColor = this.params.firstOrNull { it.name == "close" }?.background_color
    )
}

/**
 * Returns null when no param has the given name, which leaves that text slot empty on the slide.
 */
fun toTextStory(type: String, params: List<StoryNM.Param>): Story.Slide.TextStory? {
    return params.firstOrNull { it.name == type }?.let { param ->
        Story.Slide.TextStory(
            type = Story.Slide.TextStory.TextType.getByItemName(param.type),
            value = param.value,
            color = param.text_color
        )
    }
}
