// Part of the backend stand-in: the wallet server (the wallet module's Account, Common,
// Configuration, Forms, Otp, Server and User APIs, under wallet/). Login by SMS code, the RSA key
// exchange (the server's key as PKCS#1 PEM, the client's as X.509 PEM), purchase codes for QR,
// accounts, banks and their links, replenishments and operations. Answers are wrapped as
// {"status", "error", "data"} (a replenishment's status is its own); the session travels in the
// session_id cookie.
package backend

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.time.Instant
import java.util.Base64
import java.util.UUID

class WalletRoutes(private val state: BackendState) {

    class Operation(val id: Int, val timestamp: Long, val type: String, var status: String, val name: String, val amount: Double, val direction: String, val bankId: Int?) {
        /** The operation this one follows from (a refund's purchase). */
        var parent: Operation? = null
    }

    /** A link asked for a bank; one asked from the funding screen carries the sum to fund once the bank confirms it. */
    class Link(val id: Int, val bankId: Int, val userId: Int, val type: String?, val fundingSum: Double? = null) {
        var settled = false
    }

    /** A filled-in form (identification and the like): its values, version and where it stands. */
    class FormRequest(val id: Int, val userId: Int, val type: String) {
        val values = linkedMapOf<Int, String>()
        var version = 0
        var status = "draft"
        var details: List<Map<String, Any>> = emptyList()
    }

    class WalletUser(val id: Int, val phone: String, val loyaltyId: String?) {
        var code: String? = null
        var confirmed = false
        var clientKey: String? = null
        val fcmTokens = mutableMapOf<String, String>()
        val accountId = id * 10 + 1
        var balance = 0.0
        val linkedBanks = mutableListOf<Int>()
        var defaultBank: Int? = null
        val operations = mutableListOf<Operation>()
        val purchaseCodes = mutableListOf<String>()
        val shownSnacks = mutableSetOf<Int>()
        var autoReplenishment: Triple<Int, String, Boolean>? = null
        var autoReplenishmentVersion = 0
    }

    val routes = Routes()
    val users = mutableListOf<WalletUser>()
    private val sessions = mutableMapOf<String, WalletUser>()
    val links = mutableMapOf<Int, Link>()
    val forms = mutableMapOf<Int, FormRequest>()
    /** The replenishments by the external id they were asked under. */
    private val replenishments = mutableMapOf<String, Int>()
    private var nextUser = 41

    /** The server's key pair: the client encrypts QR payloads with its public half. */
    val serverKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val serverKeyId = 1

    private fun ok(data: Any?, headers: Map<String, String> = emptyMap()) =
        Reply.json(mapOf("status" to "ok", "data" to data), headers = headers)

