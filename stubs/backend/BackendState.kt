// Part of the backend stand-in (stands in for the app's servers, which can't be reached from here):
// everything the servers know, kept in memory. It starts from the seed file (backend/seed.json on
// the class path) and changes only through the requests the routes answer, or through the calls a
// test makes to settle what an outside party would (a payment, a bank's confirmation).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BackendState(val seed: JsonObject) {

    class Card(val id: String, val number: String, val isVirtual: Boolean, var status: String = "Active")

    class BonusEntry(val id: String, val date: LocalDateTime, val credit: Double, val debit: Double, val reason: String, val chequeId: String?)

    class ChequeLine(val id: String, val productId: String, val name: String, val quantity: Double, val price: Double, var evaluation: Int? = null) {
        val sum get() = quantity * price
    }

    class Cheque(val id: String, val date: LocalDateTime, val shop: Shop, val lines: List<ChequeLine>, val bonus: Double, val paidByBonus: Double, val offline: Boolean) {
        var evaluation: Int? = null
        var viewed = false
        val sum get() = lines.sumOf { it.sum }
    }

    class OwnedCoupon(val number: String, val coupon: JsonObject, val until: LocalDate, var used: Boolean = false)

    class Transfer(val id: String, val from: Account, val to: Account, val sum: Double, var code: String, val date: LocalDateTime, var confirmed: Boolean = false)

    class Notification(val id: String, val type: String, val sent: LocalDateTime, val fields: Map<String, Any?>, var read: Boolean = false)

    class Invitation(val id: String, val from: Account, val phone: String?, val cardNumber: String?, var status: String, val date: LocalDateTime)

    class Account(val contactId: String, var phone: String, var password: String?) {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var birthDate: LocalDate? = null
        var gender: Int? = null
        var allowEReceipt = false
        var levelId: String? = null
        var deactivated = false
        var masterAccountId: String? = null
        val cards = mutableListOf<Card>()
        val bonuses = mutableListOf<BonusEntry>()
        val cheques = mutableListOf<Cheque>()
        val coupons = mutableListOf<OwnedCoupon>()
        val notifications = mutableListOf<Notification>()
        val settings = linkedMapOf<String, Any?>()
        val favouriteCampaigns = mutableSetOf<String>()
        val shownPopups = mutableSetOf<String>()
        val shoppingList = mutableListOf<JsonObject>()
        val attributes = linkedMapOf<String, String>()
        val events = mutableListOf<JsonObject>()
        val balance get() = bonuses.sumOf { it.credit - it.debit }
        val activeCard get() = cards.firstOrNull { it.status == "Active" }
    }

    class Shop(val id: String, val name: String, val partnerId: String, val city: String, val address: String,
               val phone: String, val lat: Double, val lon: Double, val opens: String, val closes: String)

    class Product(val id: Int, val name: String, val categoryId: String, val price: Double, val discount: Double?,
                  val barcode: String, val unitType: Int, val step: Double, val alcohol: Boolean, val image: String?)

    /** A one-time code sent "by SMS" to [phone]; [token] is what the client holds meanwhile. */
    class Otp(val token: String, val phone: String, val purpose: String, var code: String) {
        var confirmed = false
        var extra: String? = null
    }

    /** What the servers have sent by SMS, newest last: the tests and the start command read codes from here. */
    class Sms(val phone: String, val code: String, val purpose: String)

    val accounts = CopyOnWriteArrayList<Account>()
    /** session id -> account, for every server of the loyalty club. */
    val sessions = linkedMapOf<String, Account>()
    val otps = linkedMapOf<String, Otp>()
    val sms = CopyOnWriteArrayList<Sms>()
    val transfers = mutableListOf<Transfer>()
    val invitations = mutableListOf<Invitation>()
    val feedback = mutableListOf<Map<String, String>>()
    val shops: List<Shop>
    val products: List<Product>

    /** The online shop's catalogue, carts and orders. */
    val storefront: Storefront by lazy { Storefront(this) }

    private val ids = AtomicInteger(1000)
    private var codes = seed.get("firstCode")?.asInt ?: 1000

    init {
        shops = seed.getAsJsonArray("shops").map { it.asJsonObject }.map {
            Shop(it.string("id")!!, it.string("name")!!, it.string("partner")!!, it.string("city")!!, it.string("address")!!,
                it.string("phone")!!, it["lat"].asDouble, it["lon"].asDouble, it.string("opens")!!, it.string("closes")!!)
        }
        products = seed.getAsJsonArray("products").map { it.asJsonObject }.map {
            Product(it["id"].asInt, it.string("name")!!, it.string("category")!!, it["price"].asDouble,
                it.get("discount")?.asDouble, it.string("barcode")!!, it.get("unitType")?.asInt ?: 1,
                it.get("step")?.asDouble ?: 1.0, it.get("alcohol")?.asBoolean ?: false, it.string("image"))
        }
        seed.getAsJsonArray("accounts").forEach { addSeedAccount(it.asJsonObject) }
        list("invitations").forEach { addSeedInvitation(it) }
    }

    private fun addSeedAccount(json: JsonObject) {
        val account = Account(nextId("C"), json.string("phone")!!, json.string("password"))
        account.firstName = json.string("firstName")
        account.lastName = json.string("lastName")
        account.email = json.string("email")
        account.birthDate = json.string("birthDate")?.let(LocalDate::parse)
        account.gender = json.get("gender")?.asInt
        account.levelId = json.string("level") ?: levels().first().string("id")
        json.string("card")?.let { account.cards += Card(nextId("K"), it, false) }
        json.get("bonus")?.asDouble?.let {
            account.bonuses += BonusEntry(nextId("B"), LocalDateTime.now().minusDays(30), it, 0.0, "Welcome bonus", null)
        }
        // coupons the member already holds, by the catalogue's coupon id
        json.getAsJsonArray("coupons")?.forEach { id ->
            val coupon = list("coupons").first { it.string("id") == id.asString }
            account.coupons += OwnedCoupon("${account.contactId}-${id.asString}", coupon, LocalDate.now().plusDays(coupon.get("days")?.asLong ?: 30))
        }
        accounts += account
        json.getAsJsonArray("purchases")?.forEach { purchase ->
            val p = purchase.asJsonObject
            val lines = p.getAsJsonArray("items").map { it.asJsonObject }.map { item ->
                val product = product(item["product"].asInt)
                ChequeLine(nextId("L"), product.id.toString(), product.name, item["quantity"].asDouble, product.price)
            }
            addCheque(account, shop(p.string("shop")!!), lines, LocalDateTime.now().minusDays(p["daysAgo"].asLong), 0.0, p["offline"]?.asBoolean ?: false)
        }
        // what the middleware has sent the member before: news, receipts
        json.getAsJsonArray("notifications")?.forEach { item ->
            val n = item.asJsonObject
            notify(account, n.string("type")!!, n.obj("fields")!!.entrySet().associate { it.key to it.value.asString })
        }
    }

    /** An invitation to share a balance, sent before the servers start; the invited member is told of it. */
    private fun addSeedInvitation(json: JsonObject) {
        val from = accountByPhone(json.string("from")!!) ?: error("no seeded member ${json.string("from")}")
        val invitation = Invitation(nextId("I"), from, json.string("phone"), json.string("card"), json.string("status") ?: "AWAITING_TARGET", LocalDateTime.now().minusDays(1))
        invitations += invitation
        val target = invitation.phone?.let(::accountByPhone) ?: invitation.cardNumber?.let(::accountByCard)
        target?.let { notifyInvitation(it, invitation, incoming = true) }
    }

    /** Tells [account] of [invitation]: the invited member of a new one, the sender of its answer. */
    fun notifyInvitation(account: Account, invitation: Invitation, incoming: Boolean) {
        val target = if (incoming) listOfNotNull(invitation.from.firstName, invitation.from.lastName).joinToString(" ")
            else invitation.phone ?: invitation.cardNumber.orEmpty()
        notify(account, "INVITATION", mapOf("ID" to invitation.id, "STATUS" to invitation.status, "INCOMING" to incoming.toString(), "TARGET" to target))
    }

    fun nextId(prefix: String = ""): String = prefix + ids.incrementAndGet()

    fun nextNumber(): Int = ids.incrementAndGet()

    // ---- seed lookups

    fun list(name: String): List<JsonObject> = (seed.get(name) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()

    fun levels() = list("levels")

    fun shop(id: String) = shops.firstOrNull { it.id == id } ?: throw Refusal(404, "no shop $id")

    fun product(id: Int) = products.firstOrNull { it.id == id } ?: throw Refusal(404, "no product $id")

    fun productByBarcode(barcode: String) = products.firstOrNull { it.barcode == barcode } ?: throw Refusal(404, "Product $barcode not found")

    // ---- accounts and sessions

    fun normalizePhone(phone: String): String {
        val digits = phone.filter(Char::isDigit)
        return if (digits.length == 11 && digits.startsWith("8")) "7" + digits.substring(1) else digits
    }

    fun accountByPhone(phone: String) = accounts.firstOrNull { !it.deactivated && normalizePhone(it.phone) == normalizePhone(phone) }

    fun accountByCard(number: String) = accounts.firstOrNull { a -> !a.deactivated && a.cards.any { it.number == number } }

    fun accountById(contactId: String) = accounts.firstOrNull { it.contactId == contactId }

    fun openSession(account: Account): String {
        val session = UUID.randomUUID().toString()
        sessions[session] = account
        return session
    }

    /** The account of a session, when the session is open and [contactId] (if given) is its owner's. */
    fun session(sessionId: String?, contactId: String? = null): Account {
        val account = sessions[sessionId] ?: throw Refusal(401, "session expired")
        if (contactId != null && contactId != account.contactId) throw Refusal(401, "session of another user")
        return account
    }

    fun register(phone: String, password: String): Account {
        if (accountByPhone(phone) != null) throw Refusal(409, "phone already registered")
        val account = Account(nextId("C"), phone, password)
        account.levelId = levels().first().string("id")
        account.cards += Card(nextId("K"), newCardNumber(), true)
        accounts += account
        return account
    }

    fun newCardNumber(): String {
        val body = "277" + (nextNumber() % 1_000_000_000).toString().padStart(9, '0')
        return body + ean13CheckDigit(body)
    }

    private fun ean13CheckDigit(body: String): Int {
        val sum = body.mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 1 else 3 }.sum()
        return (10 - sum % 10) % 10
    }

    // ---- one-time codes

    /** Issues a new code for [phone], "sends" it, and returns the token the client keeps. */
    fun issueOtp(phone: String, purpose: String): Otp {
        val otp = Otp(UUID.randomUUID().toString(), phone, purpose, newCode())
        otps[otp.token] = otp
        sms += Sms(phone, otp.code, purpose)
        return otp
    }

    /** Sends a fresh code for the same token. */
    fun resendOtp(token: String): Otp {
        val otp = otps[token] ?: throw Refusal(404, "unknown token")
        otp.code = newCode()
        sms += Sms(otp.phone, otp.code, otp.purpose)
        return otp
    }

    /** The pending code behind [token], checked against [code]. */
    fun checkOtp(token: String, code: String, purpose: String): Otp {
        val otp = otps[token]?.takeIf { it.purpose == purpose } ?: throw Refusal(404, "unknown token")
        if (otp.code != code.trim()) throw Refusal(400, "wrong code")
        otp.confirmed = true
        return otp
    }

    /** The next code, [digits] long (the length the client's code screen submits). */
    fun newCode(digits: Int = 4): String {
        var bound = 1
        repeat(digits) { bound *= 10 }
        return (codes++ % bound).toString().padStart(digits, '0')
    }

    /** The last code sent to [phone], as a user would read it from the SMS. */
    fun lastCode(phone: String): String? = sms.lastOrNull { normalizePhone(it.phone) == normalizePhone(phone) }?.code

    // ---- purchases

    fun addCheque(account: Account, shop: Shop, lines: List<ChequeLine>, date: LocalDateTime, paidByBonus: Double, offline: Boolean): Cheque {
        val percent = levels().firstOrNull { it.string("id") == account.levelId }?.get("bonusPercent")?.asDouble ?: 0.0
        val sum = lines.sumOf { it.sum }
        val bonus = Math.round((sum - paidByBonus) * percent) / 100.0
        val cheque = Cheque(nextId("Q"), date, shop, lines, bonus, paidByBonus, offline)
        account.cheques += cheque
        account.bonuses += BonusEntry(nextId("B"), date, bonus, paidByBonus, "Purchase", cheque.id)
        return cheque
    }

    /** Total of the account's purchases: what the loyalty level is counted on. */
    fun accumulation(account: Account) = account.cheques.sumOf { it.sum }

    /** The highest level whose accumulation the account has reached. */
    fun levelOf(account: Account): JsonObject =
        levels().filter { it["accumulation"].asDouble <= accumulation(account) }.maxByOrNull { it["accumulation"].asDouble }
            ?: levels().first()

    fun notify(account: Account, type: String, fields: Map<String, Any?>) {
        account.notifications += Notification(nextId("N"), type, LocalDateTime.now(), fields)
    }

    // ---- payments and bank links settled by the outside party

    /** Orders (by server and id) whose payment the payment processor has confirmed. */
    val paidOrders = mutableSetOf<String>()

    /** Bank links (by link id) that the bank has confirmed. */
    val confirmedBankLinks = mutableSetOf<Int>()

    /** Called by a test in the processor's place: the order's payment went through. */
    fun confirmPayment(server: String, orderId: Any) {
        paidOrders += "$server/$orderId"
    }

    fun isPaid(server: String, orderId: Any) = "$server/$orderId" in paidOrders

    /** Orders (by server and id) whose payment the payment processor has declined. */
    val declinedOrders = mutableSetOf<String>()

    /** Called by a test in the processor's place: the order's payment was declined. */
    fun declinePayment(server: String, orderId: Any) {
        declinedOrders += "$server/$orderId"
    }

    fun isDeclined(server: String, orderId: Any) = "$server/$orderId" in declinedOrders

    /** Called by a test in the bank's place: the link was confirmed. */
    fun confirmBankLink(linkId: Int) {
        confirmedBankLinks += linkId
    }

    companion object {
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        fun format(date: LocalDateTime): String = DATE_TIME.format(date.withNano(0))

        /** The state the seed file describes. */
        fun seeded(): BackendState {
            val text = BackendState::class.java.getResourceAsStream("/backend/seed.json")
                ?.use { String(it.readBytes()) } ?: error("backend/seed.json is not on the class path")
            return BackendState(gson.fromJson(text, JsonObject::class.java))
        }
    }
}
