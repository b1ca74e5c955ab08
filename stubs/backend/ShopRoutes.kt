// Part of the backend stand-in: the online shop's servers. The catalogue (CatalogApi, under
// catalog/), the delivery shop (WestpowerApi, under westpower/ and, for the express service,
// westpowergo/) and the express shop (SparGoApi, under spargo/) share one Storefront: products,
// favourites, a cart per member and server with its totals, delivery slots and orders. Payment
// answers unpaid until a test confirms it in the processor's place (BackendState.confirmPayment).
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime

class Storefront(private val state: BackendState) {

    class Cart(val id: Int) {
        val items = linkedMapOf<Int, Double>()
        val units = mutableMapOf<Int, Int>()
        val coupons = mutableListOf<String>()
        var address: Map<String, String?>? = null
        var shippingMethod: String? = null
        var slot: Pair<LocalDateTime, LocalDateTime>? = null
        var replacement: String? = null
        var customer: Map<String, String>? = null
        var store: String? = null
        var paymentMethod: JsonObject? = null
    }

    class Order(val id: Int, val number: String, val server: String, val member: String, val items: List<Pair<BackendState.Product, Double>>,
                val itemsPrice: Double, val discount: Double, val shipping: Double, val created: LocalDateTime,
                val slot: Pair<LocalDateTime, LocalDateTime>, val address: Map<String, String?>?, val method: String,
                val replacement: String, val customer: Map<String, String>, val store: String?) {
        var cancelled = false
        var paymentMethod: JsonObject? = null
        var estimation: JsonObject? = null
        val total get() = itemsPrice - discount + shipping
    }

    private val carts = mutableMapOf<String, Cart>()
    private val favourites = mutableMapOf<String, MutableSet<Int>>()
    val orders = mutableListOf<Order>()
    private val shared = mutableMapOf<Int, List<Pair<Int, Double>>>()

    /** The member a shop request is made by (the app adds session_id and user_id to each), or a guest. */
    fun member(call: Call): String {
        val session = call.query("session_id")
        val account = state.sessions[session]
        return if (account != null && account.contactId == call.query("user_id")) account.contactId else "guest:" + session.orEmpty()
    }

    fun account(call: Call): BackendState.Account =
        state.sessions[call.query("session_id")]?.takeIf { it.contactId == call.query("user_id") } ?: throw Refusal(401, "not authorized")

    fun cart(server: String, member: String): Cart = carts.getOrPut("$server/$member") { Cart(state.nextNumber()) }

    // ---- catalogue

    private fun categories() = state.list("categories")

    private fun productsIn(categoryId: Int): List<BackendState.Product> {
        val ids = mutableSetOf(categoryId)
        var grew = true
        while (grew) {
            grew = ids.addAll(categories().filter { it.get("parent")?.takeUnless { p -> p.isJsonNull }?.asInt in ids }.map { it["id"].asInt })
        }
        return state.products.filter { it.categoryId.toInt() in ids }
    }

    /** The unit type as the app's models read it: 0 pieces, 1 weight (the seed's unitType 2). */
    fun unitCode(product: BackendState.Product) = if (product.unitType == 2) 1 else 0

    /** The price as the app's models read it: the full price and the amount off it (the seed's discount is the old price). */
    fun priceJson(product: BackendState.Product) =
        mapOf("discount" to product.discount?.let { Math.round((it - product.price) * 100) / 100.0 }, "value" to (product.discount ?: product.price))

    fun units(product: BackendState.Product, current: Int = unitCode(product)) = mapOf(
        "current_type" to current,
        "units" to listOf(mapOf("max_quantity" to 99.0, "min_quantity" to product.step, "step" to product.step, "type" to unitCode(product),
            "weight_by_step" to if (product.unitType == 2) product.step else 0.0))
    )

    fun product(product: BackendState.Product, member: String?) = mapOf(
        "id" to product.id, "image" to product.image, "measure_unit" to units(product), "name" to product.name,
        "price" to priceJson(product),
        "promotion_tag" to product.discount?.let { mapOf("color_bg" to "#E30613", "label" to "-" + Math.round((1 - product.price / it) * 100) + "%") },
        "alcohol" to product.alcohol, "favorite" to (member != null && product.id in favourites[member].orEmpty()), "integral_rating" to null
    )

    private fun parentOf(it: JsonObject) = it.get("parent")?.takeUnless { p -> p.isJsonNull }?.asInt

    /** How the app opens a category: one with subcategories opens them, a leaf opens its products. */
    fun categoryContext(id: Int) = if (categories().any { parentOf(it) == id }) "subcategory" else "product"

    /** The top categories that have subcategories, with them, as the express shop's main page lists them. */
    fun promotionCategories() = categories().filter { parentOf(it) == null && categoryContext(it["id"].asInt) == "subcategory" }.map { top ->
        mapOf("id" to top["id"].asInt, "label" to top.string("name"), "context" to "subcategory",
            "subcategories" to categories().filter { parentOf(it) == top["id"].asInt }.map {
                mapOf("context" to categoryContext(it["id"].asInt), "id" to it["id"].asInt, "image" to it.string("image"), "label" to it.string("name"),
                    "products_count" to productsIn(it["id"].asInt).size, "alcohol" to (it.get("alcohol")?.asBoolean ?: false))
            })
    }

    private fun simpleCategory(it: JsonObject) = mapOf(
        "context" to categoryContext(it["id"].asInt), "id" to it["id"].asInt, "image" to it.string("image"), "label" to it.string("name"),
        "alcohol" to (it.get("alcohol")?.asBoolean ?: false), "parent" to it.get("parent")?.takeUnless { p -> p.isJsonNull }?.asString
    )

