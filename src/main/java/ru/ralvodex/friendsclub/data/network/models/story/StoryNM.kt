/*
 * Holds a story as network data: an optional preview and slide list, each built from named, typed
 * params whose colors, value and click action may be absent.
 */
package ru.ralvodex.friendsclub.data.network.models.story

data class StoryNM(
  val id: Int,
  val type: String,
  val required: Boolean = false,
  val is_shown: Boolean,
  val preview: Preview?,
  val slides: List<Slide>?
) {

  data class Slide(
    val id: Int,
    val name: String,
    val duration: Float,
    val params: List<Param>
  )

  data class Preview(
    val params: List<Param>
  )

  data class Param(
    val name: String,
    val type: String,
    val text_color: String?,
    val value: String?,
    val on_click: OnClick?,
    val background_color: String?,
    val progress_color: String?
  ) {
    data class OnClick(
      val action_type: String,
      val action_value: String
    )
  }
}
