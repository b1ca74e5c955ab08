// The backend stand-in: stands in for the app's servers (loyalty CRM, middleware, R-Proc, catalogue,
// online shop, express shop, scan&go, price checker and the wallet server), which can't be reached
// from here. One HTTP server (the JDK's) on 127.0.0.1 answers each under its path segment, from
// the state it keeps (BackendState), with the JSON shapes of the app's own models.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer(val state: BackendState = BackendState.seeded()) {

    /** The wallet server: its users, and the key pair it encrypts with. */
    val wallet = WalletRoutes(state)

    private val servers: Map<String, Routes> = mapOf(
        "spar" to SparRoutes(state).routes,
        "middleware" to MiddlewareRoutes(state).routes,
        "kdpay" to KdPayRoutes(state).routes,
        "catalog" to CatalogRoutes(state).routes,
        "westpower" to WestpowerRoutes(state, "westpower").routes,
        // the express shop's go_api under the delivery shop's API: one cart, one set of orders
        "westpowergo" to WestpowerRoutes(state, "spargo").routes,
        "spargo" to SparGoRoutes(state).routes,
        "scango" to ScanGoRoutes(state).routes,
        "sag" to SagRoutes(state).routes,
        "wallet" to wallet.routes,
    )

    private var http: HttpServer? = null

    /** Every request answered so far, as "METHOD /segment/path?query", oldest first. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The address the app's setting takes, e.g. `http://127.0.0.1:41234/`. */
    val url: String
        get() = "http://127.0.0.1:${http?.address?.port ?: error("not started")}/"

    /** Starts listening on [port] (0: a free one) and points the app's setting at this server. */
    fun start(port: Int = 0): BackendServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        http = server
        System.setProperty(PROPERTY, url)
        // the app's connectivity check pings this host with the stand-in ping program
        System.setProperty(PING_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(PING_PROGRAM_PROPERTY, Ping.command())
        return this
    }

    fun stop() {
        if (System.getProperty(PROPERTY) == url) System.clearProperty(PROPERTY)
        System.clearProperty(PING_HOST_PROPERTY)
        System.clearProperty(PING_PROGRAM_PROPERTY)
        http?.stop(0)
        http = null
    }

    private fun answer(exchange: HttpExchange) {
        val raw = exchange.requestURI.rawPath.removePrefix("/")
        val segment = raw.substringBefore('/')
        val rest = URLDecoder.decode(raw.substringAfter('/', ""), "UTF-8")
        requests += "${exchange.requestMethod} ${exchange.requestURI}"
        val query = parseQuery(exchange.requestURI.rawQuery, unquote = segment == "spar")
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        val call = Call(exchange.requestMethod, rest, query, headers, exchange.requestBody.use { String(it.readBytes()) })
        val reply = try {
            synchronized(state) {
                servers[segment]?.dispatch(call) ?: Reply(404, "no endpoint ${call.method} $segment/$rest")
            }
        } catch (refusal: Refusal) {
            refusal.reply ?: errorReply(segment, refusal.code, refusal.message.orEmpty())
        } catch (e: RuntimeException) {
            errorReply(segment, 500, e.toString())
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.body.toByteArray()
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    /** An error in the shape each server family uses. */
    private fun errorReply(segment: String, code: Int, message: String): Reply = when (segment) {
        "spar", "sag", "scango" -> Reply.json(mapOf("odata.error" to mapOf("code" to code, "message" to mapOf("lang" to "en", "value" to message))), code)
        "wallet" -> Reply.json(mapOf("status" to "error", "error" to mapOf("code" to code.toString(), "user_message" to message)), code)
        // the shops' and the catalogue's clients read their errors as the middleware's
        "middleware", "catalog", "westpower", "westpowergo", "spargo" -> Reply.json(mapOf("error" to mapOf("code" to code.toString(), "description" to message)), code)
        else -> Reply.json(mapOf("message" to message, "error" to message), code)
    }

    private fun parseQuery(raw: String?, unquote: Boolean): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        // a repeated name (a list the client sends as name=a&name=b) carries its values joined by ','
        return raw.split('&').filter { it.isNotEmpty() }.map { pair ->
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            var value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            // the app's spar/ client wraps every GET query value in single quotes
            if (unquote && value.length >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length - 1)
            }
            name to value
        }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString(",") }
    }

    companion object {
        /** The data layer's setting (BackendUrl.PROPERTY). */
        const val PROPERTY = "friendsclub.backend.url"

        /** The scan&go connectivity check's settings (BucketCalculation's PING_*_PROPERTY). */
        const val PING_HOST_PROPERTY = "friendsclub.ping.host"
        const val PING_PROGRAM_PROPERTY = "friendsclub.ping.program"

        /** The start command: serves the seed state on the given port (default: a free one) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("backend stand-in listening at ${server.url} (set -D$PROPERTY=${server.url})")
            var sent = 0
            while (true) {
                Thread.sleep(500)
                // what a user would read from the SMS
                val sms = server.state.sms
                while (sent < sms.size) sms[sent++].let { println("SMS to ${it.phone} (${it.purpose}): ${it.code}") }
            }
        }
    }
}