    private fun pageable(page: Int, size: Int, total: Int) = mapOf("page_number" to page, "page_size" to size, "total_elements" to total)

    /** One page of [all]: the app counts pages from 1 (its Pageable: page 2 of 20 covers items 21-40). */
    fun <T> page(all: List<T>, call: Call): List<T> {
        // the app counts pages from 1
        val page = (call.query("page_number")?.toInt() ?: 1).coerceAtLeast(1)
        val size = call.query("page_size")?.toInt()?.coerceAtLeast(1) ?: 20
        return all.drop((page - 1) * size).take(size)
    }

    /** The catalogue endpoints that the catalogue, the express shop and the delivery shop share. */
    fun catalogueRoutes(routes: Routes, withGoCategories: Boolean) {
        if (withGoCategories) {
            routes.get("catalogues/categories") { _, _ ->
                Reply.json(mapOf("categories" to categories().filter { it.get("parent")?.isJsonNull != false }.map(::simpleCategory)))
            }
        } else {
            routes.get("catalogues/categories") { _, _ ->
                val main = categories().filter { it.get("parent")?.isJsonNull != false }
                val mainNm = main.map {
                    mapOf("context" to categoryContext(it["id"].asInt), "grid_image" to it.string("image"), "id" to it["id"].asInt,
                        "alcohol" to (it.get("alcohol")?.asBoolean ?: false), "label" to it.string("name"),
                        "list_image" to it.string("image"), "products_count" to productsIn(it["id"].asInt).size)
                }
                val promo = state.products.count { it.discount != null }
                Reply.json(mapOf(
                    "categories" to mainNm, "default_list_view_type" to "grid_3", "list_switcher_visible" to true,
                    "promo" to mapOf("context" to "promotion", "id" to 0, "label" to "Promotions", "products_count" to promo),
                    "title" to "Catalogue"
                ))
            }
            routes.get("catalogues/categories/{id}") { _, params ->
                val id = params["id"]!!.toInt()
                val parent = categories().firstOrNull { it["id"].asInt == id } ?: throw Refusal(404, "no category $id")
                Reply.json(mapOf(
                    "categories" to categories().filter { it.get("parent")?.takeUnless { p -> p.isJsonNull }?.asInt == id }.map {
                        mapOf("context" to categoryContext(it["id"].asInt), "id" to it["id"].asInt, "image" to it.string("image"), "label" to it.string("name"),
                            "products_count" to productsIn(it["id"].asInt).size, "alcohol" to (it.get("alcohol")?.asBoolean ?: false))
                    },
                    "title" to parent.string("name")
                ))
            }
        }
        routes.post("catalogues/get_products") { call, _ ->
            val member = member(call)
            val request = call.json()
            val categoryId = request.get("category_id")?.asInt ?: throw Refusal(400, "no category_id")
            val category = categories().firstOrNull { it["id"].asInt == categoryId }
            var products = if (categoryId == 0) state.products.filter { it.discount != null } else productsIn(categoryId)
            val subs = request.getAsJsonArray("filter_subcategories")?.map { it.asString.toInt() }
            if (!subs.isNullOrEmpty()) products = products.filter { p -> subs.any { s -> p in productsIn(s) } }
            // the price range the app's filter screen offers, over the category's products, and the range it sends back
            val prices = products.map { it.price.toFloat() }
            val range = request.getAsJsonArray("filters")?.map { it.asJsonObject }?.firstOrNull { it.string("id") == "price" }
            val minSelected = range?.get("min")?.asFloat ?: prices.minOrNull() ?: 0f
            val maxSelected = range?.get("max")?.asFloat ?: prices.maxOrNull() ?: 0f
            if (range != null) products = products.filter { it.price.toFloat() in minSelected..maxSelected }
            val sorting = request.string("sorting") ?: "popular"
            products = when (sorting) {
                "price_asc" -> products.sortedBy { it.price }
                "price_desc" -> products.sortedByDescending { it.price }
                "name" -> products.sortedBy { it.name }
                else -> products
            }
            Reply.json(mapOf(
                "categories" to categories().filter { it.get("parent")?.takeUnless { p -> p.isJsonNull }?.asInt == categoryId }.map(::simpleCategory),
                "pageable" to pageable(call.need("page_number").toInt(), call.need("page_size").toInt(), products.size),
                "products" to page(products, call).map { product(it, member) },
                // a price range is offered only over different prices: one price is no range
                "filters" to if (prices.distinct().size < 2) emptyList() else listOf(mapOf("id" to "price", "type" to "range", "label" to "Price",
                    "min" to prices.min(), "max" to prices.max(), "min_selected" to minSelected, "max_selected" to maxSelected)),
                "sorting" to mapOf("selected_id" to sorting, "default_selected_id" to "popular", "variants" to SORTINGS.map { (id, label) -> mapOf("id" to id, "label" to label) }),
                "title" to (category?.string("name") ?: "Promotions"),
                "parent_title" to category?.get("parent")?.takeUnless { it.isJsonNull }?.asInt?.let { p -> categories().firstOrNull { it["id"].asInt == p }?.string("name") }
            ))
        }
        routes.get("products/{id}") { call, params ->
            val member = member(call)
            val product = state.product(params["id"]!!.toInt())
            Reply.json(mapOf(
                "id" to product.id, "images" to listOfNotNull(product.image), "info" to product.name, "alcohol" to product.alcohol,
                "favorite" to (product.id in favourites[member].orEmpty()), "measure_unit" to units(product), "name" to product.name,
                "price" to priceJson(product),
                "properties" to listOf(mapOf("label" to "barcode", "value" to product.barcode)),
                "recomended_products" to state.products.filter { it.categoryId == product.categoryId && it.id != product.id }.map { product(it, member) }
            ))
        }
        routes.get("products/searches") { call, _ ->
            val member = member(call)
            val text = call.need("text").trim().lowercase()
            val products = state.products.filter { text in it.name.lowercase() }
            val categories = categories().filter { text in it.string("name")!!.lowercase() }
            Reply.json(mapOf(
                "content" to mapOf("categories" to categories.map(::simpleCategory), "products" to page(products, call).map { product(it, member) }),
                "pageable" to pageable(call.need("page_number").toInt(), call.need("page_size").toInt(), products.size)
            ))
        }
        routes.get("products/barcode_search") { call, _ ->
            // a code the catalogue doesn't know is refused with its not-found code, as the app reads it on a 400
            val product = state.products.firstOrNull { it.barcode == call.need("barcode") }
                ?: throw Refusal(400, "", Reply.json(mapOf("error" to mapOf("code" to "072", "description" to "Product not found")), 400))
            Reply.json(product(product, member(call)))
        }
        routes.post("products/favorite") { call, _ ->
            val member = member(call)
            if (member.startsWith("guest:")) throw Refusal(401, "not authorized")
            val request = call.json()
            val product = state.product(request.get("product_id")?.asInt ?: throw Refusal(400, "no product_id"))
            val set = favourites.getOrPut(member) { mutableSetOf() }
            if (request.get("favorite")?.asBoolean == true) set += product.id else set -= product.id
            Reply.empty()
        }
        routes.get("products/favorite") { call, _ ->
            val member = member(call)
            val products = state.products.filter { it.id in favourites[member].orEmpty() }
            Reply.json(mapOf("items" to page(products, call).map { product(it, member) },
                "pageable" to pageable(call.need("page_number").toInt(), call.need("page_size").toInt(), products.size)))
        }
        routes.get("ads/{id}") { _, params ->
            val ad = state.list("ads").firstOrNull { it["id"].asLong == params["id"]!!.toLong() } ?: throw Refusal(404, "no ad")
            Reply.json(ad)
        }
    }

