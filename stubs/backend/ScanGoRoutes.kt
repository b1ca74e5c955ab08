// Part of the backend stand-in: scan&go (the app's ScanGoApi, under scango/) and the price checker
// (SAGApi, under sag/). A member opens a bucket in a shop, scans goods into it, may pay part with
// bonuses of the loyalty card and creates the order; the payment stays WAIT until a test confirms
// it in the processor's place (BackendState.confirmPayment("scango", bucketId)) or declines it
// (BackendState.declinePayment).
package backend

import java.math.RoundingMode
import java.time.LocalDateTime

class ScanGoRoutes(private val state: BackendState) {

    class Item(val id: Long, val product: BackendState.Product, val weight: Double?, val code: String) {
        /** The line's sum in kopecks, rounded as the app rounds a line (half to even). */
        val sum get() = (product.price * (weight ?: 1.0)).toBigDecimal().setScale(2, RoundingMode.HALF_EVEN)
    }

    class Bucket(val id: Long, val member: BackendState.Account, val shopId: Long, val created: LocalDateTime) {
        val items = mutableListOf<Item>()
        var blocked = false
        /** Replaced by a newer bucket (another shop's, or a clone): no longer the member's. */
        var closed = false
        var cardNum: String? = null
        var payByBonus: Double? = null
        var coupons: List<String> = emptyList()
        var payMethod: String? = null
        var email: String? = null
        var ordered: LocalDateTime? = null
        var attempt = 0
        var completed: LocalDateTime? = null
        val amount get() = items.sumOf { it.sum }.toDouble()
        /** What is left to pay: the sum less the bonuses written off (no discounts here), in whole kopecks. */
        val toPay get() = (items.sumOf { it.sum } - (payByBonus ?: 0.0).toBigDecimal()).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    val routes = Routes()
    val buckets = mutableListOf<Bucket>()

    private fun member(call: Call) = state.storefront.account(call)

    private fun bucket(call: Call, id: String?): Bucket {
        val member = member(call)
        return buckets.firstOrNull { it.id.toString() == id && it.member === member } ?: throw Refusal(404, "no bucket $id")
    }

    private fun open(bucket: Bucket) = bucket.also {
        if (it.closed || it.ordered != null || it.completed != null) throw Refusal(409, "the bucket is closed")
    }

    private fun status(bucket: Bucket) = when {
        bucket.ordered == null -> "NEW"
        state.isPaid("scango", bucket.id) -> "SUCCESS"
        state.isDeclined("scango", bucket.id) -> "ERROR"
        else -> "WAIT"
    }

    private fun bucketJson(bucket: Bucket) = mapOf(
        "id" to bucket.id, "userId" to bucket.member.contactId, "shopId" to bucket.shopId,
        "amountPaid" to bucket.toPay,
        "payByBonus" to bucket.payByBonus, "coupons" to bucket.coupons.joinToString(",").ifEmpty { null },
        "provisionalAmount" to bucket.amount, "bonusesDeducted" to bucket.payByBonus, "friendCardId" to bucket.cardNum,
        "orderId" to bucket.ordered?.let { "SG-${bucket.id}" }, "attempt" to bucket.attempt, "payMethod" to bucket.payMethod,
        "status" to status(bucket), "createTime" to BackendState.format(bucket.created),
        "lastActionTime" to BackendState.format(LocalDateTime.now()), "completeTime" to bucket.completed?.let { BackendState.format(it) },
        "isBlocked" to bucket.blocked, "email" to bucket.email, "discountAmount" to 0.0
    )

    private fun itemJson(item: Item) = mapOf(
        "realPrice" to priceJson(item.product), "weight" to item.weight, "code" to item.code, "itemId" to item.id
    )


    /** The order's status; [message] is what the app shows or, after createOrder, the payment form it opens. */
    private fun orderStatus(bucket: Bucket, message: String = status(bucket)) = mapOf(
        "bucketId" to bucket.id.toInt(),
        "depositedAmount" to if (status(bucket) == "SUCCESS") bucket.toPay else 0.0,
        "message" to message, "refunds" to emptyList<Any>(), "status" to status(bucket)
    )