    private fun user(call: Call, userIdQuery: String = "user_id"): WalletUser {
        val session = call.header("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("session_id=") }?.substringAfter('=')
        val user = sessions[session] ?: throw Refusal(401, "Session expired")
        val asked = call.query(userIdQuery)
        if (asked != null && asked != user.id.toString()) throw Refusal(403, "Session of another user")
        return user
    }

    private fun confirmed(call: Call, userIdQuery: String = "user_id") =
        user(call, userIdQuery).also { if (!it.confirmed) throw Refusal(401, "Login is not confirmed") }.also(::settleLinks)

    /**
     * Settles the links their bank confirmed (an SBP link is confirmed in the bank's app, not asked
     * about): the bank is linked, and a funding link's sum comes in as a replenishment.
     */
    private fun settleLinks(user: WalletUser) = links.values
        .filter { it.userId == user.id && it.id in state.confirmedBankLinks && !it.settled }
        .forEach { link ->
            link.settled = true
            if (link.bankId !in user.linkedBanks) user.linkedBanks += link.bankId
            if (user.defaultBank == null) user.defaultBank = link.bankId
            link.fundingSum?.let { sum ->
                user.operations += Operation(state.nextNumber(), Instant.now().epochSecond, "refill", "success", "Replenishment", sum, "in", link.bankId)
                user.balance += sum
            }
        }

    private fun banks() = state.list("banks")

    /** The kinds of link a bank offers (me2me, recurrent). */
    private fun types(bank: com.google.gson.JsonObject) = bank.getAsJsonArray("types").map { it.asString }

    private fun bank(user: WalletUser, bank: com.google.gson.JsonObject, type: String?): Map<String, Any?> {
        val id = bank["id"].asInt
        val pending = links.values.lastOrNull { it.userId == user.id && it.bankId == id }
        return mapOf(
            "id" to id, "type" to (type ?: types(bank).first()), "name" to bank.string("name"), "image_link" to bank.string("image"),
            "is_linked" to (id in user.linkedBanks), "is_default" to (user.defaultBank == id),
            "link_status" to when {
                id in user.linkedBanks -> "success"
                pending != null -> "pending"
                else -> null
            },
            "is_retry_possible" to true, "instruction_url" to bank.string("instruction").orEmpty()
        )
    }

    private fun banksOf(user: WalletUser, type: String?) =
        mapOf("banks" to banks().filter { type == null || type in types(it) }.map { bank(user, it, type) })

    private fun account(user: WalletUser) = mapOf(
        "id" to user.accountId, "status" to "prepared", "is_need_balance" to true,
        "balance" to mapOf("sum" to SparRoutes.money(user.balance), "currency" to "RUB"),
        "updated_at" to System.currentTimeMillis() / 1000.0,
        "banks" to banks().filter { it["id"].asInt in user.linkedBanks }.map { bank(user, it, null) }
    )

    private fun userBody(user: WalletUser) = mapOf(
        "info" to listOf(mapOf("name" to "phone", "value" to user.phone)),
        "account" to listOf(account(user)),
        // the forms the wallet asks its user to fill in, with the user's latest request of each
        "forms" to (state.seed.obj("walletForms")?.keySet() ?: emptySet()).map { type ->
            val request = forms.values.lastOrNull { it.userId == user.id && it.type == type }
            mapOf("type" to type, "status" to request?.status, "actual_request_id" to request?.id,
                "is_required" to true, "version" to request?.version)
        },
        "unread_snack_ids" to emptyList<Int>(),
        "required_screens" to if (user.linkedBanks.isEmpty()) listOf("need_bank_link") else emptyList(),
        "recurrent_banks" to banks().filter { it["id"].asInt in user.linkedBanks }.map { bank(user, it, null) },
        "bank_link_type" to banks().firstOrNull()?.let { types(it).first() }
    )

    private fun operation(user: WalletUser, op: Operation): Map<String, Any?> {
        // money comes in from the bank to the wallet's account, or goes out from it to the merchant
        val account = mapOf("name" to "Account ${user.accountId}", "description" to null)
        val party = mapOf("name" to (op.bankId?.let { id -> banks().firstOrNull { it["id"].asInt == id }?.string("name") } ?: op.name), "description" to null)
        return operation(op, if (op.direction == "in") party else account, if (op.direction == "in") account else party) + mapOf(
            "child_operations" to user.operations.filter { it.parent === op }.map(::related),
            "parent_operations" to listOfNotNull(op.parent).map(::related)
        )
    }

    /** An operation as it shows among another one's parent or child operations. */
    private fun related(op: Operation) = mapOf(
        "id" to op.id, "type" to op.type, "name" to op.name, "image_url" to "", "amount" to SparRoutes.money(op.amount),
        "money_flow_direction" to op.direction, "merchant" to op.name, "currency" to mapOf("id" to "RUB", "symbol" to "₽"),
        "additional_image_url" to null
    )

    private fun operation(op: Operation, from: Map<String, Any?>, to: Map<String, Any?>) = mapOf(
        "id" to op.id, "timestamp" to op.timestamp, "type" to op.type, "status" to op.status, "name" to op.name,
        "image_url" to "", "merchant" to op.name,
        "from" to from, "to" to to,
        "amount" to SparRoutes.money(op.amount), "currency" to mapOf("id" to "RUB", "symbol" to "₽"),
        "money_flow_direction" to op.direction
    )

    /** The server's public key as the client reads it: PKCS#1 in an "RSA PUBLIC KEY" PEM. */
    fun serverPem(): String {
        val spki = serverKeys.public.encoded
        // the X.509 wrapping of a 2048-bit key is a fixed 24-byte header before the PKCS#1 key
        val pkcs1 = spki.copyOfRange(24, spki.size)
        return "-----BEGIN RSA PUBLIC KEY-----\n" +
            Base64.getEncoder().encodeToString(pkcs1).chunked(64).joinToString("\n") +
            "\n-----END RSA PUBLIC KEY-----\n"
    }

    private fun versionStatus(version: String): String {
        val wallet = state.seed.obj("wallet")
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)
        val current = parts(version)
        val actual = parts(wallet?.string("actualVersion") ?: version)
        val minimal = parts(wallet?.string("minimalVersion") ?: version)
        val below = { a: List<Int>, b: List<Int> -> (0..2).firstOrNull { a[it] != b[it] }?.let { a[it] < b[it] } ?: false }
        return when {
            below(current, minimal) -> "critical"
            current[0] < actual[0] -> "major"
            below(current, actual) -> "minor"
            else -> "actual"
        }
    }