    // ---- carts, slots and orders

    private fun shopConfig(server: String): JsonObject = state.seed.obj("shop")!!.obj(server) ?: state.seed.obj("shop")!!.obj("westpower")!!

    fun methods(server: String) = shopConfig(server).getAsJsonArray("shippingMethods").map { it.asJsonObject }

    fun replacements(server: String) = shopConfig(server).getAsJsonArray("replacementOptions").map { it.asJsonObject }

    fun itemsPrice(cart: Cart) = cart.items.entries.sumOf { (id, quantity) -> state.product(id).price * quantity }

    /** The items at their full price, before promotions. */
    fun fullPrice(cart: Cart) = cart.items.entries.sumOf { (id, quantity) -> state.product(id).let { it.discount ?: it.price } * quantity }

    /** The order's items at full prices, before the products' discounts. */
    fun fullPrice(items: Map<Int, Double>) = items.entries.sumOf { (id, quantity) -> state.product(id).let { it.discount ?: it.price } * quantity }

    fun round(sum: Double) = Math.round(sum * 100) / 100.0

    fun couponDiscount(cart: Cart): Double {
        val percent = cart.coupons.sumOf { code -> state.list("promoCodes").first { it.string("code") == code }["percent"].asDouble }
        return Math.round(itemsPrice(cart) * percent.coerceAtMost(100.0)) / 100.0
    }

    fun shippingPrice(server: String, cart: Cart): Double {
        // nothing to deliver yet
        if (cart.items.isEmpty()) return 0.0
        val method = methods(server).firstOrNull { it.string("type") == (cart.shippingMethod ?: methods(server).first().string("type")) } ?: return 0.0
        val free = method.get("freeFrom")?.asDouble
        return if (free != null && itemsPrice(cart) - couponDiscount(cart) >= free) 0.0 else method["price"].asDouble
    }

    /** The delivery windows of the coming days that still have room. */
    fun slots(server: String): List<Pair<LocalDateTime, LocalDateTime>> {
        val config = shopConfig(server)
        val capacity = config.get("slotCapacity")?.asInt ?: 5
        val now = LocalDateTime.now()
        return (0 until (config.get("slotDays")?.asInt ?: 3)).flatMap { day ->
            config.getAsJsonArray("slotHours").map { it.asJsonArray }.map { hours ->
                val date = LocalDate.now().plusDays(day.toLong())
                date.atTime(hours[0].asInt, 0) to date.atTime(hours[1].asInt, 0)
            }
        }.filter { slot ->
            slot.first.isAfter(now.plusHours(1)) &&
                orders.count { it.server == server && !it.cancelled && it.slot == slot } < capacity
        }
    }

    fun slotJson(slot: Pair<LocalDateTime, LocalDateTime>) =
        mapOf("start_date" to BackendState.format(slot.first), "end_date" to BackendState.format(slot.second))

    fun address(it: Map<String, String?>?) = it ?: mapOf("plain_text" to null)

