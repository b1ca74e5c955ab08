// Part of the backend stand-in: the R-Proc processing server (the app's KdPayApi, under kdpay/):
// app configuration, experiments, level descriptions, personal promotions, stories with what each
// member has seen or closed, news and texts by id.
package backend

import com.google.gson.JsonObject

class KdPayRoutes(private val state: BackendState) {

    val routes = Routes()

    /** Stories each member (manzana user id) has seen, and closed. */
    private val shownStories = mutableMapOf<String, MutableSet<Int>>()
    private val closedStories = mutableMapOf<String, MutableSet<Int>>()

    private fun data(value: Any?) = Reply.json(mapOf("data" to value))

    private fun member(call: Call): BackendState.Account =
        state.accountById(call.need("manzana_user_id")) ?: throw Refusal(404, "no such member")

    /** The seed's stories of a scenario, each marked shown when the member has seen it. */
    private fun stories(member: String, scenario: String?): List<JsonObject> =
        state.list("stories").filter { scenario == null || it.string("scenario") == null || it.string("scenario") == scenario }
            .map { story ->
                story.deepCopy().apply {
                    remove("scenario")
                    addProperty("is_shown", story["id"].asInt in shownStories[member].orEmpty())
                }
            }

    init {
        routes.post("logout") { call, _ ->
            // the processing server keeps no session of its own: it only checks the request
            call.data().obj("user")?.get("id")?.asInt ?: throw Refusal(400, "no user")
            Reply.empty()
        }
        routes.get("config") { call, _ ->
            call.need("buyer_id")
            val platform = call.header("X-Platform")
            data(state.list("config").filter { it.string("platform") == null || it.string("platform") == platform }
                .map { mapOf("name" to it.string("name"), "value" to it["value"]) })
        }
        routes.get("user/experiments") { call, _ ->
            val phone = call.need("phone")
            val account = state.accountByPhone(phone)
            // an experiment reaches the members its share covers, counted on the contact id
            val experiments = state.list("experiments").filter { experiment ->
                val percent = experiment["percent"]?.asInt ?: 100
                account != null && Math.floorMod(account.contactId.hashCode(), 100) < percent
            }.map { it.string("name") }
            data(mapOf("experiments" to experiments))
        }
        routes.get("loyalty/status/description") { call, _ ->
            val status = call.need("status")
            val level = state.levels().firstOrNull { it.string("id") == status || it.string("name") == status }
                ?: throw Refusal(404, "no status $status")
            data(mapOf("status" to mapOf("name" to level.string("name"), "advantages" to level["advantages"])))
        }
        routes.get("personal/promotions") { call, _ ->
            val account = member(call)
            // the member's favourite campaigns come first as personal offers
            val campaigns = state.list("campaigns").sortedByDescending { it.string("id") in account.favouriteCampaigns }
            data(mapOf(
                "promotions" to mapOf("position_type" to "top", "items" to campaigns.mapIndexed { i, campaign ->
                    mapOf("id" to i + 1, "type" to "campaign", "style" to "default", "params" to listOf(
                        mapOf("name" to "title", "type" to "text", "value" to campaign.string("name")),
                        mapOf("name" to "campaign_id", "type" to "text", "value" to campaign.string("id"))
                    ))
                }),
                "backdrops" to state.list("backdrops").map { backdrop ->
                    fun text(name: String, type: String) = mapOf("name" to name, "type" to type, "text_color" to "#000000", "value" to backdrop.string(name))
                    mapOf("id" to backdrop["id"].asInt, "type" to "promotion", "style" to "default", "params" to listOf(
                        text("header", "title"), text("label", "short_text"), text("description", "text"),
                        mapOf("name" to "header_background", "type" to "image", "value" to backdrop.string("image")),
                        text("footer", "text") + mapOf("on_click" to mapOf("action" to backdrop.string("action"), "value" to backdrop.string("link")))
                    ))
                }
            ))
        }
        routes.get("user/stories/list") { call, _ ->
            val member = call.need("manzana_user_id")
            call.need("device_id")
            data(mapOf("stories" to stories(member, call.query("story_scenario")).filter { it["id"].asInt !in closedStories[member].orEmpty() }))
        }
        routes.post("user/stories/shown") { call, _ ->
            val member = call.need("manzana_user_id")
            val ids = call.data().getAsJsonArray("stories")?.map { it.asJsonObject["id"].asInt } ?: throw Refusal(400, "no stories")
            shownStories.getOrPut(member) { mutableSetOf() } += ids
            Reply.empty()
        }
        routes.get("user/story") { call, _ ->
            val member = call.need("manzana_user_id")
            val id = call.need("id").toInt()
            val stories = stories(member, call.query("story_scenario"))
            val index = stories.indexOfFirst { it["id"].asInt == id }
            if (index < 0) throw Refusal(404, "no story $id")
            data(mapOf(
                "story" to stories[index],
                "prev_story_id" to stories.getOrNull(index - 1)?.get("id")?.asInt,
                "next_story_id" to stories.getOrNull(index + 1)?.get("id")?.asInt
            ))
        }
        routes.post("user/story/closed") { call, _ ->
            val member = call.need("manzana_user_id")
            val id = call.data().get("story_id")?.asInt ?: throw Refusal(400, "no story_id")
            closedStories.getOrPut(member) { mutableSetOf() } += id
            Reply.empty()
        }
        routes.get("yanta/news") { call, _ ->
            // news is the same for members and guests, newest first
            data(mapOf("news" to state.list("news").sortedByDescending { it["date"].asLong }))
        }
        routes.post("texts") { call, _ ->
            val request = call.data()
            val ids = request.getAsJsonArray("text_ids")?.map { it.asString } ?: throw Refusal(400, "no text_ids")
            val lang = request.string("lang") ?: "ru"
            val texts = state.list("texts").filter { it.string("id") in ids && (it.string("lang") ?: lang) == lang }
            data(mapOf(
                "texts" to texts.map { mapOf("id" to it.string("id"), "value" to it.string("value")) },
                "expire_at" to System.currentTimeMillis() / 1000 + 24 * 3600
            ))
        }
    }
}