    /** The processor's payment form of the bucket's order, served by this stand-in (the request's own host). */
    private fun formUrl(call: Call, bucket: Bucket) = "http://${call.header("Host")}/scango/v1/pay/form/${bucket.id}"

    init {
        routes.get("v1/order/getCurrentUserInfo") { call, _ -> Reply.json(mapOf("email" to member(call).email.orEmpty())) }
        routes.get("v1/order/getPayMethodConfigGlobal") { _, _ ->
            Reply.json(state.list("scanGoPayMethods").map { mapOf("isEnabled" to it["enabled"].asBoolean, "payMethod" to it.string("method")) })
        }
        routes.get("v1/order/getOrderStatus/{bucketId}") { call, params ->
            val bucket = bucket(call, params["bucketId"])
            if (bucket.ordered == null) throw Refusal(404, "no order for the bucket")
            if (status(bucket) == "SUCCESS" && bucket.completed == null) {
                bucket.completed = LocalDateTime.now()
                val lines = bucket.items.groupBy { it.product }.map { (product, items) ->
                    BackendState.ChequeLine(state.nextId("L"), product.id.toString(), product.name, items.sumOf { it.weight ?: 1.0 }, product.price)
                }
                state.addCheque(bucket.member, state.shops.firstOrNull { it.id.filter(Char::isDigit) == bucket.shopId.toString() } ?: state.shops.first(),
                    lines, LocalDateTime.now(), bucket.payByBonus ?: 0.0, false)
            }
            Reply.json(orderStatus(bucket))
        }
        routes.patch("v1/pay/manzana/getBalance/{cardNum}/{bucketId}") { call, params ->
            val member = member(call)
            bucket(call, params["bucketId"])
            val card = member.cards.firstOrNull { it.number == params["cardNum"] } ?: throw Refusal(404, "not the member's card")
            Reply.json(mapOf(
                "card" to mapOf("type" to if (card.isVirtual) "virtual" else "plastic", "currentLevel" to state.levelOf(member).string("name"),
                    "balance" to member.balance),
                "coupons" to member.coupons.filter { !it.used }.map {
                    mapOf("id" to it.number, "name" to it.coupon.string("name"), "partnerName" to "", "description" to it.coupon.string("description"),
                        "number" to it.number, "statusType" to 1, "cardId" to card.id, "isActive" to true, "partnerId" to "",
                        "contactId" to member.contactId, "actualStart" to BackendState.format(LocalDateTime.now()),
                        "actualEnd" to BackendState.format(it.until.atStartOfDay()), "isPurchased" to true, "barcodeVisualizationTypeCode" to 1,
                        "campaignId" to it.coupon.string("id"), "campaignName" to it.coupon.string("name"), "autoApply" to false,
                        "broadcastName" to it.coupon.string("name"), "forExternalPartner" to false)
                }
            ))
        }
        routes.patch("v1/pay/manzana/setSoldPriceForBucket/{bucketId}") { call, params ->
            val member = member(call)
            val bucket = open(bucket(call, params["bucketId"]))
            val card = call.need("cardNum")
            if (member.cards.none { it.number == card }) throw Refusal(404, "not the member's card")
            val bonus = call.query("payByBonus")?.toDouble() ?: 0.0
            if (bonus > member.balance || bonus > bucket.amount) throw Refusal(400, "not enough bonuses")
            bucket.cardNum = card
            bucket.payByBonus = bonus
            bucket.coupons = call.query("couponNums")?.split(',')?.filter { it.isNotBlank() } ?: emptyList()
            Reply.json(mapOf(
                "bucket" to bucketJson(bucket),
                "items" to bucket.items.mapIndexed { i, item ->
                    val sum = item.sum.toDouble()
                    mapOf("positionNumber" to (i + 1).toString(), "article" to item.product.id.toString(), "articleName" to item.product.name,
                        "price" to item.product.price, "quantity" to (item.weight ?: 1.0), "summ" to sum, "discount" to 0.0,
                        "summDiscounted" to sum, "writeoffBonus" to (bonus * sum / bucket.amount).toBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toDouble())
                },
                // a coupon applies when the member holds it unused ("1"), otherwise not ("0")
                "coupons" to bucket.coupons.map { number ->
                    mapOf("number" to number, "applicabilityCode" to if (member.coupons.any { it.number == number && !it.used }) "1" else "0")
                }
            ))
        }
        routes.get("v1/pay/manzana/getCards/{bucketId}") { call, params ->
            val member = member(call)
            bucket(call, params["bucketId"])
            Reply.json(mapOf(
                "firstName" to member.firstName, "lastName" to member.lastName, "phone" to member.phone, "email" to member.email,
                "card" to member.cards.filter { it.status == "Active" }.map {
                    mapOf("cardNumber" to it.number, "cardBalance" to member.balance.toInt(), "cardActiveBalance" to member.balance.toInt(),
                        "cardCurrentLevel" to state.levelOf(member).string("name"), "status" to it.status)
                },
                "returnCode" to 0
            ))
        }
        routes.post("v1/order/createOrder/{bucketId}") { call, params ->
            val bucket = bucket(call, params["bucketId"])
            // an order that is paid, or a bucket replaced, is closed; an unpaid order may be created again (a new attempt)
            if (bucket.closed || state.isPaid("scango", bucket.id)) throw Refusal(409, "the bucket is closed")
            if (bucket.items.isEmpty()) throw Refusal(400, "the bucket is empty")
            val method = call.need("payMethod")
            if (state.list("scanGoPayMethods").none { it.string("method") == method && it["enabled"].asBoolean }) throw Refusal(400, "the pay method is off")
            bucket.payMethod = method
            bucket.email = call.need("email")
            if (call.need("saveEmail").toBoolean()) bucket.member.email = bucket.email
            bucket.blocked = true
            bucket.attempt++
            bucket.ordered = LocalDateTime.now()
            Reply.json(orderStatus(bucket, formUrl(call, bucket)))
        }
        routes.get("v1/pay/form/{bucketId}") { _, params ->
            // the processor's page: the payment itself is confirmed by a test (BackendState.confirmPayment)
            val bucket = buckets.firstOrNull { it.id.toString() == params["bucketId"] && it.ordered != null } ?: throw Refusal(404, "no order")
            Reply(200, "<html><body>Order SG-${bucket.id}: ${bucket.toPay} (${bucket.payMethod})</body></html>",
                mapOf("Content-Type" to "text/html"))
        }
        routes.get("v1/order/POS/getBindings/{bucketId}") { call, params ->
            bucket(call, params["bucketId"])
            // cards get bound by the processor on a paid order; none here until then
            Reply.json(mapOf("status" to "OK", "message" to "", "cards" to emptyList<Any>()))
        }
        routes.post("v1/order/POS/unBindCard/{bucketId}") { call, params ->
            bucket(call, params["bucketId"])
            call.json().string("bindingId") ?: throw Refusal(400, "no bindingId")
            throw Refusal(404, "no such binding")
        }
        routes.get("v1/bucket/getAllItemsFromBucket/{bucketId}") { call, params ->
            Reply.json(bucket(call, params["bucketId"]).items.map(::itemJson))
        }
        routes.get("v1/bucket/findAllBucketsByUser") { call, _ ->
            val member = member(call)
            // the member's current bucket, not yet replaced: a paid one stays, with its completeTime, until a new one replaces it
            Reply.json(buckets.filter { it.member === member && !it.closed }.map { mapOf("bucket" to bucketJson(it)) })
        }
        routes.post("v1/bucket/addItemToBucket/{bucketId}/{productId}") { call, params ->
            val bucket = open(bucket(call, params["bucketId"]))
            val product = state.product(params["productId"]!!.toInt())
            val weight = call.query("weight")?.toDouble()
            if (product.unitType == 2 && weight == null) throw Refusal(400, "a weighed product needs its weight")
            bucket.items += Item(state.nextNumber().toLong(), product, weight, call.need("code"))
            Reply.empty()
        }
        routes.delete("v1/bucket/deleteProductTypeFromBucket/{bucketId}/{productId}") { call, params ->
            val bucket = open(bucket(call, params["bucketId"]))
            if (!bucket.items.removeIf { it.product.id.toString() == params["productId"] }) throw Refusal(404, "no such product in the bucket")
            Reply.empty()
        }
        routes.delete("v1/bucket/deleteItemFromBucket/{bucketId}/{itemId}") { call, params ->
            val bucket = open(bucket(call, params["bucketId"]))
            if (!bucket.items.removeIf { it.id.toString() == params["itemId"] }) throw Refusal(404, "no such item in the bucket")
            Reply.empty()
        }
        routes.post("v1/bucket/blockingBucket/{bucketId}") { call, params ->
            open(bucket(call, params["bucketId"])).blocked = true
            Reply.empty()
        }
        routes.delete("v1/bucket/clearBucket/{bucketId}") { call, params ->
            open(bucket(call, params["bucketId"])).items.clear()
            Reply.empty()
        }
        routes.post("v1/bucket/createNewBucket/{shopId}") { call, params ->
            val member = member(call)
            val shopId = params["shopId"]!!.toLong()
            if (state.shops.none { it.id.filter(Char::isDigit) == shopId.toString() }) throw Refusal(404, "no shop $shopId")
            // one current bucket per member: asked again in its shop it stays, in another shop or once ordered a new one replaces it
            val current = buckets.filter { it.member === member && !it.closed }
            if (current.none { it.shopId == shopId && it.ordered == null }) {
                current.forEach { it.closed = true }
                buckets += Bucket(state.nextNumber().toLong(), member, shopId, LocalDateTime.now())
            }
            Reply.empty()
        }
        routes.get("v1/price/byProduct/{shopId}/{productId}") { _, params ->
            val product = state.product(params["productId"]!!.toInt())
            Reply.json(mapOf("productId" to product.id.toLong(), "name" to product.name, "unit" to unitOf(product),
                "price" to product.price, "originalPrice" to product.discount))
        }
        routes.post("v1/bucket/cloneBucket/{shopId}/{oldBucketId}") { call, params ->
            val old = bucket(call, params["oldBucketId"])
            val bucket = Bucket(state.nextNumber().toLong(), old.member, params["shopId"]!!.toLong(), LocalDateTime.now())
            old.items.forEach { bucket.items += Item(state.nextNumber().toLong(), it.product, it.weight, it.code) }
            old.closed = true
            buckets += bucket
            Reply.json(mapOf("bucketId" to bucket.id, "items" to bucket.items.map(::itemJson)))
        }
    }
}

/** A weighed product's unit is "KG", as the app compares it; pieces are anything else. */
internal fun unitOf(product: BackendState.Product) = if (product.unitType == 2) "KG" else "PCS"

/** A product's price in a shop; discount is the percent off the original price. */
internal fun priceJson(product: BackendState.Product) = mapOf(
    "productId" to product.id.toLong(), "name" to product.name, "unit" to unitOf(product),
    "price" to product.price, "originalPrice" to product.discount,
    "discount" to product.discount?.let { (it - product.price) * 100 / it }, "isAlcohol" to product.alcohol, "isMarked" to false
)

class SagRoutes(private val state: BackendState) {
    val routes = Routes()