    fun customerOf(call: Call, cart: Cart): Map<String, String> = cart.customer ?: run {
        val account = state.sessions[call.query("session_id")]
        mapOf("full_name" to listOfNotNull(account?.firstName, account?.lastName).joinToString(" "),
            "phone" to account?.phone.orEmpty(), "email" to account?.email.orEmpty())
    }

    fun itemJson(product: BackendState.Product, quantity: Double, unit: Int = unitCode(product)) = mapOf(
        "cart_product_unit" to units(product, unit), "image" to product.image, "quantity" to quantity,
        "price" to priceJson(product), "product_id" to product.id,
        "name" to product.name, "id" to product.id, "available" to true, "alcohol" to product.alcohol
    )

    fun cartJson(server: String, call: Call, cart: Cart): Map<String, Any?> {
        val config = shopConfig(server)
        val method = methods(server).firstOrNull { it.string("type") == cart.shippingMethod }
        val store = cart.store?.let { id -> state.shops.firstOrNull { it.id == id } }
        val replacement = replacements(server).firstOrNull { it.string("type") == cart.replacement }
        val price = itemsPrice(cart)
        val discount = couponDiscount(cart)
        return mapOf(
            // the app reads the items at full price and, apart, all that comes off them (promotions and coupons)
            "id" to cart.id, "total_price" to round(fullPrice(cart)), "shipping_price" to shippingPrice(server, cart),
            "assembly_price" to 0.0, "weight_limit" to config.get("weightLimit")?.asDouble,
            "products_limit" to config.get("productsLimit")?.asDouble,
            // the address lies in the delivery area (the seed's addresses; no address is not a wrong one) and a window is free
            "delivery_available" to slots(server).isNotEmpty(),
            "min_total_price" to config["minTotal"].asDouble, "description" to null,
            // shown as it comes, above the address: the first free window
            "estimated_delivery" to slots(server).firstOrNull()?.let { (start, end) ->
                "Delivery " + start.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM, HH:mm")) + "–" + end.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"))
            },
            "discount_total_price" to Math.round((fullPrice(cart) - price + discount) * 100) / 100.0, "shipping_store" to store?.let(::deliveryShop), "coupons" to cart.coupons,
            "shipping_method" to method?.let { methodJson(it) + ("price" to shippingPrice(server, cart)) }, "replacement_option_type" to replacement?.let(::replacementJson),
            "currency" to "RUB", "shipping_address" to cart.address, "shipping_date" to cart.slot?.let(::slotJson),
            "items" to cart.items.map { (id, quantity) -> itemJson(state.product(id), quantity, cart.units[id] ?: unitCode(state.product(id))) },
            "payment_method" to cart.paymentMethod, "customer" to customerOf(call, cart)
        )
    }

    fun methodJson(it: JsonObject) = mapOf("type" to it.string("type"), "name" to it.string("name"), "price" to it["price"].asDouble,
        "assembly_price" to 0, "available" to true)

    fun replacementJson(it: JsonObject) = mapOf("type" to it.string("type"), "text" to it.string("text"), "min_package" to it.get("minPackage")?.asInt)

    fun deliveryShop(shop: BackendState.Shop) = mapOf(
        "id" to shop.id, "name" to shop.name,
        "address" to mapOf("city" to shop.city, "plain_text" to shop.address, "short_text" to shop.address),
        "phone" to shop.phone, "location" to mapOf("latitude" to shop.lat, "longitude" to shop.lon),
        "opening_hours" to mapOf("start" to shop.opens, "end" to shop.closes)
    )

    /** Turns the cart into an order when it can be delivered; the cart is emptied. */
    fun placeOrder(server: String, call: Call, member: String): Order {
        if (member.startsWith("guest:")) throw Refusal(401, "not authorized")
        val cart = cart(server, member)
        val config = shopConfig(server)
        if (cart.items.isEmpty()) throw Refusal(400, "the cart is empty")
        if (itemsPrice(cart) - couponDiscount(cart) < config["minTotal"].asDouble) throw Refusal(400, "below the minimal order")
        val method = cart.shippingMethod ?: methods(server).first().string("type")!!
        if (method != "self" && cart.address == null) throw Refusal(400, "no delivery address")
        val slot = cart.slot?.takeIf { it in slots(server) } ?: slots(server).firstOrNull() ?: throw Refusal(409, "no free delivery slot")
        val id = state.nextNumber()
        val order = Order(id, "%s-%06d".format(server.take(2).uppercase(), id), server, member,
            cart.items.map { (pid, quantity) -> state.product(pid) to quantity }, itemsPrice(cart), couponDiscount(cart),
            shippingPrice(server, cart), LocalDateTime.now(), slot, cart.address, method,
            cart.replacement ?: replacements(server).first().string("type")!!, customerOf(call, cart), cart.store)
        order.paymentMethod = cart.paymentMethod
        orders += order
        cart.items.clear()
        cart.units.clear()
        cart.coupons.clear()
        cart.slot = null
        return order
    }

    fun order(server: String, member: String, id: Int): Order =
        orders.firstOrNull { it.server == server && it.member == member && it.id == id } ?: throw Refusal(404, "no order $id")

    /** 1 created (awaiting payment), 2 paid, 3 delivered after its window, 6 cancelled. */
    fun statusCode(order: Order): Int = when {
        order.cancelled -> 6
        !state.isPaid(order.server, order.id) -> 1
        LocalDateTime.now().isAfter(order.slot.second) -> 3
        else -> 2
    }

    fun statusName(code: Int) = when (code) {
        1 -> "Awaiting payment"
        2 -> "Paid"
        3 -> "Delivered"
        else -> "Cancelled"
    }

    fun shareCart(cart: Cart): Int {
        val id = state.nextNumber()
        shared[id] = cart.items.map { it.key to it.value }
        return id
    }

    fun sharedCart(id: Int) = shared[id] ?: throw Refusal(404, "no shared cart $id")

    /** Puts [quantity] of a product in the cart (0 takes it out). */
    fun setItem(cart: Cart, productId: Int, quantity: Double, unit: Int?) {
        val product = state.product(productId)
        if (quantity <= 0) {
            cart.items.remove(product.id)
            cart.units.remove(product.id)
        } else {
            cart.items[product.id] = quantity
            cart.units[product.id] = unit ?: unitCode(product)
        }
    }

    fun payReply(call: Call, server: String, order: Order): Reply {
        val method = call.json().obj("payment_method") ?: throw Refusal(400, "no payment_method")
        order.paymentMethod = method
        val type = method.string("type") ?: throw Refusal(400, "no payment type")
        val base = "http://${call.header("Host")}/$server/orders/${order.id}/payment"
        // the processor's form: nothing is paid until the payment is confirmed
        return Reply.json(mapOf("type" to type, "form_url" to if (type == "card") "$base/form" else null,
            "sbp_url" to if (type == "sbp") "$base/sbp" else null))
    }

    /**
     * The seed's payment methods; a card gets the pages the processor's form returns to when it is
     * done (paid or not), on this stand-in, as the app's card method reads them.
     */
    fun paymentMethods(call: Call, server: String) = state.list("paymentMethods").map {
        if (it.string("type") != "card") it else mapOf("type" to "card", "attributes" to mapOf(
            "return_url" to "http://${call.header("Host")}/$server/payment/return",
            "fail_url" to "http://${call.header("Host")}/$server/payment/fail"))
    }

    /** The processor's payment page the form and SBP links lead to: the order's sum and whether it is paid. */
    fun paymentRoutes(routes: Routes, server: String) {
        for (kind in listOf("form", "sbp")) {
            routes.get("orders/{id}/payment/$kind") { call, params ->
                val order = order(server, member(call), params["id"]!!.toInt())
                val paid = state.isPaid(server, order.id)
                Reply(200, "<html><body><p>${order.number}</p><p>${SparRoutes.money(order.total)} RUB</p>" +
                    "<p>${if (paid) "paid" else "awaiting payment"}</p></body></html>", mapOf("Content-Type" to "text/html; charset=utf-8"))
            }
        }
    }

    companion object {
        val SORTINGS = listOf("popular" to "Popular", "price_asc" to "Price: low to high", "price_desc" to "Price: high to low", "name" to "Name")
    }
}

