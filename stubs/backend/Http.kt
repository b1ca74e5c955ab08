// Part of the backend stand-in (stands in for the app's servers, which can't be reached from here):
// one request as a route sees it, its reply, and the table of routes of one server.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** A request to one server; [path] is what follows the server's segment, without a leading slash. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
) {
    /** A query value, or null when the request does not carry it. */
    fun query(name: String): String? = query[name]

    /** A query value the endpoint can't do without: its absence answers 400. */
    fun need(name: String): String = query[name] ?: throw Refusal(400, "missing query $name")

    /** A header, by its name in any case. */
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value

    /** The body as a JSON object; an empty body is an empty object. */
    fun json(): JsonObject =
        if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)

    /** The body's "data" object, as the wallet and R-Proc requests wrap it. */
    fun data(): JsonObject = json().getAsJsonObject("data") ?: JsonObject()
}

class Reply(val code: Int, val body: String = "", val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(value: Any?, code: Int = 200, headers: Map<String, String> = emptyMap()) =
            Reply(code, gson.toJson(value), headers + ("Content-Type" to "application/json"))

        fun empty(code: Int = 200) = Reply(code)
    }
}

/** Thrown by a route to answer with an error status instead of its result. */
class Refusal(val code: Int, message: String, val reply: Reply? = null) : RuntimeException(message)

/** The endpoints of one server: method and path pattern (`{name}` matches one segment). */
class Routes {

    private class Route(val method: String, val parts: List<String>, val handler: (Call, Map<String, String>) -> Reply)

    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Call, Map<String, String>) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun get(pattern: String, handler: (Call, Map<String, String>) -> Reply) = on("GET", pattern, handler)
    fun post(pattern: String, handler: (Call, Map<String, String>) -> Reply) = on("POST", pattern, handler)
    fun patch(pattern: String, handler: (Call, Map<String, String>) -> Reply) = on("PATCH", pattern, handler)
    fun delete(pattern: String, handler: (Call, Map<String, String>) -> Reply) = on("DELETE", pattern, handler)

    /** The reply of the first route that matches, or null when none does. */
    fun dispatch(call: Call): Reply? {
        val parts = call.path.trim('/').split('/')
        // a literal segment wins over a placeholder: products/searches before products/{id}
        for (route in routes.sortedBy { r -> r.parts.count { it.startsWith("{") } }) {
            if (route.method != call.method || route.parts.size != parts.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.parts.indices.all { i ->
                val part = route.parts[i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = parts[i]
                    true
                } else {
                    part == parts[i]
                }
            }
            if (matches) return route.handler(call, params)
        }
        return null
    }
}

internal fun JsonObject.string(name: String): String? =
    get(name)?.takeUnless { it is JsonNull }?.asString

internal fun JsonObject.obj(name: String): JsonObject? =
    get(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun JsonElement?.stringOrNull(): String? = this?.takeUnless { it is JsonNull }?.asString