    init {
        routes.get("v1/shop") { call, _ ->
            // the price checker (isDallaBex=true) and scan&go (false) serve the stores of one partner
            call.need("isDallaBex")
            val partner = state.seed.obj("priceChecker")?.string("partner")
            Reply.json(state.shops.filter { it.partnerId == partner }.map {
                mapOf("id" to it.id.filter(Char::isDigit).toInt(), "name" to it.name, "city" to it.city, "address" to it.address,
                    "openingTime" to it.opens, "closingTime" to it.closes, "lat" to it.lat, "lon" to it.lon, "enabled" to true)
            })
        }
        routes.get("v1/price/getBarcodeManualConfigGlobal") { _, _ ->
            val config = state.seed.obj("priceChecker")
            Reply.json(mapOf("isEnabled" to (config?.get("manualEnabled")?.asBoolean ?: false), "manualParam" to config?.string("manualParam").orEmpty()))
        }
        routes.get("v1/price/{shop}/{code}") { _, params ->
            if (state.shops.none { it.id.filter(Char::isDigit) == params["shop"] }) throw Refusal(404, "no shop ${params["shop"]}")
            // a weighed product's code (13 digits from 2) comes without its last six: the weight and the check digit
            val code = params["code"]!!
            Reply.json(priceJson(state.products.firstOrNull { code.length == 7 && code[0] == '2' && it.barcode.startsWith(code) } ?: state.productByBarcode(code)))
        }
    }
}