class CatalogRoutes(state: BackendState) {
    val routes = Routes()

    init {
        val shop = state.storefront
        shop.catalogueRoutes(routes, withGoCategories = false)
        routes.get("banners") { call, _ ->
            val referral = call.need("referral").toBoolean()
            Reply.json(mapOf("items" to state.list("shopBanners").filter { (it.get("referral")?.asBoolean ?: false) == referral }))
        }
        routes.get("promotions/preview") { call, _ ->
            val member = shop.member(call)
            val promoted = state.products.filter { it.discount != null }.groupBy { it.categoryId }
            Reply.json(mapOf("expanded" to false, "title" to "Promotions", "promotions" to promoted.map { (category, products) ->
                mapOf("category_id" to category.toInt(), "label" to state.list("categories").first { it["id"].asInt == category.toInt() }.string("name"),
                    "context" to "promotion", "products" to products.map { shop.product(it, member) })
            }))
        }
    }
}

class WestpowerRoutes(state: BackendState, server: String) {
    val routes = Routes()

    init {
        val shop = state.storefront
        fun cart(call: Call) = shop.cart(server, shop.member(call))
        fun cartReply(call: Call) = Reply.json(shop.cartJson(server, call, cart(call)))

        routes.get("addresses") { call, _ ->
            Reply.json(mapOf("items" to listOfNotNull(cart(call).address)))
        }
        routes.get("addresses/suggest") { call, _ ->
            val query = call.need("query").lowercase()
            val known = state.list("addresses").filter { query in it.string("full_address")!!.lowercase() }
            Reply.json(mapOf("items" to known, "suggest_error" to false))
        }
        routes.post("addresses") { call, _ ->
            val request = call.json()
            val full = request.string("full_address") ?: throw Refusal(400, "no full_address")
            val known = state.list("addresses").firstOrNull { it.string("full_address") == full } ?: throw Refusal(400, "the address is out of the delivery area")
            cart(call).address = mapOf("city" to known.string("city"), "street" to known.string("street"), "house" to known.string("house"),
                "flat" to request.string("flat"), "entrance" to request.string("entrance"), "floor" to request.string("floor"),
                "plain_text" to full, "short_text" to listOfNotNull(known.string("street"), known.string("house")).joinToString(", "))
            cartReply(call)
        }
        routes.get("shipping_methods") { _, _ -> Reply.json(mapOf("items" to shop.methods(server).map(shop::methodJson))) }
        routes.post("shipping_methods") { call, _ ->
            val type = call.json().string("type")
            if (shop.methods(server).none { it.string("type") == type }) throw Refusal(400, "no shipping method $type")
            cart(call).shippingMethod = type
            cartReply(call)
        }
        routes.get("shipping_date") { _, _ -> Reply.json(mapOf("items" to shop.slots(server).map(shop::slotJson))) }
        routes.post("shipping_date") { call, _ ->
            val request = call.json()
            val slot = shop.slots(server).firstOrNull { BackendState.format(it.first) == request.string("start_date")?.take(19) }
                ?: throw Refusal(409, "the delivery slot is not free")
            cart(call).slot = slot
            cartReply(call)
        }
        routes.get("payment_methods") { call, _ -> Reply.json(mapOf("items" to shop.paymentMethods(call, server))) }
        routes.post("payment_methods/unbind_card") { call, _ ->
            call.json().string("binding_id") ?: throw Refusal(400, "no binding_id")
            // no card is bound until a payment goes through, so the list stays as it is
            Reply.json(mapOf("items" to shop.paymentMethods(call, server)))
        }
        routes.get("orders/{id}/payment_methods") { call, params ->
            shop.order(server, shop.member(call), params["id"]!!.toInt())
            Reply.json(mapOf("items" to shop.paymentMethods(call, server)))
        }
        routes.post("orders/{id}/payment") { call, params ->
            shop.payReply(call, server, shop.order(server, shop.member(call), params["id"]!!.toInt()))
        }
        shop.paymentRoutes(routes, server)
        routes.get("orders/{id}/payment/status") { call, params ->
            // the app asks here for the express shop's orders too (its payment status screen reads this API)
            val order = shop.orders.firstOrNull { it.member == shop.member(call) && it.id == params["id"]!!.toInt() }
                ?: shop.order(server, shop.member(call), params["id"]!!.toInt())
            // the app reads in_progress as a payment on its way (it shows success): an order whose
            // payment the processor has not confirmed is not paid
            val type = if (state.isPaid(order.server, order.id)) "paid" else "rejected"
            Reply.json(mapOf("type" to type, "payment_amount" to order.total))
        }
        routes.get("replacement_options") { _, _ -> Reply.json(mapOf("items" to shop.replacements(server).map(shop::replacementJson))) }
        routes.post("replacement_options") { call, _ ->
            val type = call.json().string("type")
            if (shop.replacements(server).none { it.string("type") == type }) throw Refusal(400, "no replacement option $type")
            cart(call).replacement = type
            cartReply(call)
        }
        routes.post("my_cart/update") { call, _ ->
            val cart = cart(call)
            call.json().getAsJsonArray("items")?.map { it.asJsonObject }?.forEach {
                shop.setItem(cart, it["id"].asInt, it["quantity"].asDouble, it.get("current_type")?.asInt)
            } ?: throw Refusal(400, "no items")
            cartReply(call)
        }
        routes.post("products/update_shopping_cart") { call, _ ->
            val cart = cart(call)
            call.json().getAsJsonArray("items")?.map { it.asJsonObject }?.forEach {
                shop.setItem(cart, it["product_id"].asInt, it["quantity"].asDouble, it.get("measure_unit_type")?.asInt)
            } ?: throw Refusal(400, "no items")
            cartReply(call)
        }
        routes.post("coupons") { call, _ ->
            val code = call.json().string("code")?.trim()?.uppercase() ?: throw Refusal(400, "no code")
            if (state.list("promoCodes").none { it.string("code") == code }) throw Refusal(400, "no such promo code")
            val cart = cart(call)
            if (code !in cart.coupons) cart.coupons += code
            cartReply(call)
        }
        routes.delete("coupons/{id}") { call, params ->
            if (!cart(call).coupons.remove(params["id"]!!.uppercase())) throw Refusal(404, "no such coupon in the cart")
            cartReply(call)
        }
        routes.get("my_cart") { call, _ -> cartReply(call) }
        routes.post("my_cart/share") { call, _ -> Reply.json(mapOf("id" to shop.shareCart(cart(call)))) }
        routes.get("shared_carts/{id}") { _, params ->
            Reply.json(mapOf("items" to shop.sharedCart(params["id"]!!.toInt()).map { (id, quantity) -> shop.itemJson(state.product(id), quantity) }))
        }
        routes.get("customers") { call, _ -> Reply.json(mapOf("items" to listOf(shop.customerOf(call, cart(call))))) }
        routes.post("customers") { call, _ ->
            val request = call.json()
            cart(call).customer = mapOf("full_name" to request.string("full_name").orEmpty(), "phone" to request.string("phone").orEmpty(),
                "email" to request.string("email").orEmpty())
            cartReply(call)
        }
        routes.post("orders") { call, _ -> Reply.json(mapOf("id" to shop.placeOrder(server, call, shop.member(call)).id)) }
        routes.get("orders/{id}") { call, params -> Reply.json(details(shop, server, shop.order(server, shop.member(call), params["id"]!!.toInt()))) }
        routes.delete("orders/{id}") { call, params ->
            val order = shop.order(server, shop.member(call), params["id"]!!.toInt())
            if (shop.statusCode(order) == 3) throw Refusal(409, "the order is delivered")
            order.cancelled = true
            Reply.json(details(shop, server, order))
        }
        routes.post("orders/{id}/evaluation") { call, params ->
            val order = shop.order(server, shop.member(call), params["id"]!!.toInt())
            order.estimation = call.json()
            Reply.empty()
        }
        routes.get("orders") { call, _ ->
            val member = shop.member(call)
            val mine = shop.orders.filter { it.server == server && it.member == member }.sortedByDescending { it.id }
            Reply.json(mapOf(
                "pageable" to mapOf("page_number" to call.need("page_number").toInt(), "page_size" to call.need("page_size").toInt(), "total_elements" to mine.size),
                "orders" to shop.page(mine, call).map { summary(shop, it) }
            ))
        }
        routes.get("stores") { _, _ -> Reply.json(mapOf("items" to state.shops.map(shop::deliveryShop))) }
        routes.post("stores") { call, _ ->
            val id = call.json().string("value") ?: throw Refusal(400, "no value")
            state.shop(id)
            cart(call).store = id
            cartReply(call)
        }
        routes.post("orders/{id}/clone_to_cart") { call, params ->
            val order = shop.order(server, shop.member(call), params["id"]!!.toInt())
            val cart = cart(call)
            order.items.forEach { (product, quantity) -> shop.setItem(cart, product.id, (cart.items[product.id] ?: 0.0) + quantity, null) }
            Reply.empty()
        }
    }