    init {
        // the wallets that exist before the first request: their linked banks and past operations
        state.seed.obj("wallet")?.getAsJsonArray("users")?.map { it.asJsonObject }?.forEach { seeded ->
            val user = WalletUser(nextUser++, seeded.string("phone")!!, null)
            seeded.getAsJsonArray("banks")?.forEach { user.linkedBanks += it.asInt }
            user.defaultBank = user.linkedBanks.firstOrNull()
            seeded.getAsJsonArray("operations")?.map { it.asJsonObject }?.forEach { op ->
                val amount = op["amount"].asDouble
                val direction = op.string("direction") ?: "in"
                user.operations += Operation(state.nextNumber(), Instant.now().minusSeconds(op["daysAgo"].asLong * 86400).epochSecond,
                    op.string("type")!!, "success", op.string("name")!!, amount, direction, op.get("bank")?.asInt)
                    // a parent is named by its place among the wallet's seeded operations
                    .apply { parent = op.get("parent")?.let { user.operations[it.asInt] } }
                user.balance += if (direction == "in") amount else -amount
            }
            users += user
        }
        routes.post("login") { call, _ ->
            val request = call.data()
            val phone = request.string("phone") ?: throw Refusal(400, "no phone")
            val user = users.firstOrNull { state.normalizePhone(it.phone) == state.normalizePhone(phone) }
                ?: WalletUser(nextUser++, phone, request.string("loyalty_id")).also { users += it }
            // the app's code screen submits six digits
            user.code = state.newCode(6)
            state.sms += BackendState.Sms(phone, user.code!!, "wallet")
            val session = UUID.randomUUID().toString()
            sessions[session] = user
            ok(mapOf("user_id" to user.id), mapOf("Set-Cookie" to "session_id=$session; Path=/"))
        }
        routes.post("user/confirm") { call, _ ->
            val user = user(call, "id")
            val request = call.data()
            if (request.get("phone_code")?.asInt?.toString()?.padStart(6, '0') != user.code) throw Refusal(400, "Wrong code")
            user.clientKey = request.string("public_key") ?: throw Refusal(400, "no public_key")
            request.string("fcm_token")?.let { user.fcmTokens["login"] = it }
            user.confirmed = true
            user.code = null
            ok(mapOf("public_key" to serverPem(), "server_key_id" to serverKeyId, "user" to userBody(user)))
        }
        routes.post("logout") { call, _ ->
            val user = user(call)
            sessions.values.removeIf { it === user }
            ok(mapOf("status" to "ok"))
        }
        routes.get("ping") { _, _ -> ok(mapOf<String, Any>()) }
        routes.get("version/info") { call, _ ->
            call.need("buyer_id")
            val version = call.need("version")
            val wallet = state.seed.obj("wallet")
            val status = versionStatus(version)
            ok(mapOf("version" to mapOf(
                "current" to mapOf("status" to status, "description" to "SDK $version"),
                "actual" to mapOf("value" to wallet?.string("actualVersion"), "description" to wallet?.string("actualDescription"),
                    "store_link" to wallet?.string("storeLink"))
            )))
        }
        routes.get("user/experiments") { call, _ ->
            val phone = call.need("phone")
            val user = users.firstOrNull { state.normalizePhone(it.phone) == state.normalizePhone(phone) }
            ok(mapOf("experiments" to state.list("experiments").filter { experiment ->
                val percent = experiment["percent"]?.asInt ?: 100
                user != null && Math.floorMod(user.id, 100) < percent
            }.map { it.string("name") }))
        }
        routes.get("server/public_key") { call, _ ->
            confirmed(call)
            ok(mapOf("public_key" to mapOf("id" to serverKeyId, "key" to serverPem())))
        }
        routes.post("client/public_key") { call, _ ->
            val user = confirmed(call)
            call.need("device_id")
            user.clientKey = call.data().string("public_key") ?: throw Refusal(400, "no public_key")
            ok(mapOf<String, Any>())
        }
        routes.patch("user/device") { call, _ ->
            val user = confirmed(call)
            user.fcmTokens[call.need("device_id")] = call.data().string("fcm_token") ?: throw Refusal(400, "no fcm_token")
            ok(mapOf<String, Any>())
        }
        routes.get("user") { call, _ ->
            ok(userBody(confirmed(call, "id")))
        }
        routes.get("user/preview") { call, _ ->
            val user = call.query("user_id")?.let { confirmed(call) }
                ?: users.firstOrNull { it.loyaltyId != null && it.loyaltyId == call.query("loyalty_id") }
            if (user == null) ok(mapOf("info" to emptyList<Any>(), "account" to emptyList<Any>())) else ok(userBody(user))
        }
        routes.get("user/info") { call, _ ->
            val user = confirmed(call)
            ok(mapOf("user" to mapOf("phone" to user.phone), "banners" to mapOf("position_type" to "top", "items" to emptyList<Any>())))
        }
        routes.post("purchase/code/drafts") { call, _ ->
            val user = confirmed(call)
            val request = call.data()
            if (request.get("account_id")?.asInt != user.accountId) throw Refusal(403, "Not your account")
            val count = request.get("number_of_codes")?.asInt ?: 1
            val codes = (1..count).map { UUID.randomUUID().toString().replace("-", "").take(12) }
            user.purchaseCodes += codes
            ok(mapOf("code" to codes, "expire_at" to Instant.now().epochSecond + 600.0))
        }
        routes.get("account/banks") { call, _ ->
            val user = confirmed(call)
            if (call.need("id").toInt() != user.accountId) throw Refusal(403, "Not your account")
            ok(banksOf(user, call.query("type")))
        }
        routes.post("account/bank/link") { call, _ ->
            val user = confirmed(call)
            val request = call.data()
            val bankId = request.get("bank_id")?.asInt ?: throw Refusal(400, "no bank_id")
            if (banks().none { it["id"].asInt == bankId }) throw Refusal(404, "No such bank")
            val link = Link(state.nextNumber(), bankId, user.id, request.string("type"), request.string("funding_sum")?.toDoubleOrNull())
            links[link.id] = link
            // the bank answers later: the link stays pending until it confirms
            ok(mapOf("link" to mapOf("id" to link.id, "url" to "${banks().first { it["id"].asInt == bankId }.string("linkUrl")}?link=${link.id}", "expire_timeout" to 600)))
        }
        routes.get("bank/link") { call, _ ->
            val user = confirmed(call)
            val link = links[call.need("link_id").toInt()]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "No such link")
            // confirmed(call) has settled the link if its bank confirmed it
            ok(mapOf("status" to if (link.id in state.confirmedBankLinks) "success" else "pending", "final_story_id" to null))
        }
        routes.post("account/bank") { call, _ ->
            val user = confirmed(call)
            val bankId = call.data().get("bank_id")?.asInt ?: throw Refusal(400, "no bank_id")
            if (bankId !in user.linkedBanks) throw Refusal(400, "The bank is not linked")
            user.defaultBank = bankId
            ok(banksOf(user, null))
        }
        routes.on("DELETE", "account/bank/link") { call, _ ->
            val user = confirmed(call)
            val bankId = call.data().obj("bank")?.get("id")?.asInt ?: throw Refusal(400, "no bank")
            if (!user.linkedBanks.remove(bankId)) throw Refusal(404, "The bank is not linked")
            if (user.defaultBank == bankId) user.defaultBank = user.linkedBanks.firstOrNull()
            ok(mapOf("status" to "success"))
        }
        routes.get("user/funding/info") { call, _ ->
            confirmed(call)
            val funding = state.seed.obj("wallet")?.obj("funding")
            val sums = funding?.getAsJsonArray("buttons")?.map { it.asString } ?: emptyList()
            ok(mapOf(
                "buttons" to sums.map { mapOf("sum" to it, "currency" to "RUB") },
                "sum" to mapOf("default" to (sums.firstOrNull() ?: "0"), "min" to funding?.string("min"), "max" to funding?.string("max"), "currency" to "RUB")
            ))
        }
        routes.post("user/replenishment") { call, _ ->
            val user = confirmed(call)
            // a request sent again under its external id is the replenishment it made before
            replenishments[call.need("external_id")]?.let { id -> user.operations.firstOrNull { it.id == id } }?.let { op ->
                return@post replenishment(op)
            }
            val request = call.data()
            val bankId = request.get("bank_id")?.asInt ?: throw Refusal(400, "no bank_id")
            if (bankId !in user.linkedBanks) throw Refusal(400, "The bank is not linked")
            val sum = request.obj("sum")?.string("value")?.toDoubleOrNull() ?: throw Refusal(400, "no sum")
            val op = Operation(state.nextNumber(), Instant.now().epochSecond, "refill", "in_process", "Replenishment", sum, "in", bankId)
            user.operations += op
            replenishments[call.need("external_id")] = op.id
            replenishment(op)
        }
        routes.get("user/replenishment") { call, _ ->
            val user = confirmed(call)
            val op = user.operations.firstOrNull { it.id == call.need("replenishment_id").toInt() } ?: throw Refusal(404, "No such replenishment")
            // money arrives only when the payment went through (a test settles it in the bank's place)
            if (op.status == "in_process" && state.isPaid("wallet", op.id)) {
                op.status = "success"
                user.balance += op.amount
            }
            replenishment(op)
        }
        routes.get("user/operations") { call, _ ->
            val user = confirmed(call)
            val type = call.query("type")
            val status = call.query("status")
            val all = user.operations.filter { (type == null || it.type == type) && (status == null || it.status == status) }
                .sortedByDescending { it.id }
            val start = call.query("cursor")?.toIntOrNull() ?: 0
            val page = all.drop(start).take(PAGE)
            ok(mapOf(
                "operations" to page.map { operation(user, it) },
                "next_cursor" to (start + PAGE).takeIf { it < all.size }?.toString(),
                "prev_cursor" to (start - PAGE).takeIf { start > 0 }?.coerceAtLeast(0)?.toString()
            ))
        }
        routes.get("user/operation") { call, _ ->
            val user = confirmed(call)
            val op = user.operations.firstOrNull { it.id == call.need("id").toInt() && it.type == call.need("type") }
                ?: throw Refusal(404, "No such operation")
            ok(operation(user, op))
        }
        routes.get("user/info/details") { call, _ ->
            val user = confirmed(call)
            val member = state.accountByPhone(user.phone)
            ok(mapOf("fields" to listOfNotNull(
                mapOf("id" to 1, "label" to "phone", "value" to user.phone),
                member?.let { mapOf("id" to 2, "label" to "name", "value" to listOfNotNull(it.firstName, it.lastName).joinToString(" ")) },
                member?.email?.let { mapOf("id" to 3, "label" to "email", "value" to it) }
            )))
        }
        routes.get("user/faq") { call, _ ->
            confirmed(call)
            ok(mapOf("items" to state.list("walletFaq").mapIndexed { i, it ->
                // the question is the item's header (a title), the answer its description (a text)
                mapOf("id" to i + 1, "params" to listOf(
                    mapOf("name" to "header", "type" to "title", "value" to it.string("question"), "text_color" to it.string("textColor")),
                    mapOf("name" to "description", "type" to "text", "value" to it.string("answer"), "text_color" to it.string("textColor"))
                ))
            }))
        }
        routes.get("user/cashback_info") { call, _ ->
            val user = confirmed(call)
            // the asked month's purchases (prev_month months back), summed, and the cashback they earn
            val first = java.time.LocalDate.now().withDayOfMonth(1).minusMonths(call.query("prev_month")?.toLong() ?: 0)
            val zone = java.time.ZoneId.systemDefault()
            val spent = user.operations.filter {
                it.status == "success" && it.direction == "out" &&
                    it.timestamp >= first.atStartOfDay(zone).toEpochSecond() && it.timestamp < first.plusMonths(1).atStartOfDay(zone).toEpochSecond()
            }.sumOf { it.amount }
            val percent = state.seed.obj("wallet")?.get("cashbackPercent")?.asDouble ?: 0.0
            // the widgets the app knows by name: a header to open the block, the cashback and the month's level
            ok(mapOf("collapsed" to (call.query("collapsed") == "true"), "widgets" to listOf(
                mapOf("name" to "header", "id" to 1, "collapsable" to false, "params" to listOf(
                    mapOf("name" to "text", "value" to "Cashback"), mapOf("name" to "right_element", "type" to "open"))),
                mapOf("name" to "cashback_sum", "id" to 2, "collapsable" to false, "params" to listOf(
                    mapOf("name" to "text", "value" to "Cashback for the month"),
                    mapOf("name" to "sum", "value" to SparRoutes.money(spent * percent / 100), "currency" to "₽"))),
                mapOf("name" to "current_info", "id" to 3, "collapsable" to true,
                    "left" to mapOf("sum" to SparRoutes.money(spent), "currency" to " ₽", "text" to "Spent in the month"),
                    "right" to mapOf("value" to "${SparRoutes.plain(percent)}%", "text" to "Cashback rate"))
            )))
        }
        routes.get("user/autoreplenishment/info") { call, _ ->
            val user = confirmed(call)
            val funding = state.seed.obj("wallet")?.obj("funding")
            val auto = user.autoReplenishment
            ok(mapOf(
                "is_active" to (auto?.third ?: false),
                "sum" to mapOf("value" to (auto?.second ?: funding?.string("min")), "currency" to "RUB", "minimum" to funding?.string("min"), "maximum" to funding?.string("max")),
                "bank" to auto?.first?.let { id -> banks().firstOrNull { it["id"].asInt == id }?.let { bank(user, it, null) } },
                "version" to user.autoReplenishmentVersion
            ))
        }
        routes.post("user/autoreplenishment") { call, _ ->
            val user = confirmed(call)
            call.need("external_id")
            // a change made against an older version is refused
            call.query("version")?.toInt()?.let { if (it != user.autoReplenishmentVersion) throw Refusal(409, "Outdated version") }
            val request = call.data()
            val bankId = request.get("bank_id")?.asInt ?: throw Refusal(400, "no bank_id")
            if (bankId !in user.linkedBanks) throw Refusal(400, "The bank is not linked")
            val sum = request.obj("sum")?.string("value") ?: user.autoReplenishment?.second ?: throw Refusal(400, "no sum")
            user.autoReplenishment = Triple(bankId, sum, request.get("is_active")?.asBoolean ?: false)
            user.autoReplenishmentVersion++
            ok(mapOf("status" to "success"))
        }
        routes.get("form") { call, _ ->
            val user = confirmed(call)
            val request = call.query("request_id")?.toInt()?.let { id -> forms[id]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "No such request") }
            val type = request?.type ?: call.need("type")
            val form = form(type)
            val fields = form.getAsJsonArray("fields").map { it.asJsonObject.deepCopy() }
            request?.values?.forEach { (id, value) -> fields.firstOrNull { it["id"].asInt == id }?.addProperty("value", value) }
            ok(mapOf(
                "form" to mapOf("title" to form.string("title"), "page_count" to form.getAsJsonArray("pages").size(),
                    "pages" to form["pages"], "groups" to form["groups"], "fields" to fields),
                "validation" to request?.details, "request_id" to request?.id, "version" to request?.version
            ))
        }
        routes.get("form/field/suggestion") { call, _ ->
            confirmed(call)
            val fieldId = call.need("field_id").toInt()
            val value = call.need("value").lowercase()
            val field = state.seed.obj("walletForms")!!.entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("fields").map { f -> f.asJsonObject } }
                .firstOrNull { it["id"].asInt == fieldId } ?: throw Refusal(404, "No such field")
            val suggestions = field.getAsJsonArray("suggestions")?.map { it.asString }?.filter { it.lowercase().startsWith(value) } ?: emptyList()
            ok(mapOf("suggestions" to suggestions.mapIndexed { i, it -> mapOf("id" to i + 1, "value" to it) }))
        }
        routes.post("request/draft") { call, _ ->
            val user = confirmed(call)
            accountOf(call, user)
            ok(saveForm(call, user, call.need("type"), call.query("request_id")?.toInt(), commit = false))
        }
        routes.post("request/commit") { call, _ ->
            val user = confirmed(call)
            accountOf(call, user)
            ok(saveForm(call, user, call.need("type"), call.query("request_id")?.toInt(), commit = true))
        }
        routes.post("request") { call, _ ->
            val user = confirmed(call)
            val commit = when (call.need("action")) {
                "draft" -> false
                "commit" -> true
                else -> throw Refusal(400, "Unknown action")
            }
            ok(saveForm(call, user, call.need("form_type"), call.query("id")?.toInt(), commit))
        }
        routes.post("snacks/shown") { call, _ ->
            val user = confirmed(call)
            val ids = call.data().getAsJsonArray("snacks")?.map { it.asJsonObject["id"].asInt } ?: emptyList()
            user.shownSnacks += ids
            ok(mapOf("snacks" to ids.map { mapOf("id" to it, "status" to "success") }))
        }
    }

    /** The SDK reads a replenishment's status from the answer's own status. */
    private fun replenishment(op: Operation) =
        Reply.json(mapOf("status" to op.status, "data" to mapOf("replenishment_id" to op.id, "status" to op.status)))

    private fun accountOf(call: Call, user: WalletUser) {
        if (call.need("account_id").toInt() != user.accountId) throw Refusal(403, "Not your account")
    }

    /**
     * Keeps the values sent for a form request (a new one when [requestId] is null) and checks
     * them: a draft is "draft" or "invalid", a commit goes on to "processing" once it is valid.
     */
    private fun saveForm(call: Call, user: WalletUser, type: String, requestId: Int?, commit: Boolean): Map<String, Any?> {
        val form = form(type)
        val request = requestId?.let { id -> forms[id]?.takeIf { it.userId == user.id && it.type == type } ?: throw Refusal(404, "No such request") }
            ?: FormRequest(state.nextNumber(), user.id, type).also { forms[it.id] = it }
        call.query("version")?.toInt()?.let { if (it != request.version) throw Refusal(409, "Outdated version") }
        if (request.status == "processing" || request.status == "success") throw Refusal(409, "The request is sent")
        call.data().getAsJsonArray("fields")?.forEach { request.values[it.asJsonObject["id"].asInt] = it.asJsonObject["value"].asString }
        request.details = validate(form, request.values, complete = commit)
        request.version++
        request.status = when {
            request.details.isNotEmpty() -> "invalid"
            commit -> "processing"
            else -> "draft"
        }
        // an invalid request answers "error", the status the SDK reads in a draft's or commit's answer
        return mapOf("request_id" to request.id, "status" to if (request.status == "invalid") "error" else request.status,
            "version" to request.version, "details" to request.details)
    }

    private fun form(type: String) = state.seed.obj("walletForms")?.obj(type) ?: throw Refusal(404, "No form $type")

    /** What is wrong with the values: a required field left empty (only when sending), or a length out of bounds. */
    private fun validate(form: com.google.gson.JsonObject, values: Map<Int, String>, complete: Boolean): List<Map<String, Any>> =
        form.getAsJsonArray("fields").map { it.asJsonObject }.mapNotNull { field ->
            val id = field["id"].asInt
            val value = values[id].orEmpty()
            val min = field.get("min_length")?.asInt
            val max = field.get("max_length")?.asInt
            val error = when {
                value.isEmpty() -> if (complete && field.get("is_required")?.asBoolean == true) "required" else null
                min != null && value.length < min -> "too_short"
                max != null && value.length > max -> "too_long"
                else -> null
            }
            error?.let { mapOf("field_id" to id, "error_code" to it, "description" to it, "user_message" to "${field.string("placeholder")}: $it") }
        }

    companion object {
        const val PAGE = 20
    }
}