    /**
     * An order's status by the codes the app's order models read: 100-199 awaiting payment (it may
     * be paid or cancelled), 200-299 paid (it may still be cancelled), 300-399 shown only (a
     * cancelled order), 400 delivered.
     */
    private fun code(shop: Storefront, order: Storefront.Order) = when (shop.statusCode(order)) {
        1 -> 100
        2 -> 200
        3 -> 400
        else -> 300
    }

    private fun summary(shop: Storefront, order: Storefront.Order): Map<String, Any?> {
        val code = code(shop, order)
        return mapOf(
            "id" to order.id, "order_number" to order.number, "datetime_shipping" to shop.slotJson(order.slot),
            "datetime_create" to BackendState.format(order.created), "total_price" to order.total, "items_count" to order.items.size,
            "shipping_address" to shop.address(order.address), "status" to code, "status_name" to shop.statusName(shop.statusCode(order)),
            "shipping_method" to shop.methods(order.server).first { it.string("type") == order.method }.let(shop::methodJson) + ("price" to order.shipping),
            "payment_method" to order.paymentMethod, "status_color" to if (code == 300) "#9E9E9E" else "#4CAF50", "status_code" to code,
            "estimation" to (order.estimation ?: JsonObject()), "estimation_type" to if (code == 400) "DELIVERED" else "NONE"
        )
    }

    /** The order as its detail model reads it: the items at full price, with the discounts apart. */
    private fun details(shop: Storefront, server: String, order: Storefront.Order) = summary(shop, order) + mapOf(
        "total_price" to shop.round(shop.fullPrice(order.items.associate { (product, quantity) -> product.id to quantity })),
        "shipping_price" to order.shipping,
        "discount_price" to shop.round(shop.fullPrice(order.items.associate { (product, quantity) -> product.id to quantity }) - order.itemsPrice + order.discount),
        "replacement_option_type" to shop.replacements(server).first { it.string("type") == order.replacement }.let(shop::replacementJson),
        "currency" to "RUB", "customer" to order.customer,
        "payment_method" to (order.paymentMethod ?: mapOf("type" to "card")),
        "items" to order.items.map { (product, quantity) -> shop.itemJson(product, quantity) }
    )
}

class SparGoRoutes(state: BackendState) {
    val routes = Routes()
    private val server = "spargo"

    init {
        val shop = state.storefront
        shop.catalogueRoutes(routes, withGoCategories = true)
        fun cart(call: Call) = shop.cart(server, shop.member(call))
        fun cartReply(call: Call) = Reply.json(shop.cartJson(server, call, cart(call)))
        fun config() = state.seed.obj("shop")!!.obj(server)!!
        // grey for a cancelled order, green for the others, as the online shop's orders show them
        fun statusColor(code: Int) = if (code == 6) "#9E9E9E" else "#4CAF50"
        // the express orders' status codes in the app's ranges: 1xx awaiting payment, 3xx paid and awaiting assembly,
        // past those (no status badge) delivered and cancelled
        fun statusJson(code: Int) = mapOf("status_code" to when (code) { 1 -> 100; 2 -> 300; 3 -> 400; else -> 600 },
            "status_name" to shop.statusName(code), "status_color" to statusColor(code))
        fun open() = java.time.LocalTime.now().let { now ->
            val hours = config().getAsJsonArray("openHours")
            now.hour >= hours[0].asInt && now.hour < hours[1].asInt
        }

        routes.get("service_available") { _, _ -> if (open()) Reply.empty() else throw Refusal(503, "the service is closed") }
        routes.get("express_delivery_available") { call, _ ->
            if (!open() || cart(call).address == null) throw Refusal(409, "express delivery is not available")
            Reply.empty()
        }
        routes.get("my_cart") { call, _ -> cartReply(call) }
        routes.get("service") { call, _ ->
            val member = shop.member(call)
            val config = config()
            Reply.json(mapOf(
                "requirements_url" to null,
                "minimal_requirements" to mapOf("minimal_delivery_time" to config.string("deliveryTime"),
                    "minimal_delivery_price" to shop.methods(server).first()["price"].asString, "minimal_price" to config["minTotal"].asString,
                    "max_weight" to config.get("weightLimit")?.asString),
                "promotions_title" to "Promotions",
                "promotions" to state.products.filter { it.discount != null }.map { shop.product(it, member) },
                "promotion_categories" to shop.promotionCategories()
            ))
        }
        routes.get("replacement_options") { _, _ -> Reply.json(shop.replacements(server).map(shop::replacementJson)) }
        routes.post("replacement_options") { call, _ ->
            val type = call.json().string("type")
            if (shop.replacements(server).none { it.string("type") == type }) throw Refusal(400, "no replacement option $type")
            cart(call).replacement = type
            cartReply(call)
        }
        routes.get("addresses") { call, _ -> Reply.json(mapOf("items" to listOfNotNull(cart(call).address))) }
        routes.post("addresses") { call, _ ->
            val request = call.json()
            val full = request.string("full_address") ?: throw Refusal(400, "no full_address")
            val known = state.list("addresses").firstOrNull { it.string("full_address") == full } ?: throw Refusal(400, "the address is out of the delivery area")
            cart(call).address = mapOf("city" to known.string("city"), "street" to known.string("street"), "house" to known.string("house"),
                "flat" to request.string("flat"), "entrance" to request.string("entrance"), "floor" to request.string("floor"),
                "plain_text" to full, "short_text" to listOfNotNull(known.string("street"), known.string("house")).joinToString(", "))
            cartReply(call)
        }
        routes.post("customers") { call, _ ->
            val request = call.json()
            cart(call).customer = mapOf("full_name" to request.string("full_name").orEmpty(), "phone" to request.string("phone").orEmpty(),
                "email" to request.string("email").orEmpty())
            cartReply(call)
        }
        routes.post("orders") { call, _ -> Reply.json(mapOf("id" to shop.placeOrder(server, call, shop.member(call)).id)) }
        routes.get("orders") { call, _ ->
            val member = shop.member(call)
            val active = call.need("active").toBoolean()
            val mine = shop.orders.filter { it.server == server && it.member == member && (shop.statusCode(it) in 1..2) == active }
                .sortedByDescending { it.id }
            Reply.json(mapOf(
                "pageable" to mapOf("page_number" to call.need("page_number").toInt(), "page_size" to call.need("page_size").toInt(), "total_elements" to mine.size),
                "orders" to shop.page(mine, call).map {
                    val code = shop.statusCode(it)
                    mapOf("id" to it.id, "order_number" to it.number, "service_id" to "go",
                        "status" to statusJson(code),
                        "datetime_create" to BackendState.format(it.created), "datetime_shipping" to shop.slotJson(it.slot),
                        "estimation" to it.estimation, "estimation_type" to if (code == 3) "DELIVERED" else null)
                }
            ))
        }
        routes.get("orders/{id}") { call, params ->
            val order = shop.order(server, shop.member(call), params["id"]!!.toInt())
            val code = shop.statusCode(order)
            Reply.json(mapOf(
                "id" to order.id, "order_number" to order.number, "datetime_create" to BackendState.format(order.created),
                "total_price" to order.total, "shipping_price" to order.shipping, "assembly_price" to 0.0, "discount_price" to order.discount,
                "currency" to "RUB", "items_count" to order.items.size,
                "items_weight" to order.items.sumOf { (product, quantity) -> if (product.unitType == 2) quantity else 0.0 },
                "progress" to mapOf("progress_step" to code, "progress_step_description" to shop.statusName(code)),
                "status" to statusJson(code),
                "datetime_shipping" to shop.slotJson(order.slot), "customer" to order.customer,
                "shipping_address" to shop.address(order.address), "description" to "",
                "replacement_option_type" to shop.replacements(server).first { it.string("type") == order.replacement }.let(shop::replacementJson),
                "payment_method" to order.paymentMethod,
                "items" to order.items.map { (product, quantity) -> shop.itemJson(product, quantity) },
                "estimation" to order.estimation,
                // a delivered order is rated for its assembly and delivery
                "estimation_type" to if (code == 3) "DELIVERED" else null
            ))
        }
        routes.delete("orders/{id}") { call, params ->
            val order = shop.order(server, shop.member(call), params["id"]!!.toInt())
            if (shop.statusCode(order) == 3) throw Refusal(409, "the order is delivered")
            order.cancelled = true
            Reply.empty()
        }
        routes.post("orders/{id}/payment") { call, params ->
            shop.payReply(call, server, shop.order(server, shop.member(call), params["id"]!!.toInt()))
        }
        shop.paymentRoutes(routes, server)
        routes.post("orders/{id}/clone_to_cart") { call, params ->
            val order = shop.order(server, shop.member(call), params["id"]!!.toInt())
            val cart = cart(call)
            order.items.forEach { (product, quantity) -> shop.setItem(cart, product.id, (cart.items[product.id] ?: 0.0) + quantity, null) }
            Reply.empty()
        }
        routes.post("orders/{id}/evaluation") { call, params ->
            shop.order(server, shop.member(call), params["id"]!!.toInt()).estimation = call.json()
            Reply.empty()
        }
        routes.get("services") { call, _ ->
            val address = cart(call).address
            Reply.json(mapOf(
                "address" to mapOf("city" to address?.get("city"), "street" to address?.get("street"), "house" to address?.get("house"),
                    "full_address" to address?.get("plain_text")),
                "services" to state.list("services").map {
                    // each service's shop config: express is spargo, the online shop westpower
                    val shopConfig = state.seed.obj("shop")!!.obj(if (it.string("id") == "go") server else "westpower")!!
                    mapOf("service_id" to it.string("id"), "service_name" to it.string("name"), "service_description" to it.string("description"),
                        "service_requirements" to mapOf("minimal_delivery_time" to shopConfig.string("deliveryTime"),
                            "minimal_delivery_price" to shopConfig.getAsJsonArray("shippingMethods")[0].asJsonObject["price"].asString,
                            "minimal_price" to shopConfig["minTotal"].asString, "max_weight" to shopConfig.get("weightLimit")?.asString))
                }
            ))
        }
        routes.get("banners") { _, _ -> Reply.json(mapOf("items" to state.list("shopBanners"))) }
    }
}
