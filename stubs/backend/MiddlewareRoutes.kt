// Part of the backend stand-in: the bonus middleware (the app's MiddlewareApi, under middleware/):
// the member's cards and shared account, purchases and cheques with their ratings, coupons bought
// for bonuses, campaigns, settings, banners, the shopping list, levels, bonus transfers confirmed
// by SMS code, invitations to a shared account and notifications. Every call names its member by
// session_id and user_id.
package backend

import backend.BackendState.Account
import backend.BackendState.Cheque
import backend.BackendState.Invitation
import backend.BackendState.OwnedCoupon
import backend.BackendState.Transfer
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime

class MiddlewareRoutes(private val state: BackendState) {

    val routes = Routes()

    private fun member(call: Call): Account = state.session(call.need("session_id"), call.need("user_id"))

    /** The members who share [account]'s balance: the master and those who joined it. */
    private fun household(account: Account): List<Account> {
        val master = account.masterAccountId?.let(state::accountById) ?: account
        return listOf(master) + state.accounts.filter { it.masterAccountId == master.contactId }
    }

    private fun purchase(cheque: Cheque, owner: Account, viewer: Account) = mapOf(
        "Id" to cheque.id, "Date" to BackendState.format(cheque.date), "OrgUnitName" to cheque.shop.name,
        "OrgUnitAddress" to cheque.shop.address, "Summ" to cheque.sum, "Bonus" to cheque.bonus,
        "PaidByBonus" to cheque.paidByBonus, "Discount" to 0.0, "SummDiscounted" to cheque.sum,
        "OperationTypeName" to "Sale", "PartnerId" to cheque.shop.partnerId,
        "PartnerName" to state.list("partners").firstOrNull { it.string("id") == cheque.shop.partnerId }?.string("name"),
        "CanViewDetails" to (owner === viewer || household(owner).first().settings["view_cheques"] != false),
        "IsMyCard" to (owner === viewer), "FullName" to listOfNotNull(owner.firstName, owner.lastName).joinToString(" "),
        "CardNumber" to owner.activeCard?.number, "ContactId" to owner.contactId, "evaluation" to cheque.evaluation,
        "OrgUnitOffline" to cheque.offline, "ChequeItemCount" to cheque.lines.size,
        "AllRated" to cheque.lines.all { it.evaluation != null }
    )

    /** [host]: where the cheque's e-receipt page is, given to the member who opens the cheque. */
    private fun chequeDetails(cheque: Cheque, host: String? = null) = mapOf(
        "data" to mapOf("chequeLink" to host?.let { "http://$it/middleware/user/ereceipt/${cheque.id}" }, "fd" to cheque.id.filter(Char::isDigit), "Date" to BackendState.format(cheque.date)),
        "cheque" to cheque.lines.map {
            mapOf(
                "Id" to it.id, "ChequeId" to cheque.id, "ProductName" to it.name,
                "Bonus" to SparRoutes.money(cheque.bonus * it.sum / cheque.sum.coerceAtLeast(0.01)),
                "Quantity" to it.quantity.toString(), "Price" to SparRoutes.money(it.price), "Summ" to SparRoutes.money(it.sum),
                "DiscountedSumm" to SparRoutes.money(it.sum), "code_1c" to it.productId, "CanBeRated" to (it.evaluation == null),
                "evaluation" to it.evaluation
            )
        },
        "evaluation" to cheque.evaluation,
        "OrgUnitOffline" to cheque.offline
    )

    private fun cheque(account: Account, id: String): Cheque =
        household(account).flatMap { it.cheques }.firstOrNull { it.id == id } ?: throw Refusal(404, "no cheque $id")

    private fun coupon(id: String): JsonObject = state.list("coupons").firstOrNull { it.string("id") == id } ?: throw Refusal(404, "no coupon $id")

    private fun ticket(owned: OwnedCoupon): Map<String, Any?> {
        val coupon = owned.coupon
        val expired = owned.until.isBefore(LocalDate.now())
        return mapOf(
            "Id" to owned.number, "Name" to coupon.string("name"), "StatusType" to if (owned.used || expired) 2 else 1,
            "TicketType" to 1, "ActualEnd" to BackendState.format(owned.until.atStartOfDay()), "Number" to owned.number,
            "Description" to coupon.string("description"), "CouponTextColor" to "#FFFFFF", "CouponColor" to coupon.string("color"),
            "LogoUrl" to coupon.string("image"), "ImageUrl" to coupon.string("image"),
            // a used or expired coupon is of the app's Archive type
            "Type" to if (owned.used || expired) "Archive" else coupon.string("type")
        )
    }

    private fun campaign(it: JsonObject, account: Account?) = mapOf(
        "Id" to it.string("id"), "Partners" to state.list("partners").filter { p -> p.string("id") == it.string("partner") }
            .map { p -> mapOf("Id" to p.string("id"), "Name" to p.string("name")) },
        "Priority" to (it.get("priority")?.asLong ?: 0L), "Name" to it.string("name"), "IsActive" to true,
        "CampaignStart" to it.string("start") + "T00:00:00", "CampaignEnd" to it.string("end") + "T23:59:59",
        "DisplayFrom" to it.string("start") + "T00:00:00", "Description" to it.string("description"),
        "LogoUrl" to it.string("image"), "CampaignType" to (it.get("type")?.asInt ?: 1), "Category" to listOf(it.string("category")),
        "IsFavourite" to (account != null && it.string("id") in account.favouriteCampaigns),
        "IsPersonal" to (it.get("personal")?.asBoolean ?: false), "ShowBySetOnly" to false,
        "Action" to it.string("action"), "ActionType" to it.string("actionType"), "ButtonName" to it.string("buttonName")
    )

    private fun activeCampaigns() = state.list("campaigns").filter {
        val today = LocalDate.now()
        !LocalDate.parse(it.string("start")).isAfter(today) && !LocalDate.parse(it.string("end")).isBefore(today)
    }

    private fun invitation(it: Invitation, incoming: Boolean) = mapOf(
        "id" to it.id, "status" to it.status, "at" to BackendState.format(it.date),
        "target" to if (incoming) listOfNotNull(it.from.firstName, it.from.lastName).joinToString(" ") else (it.phone ?: it.cardNumber.orEmpty())
    )

    private fun invited(account: Account, invitation: Invitation) =
        (invitation.phone != null && state.normalizePhone(invitation.phone) == state.normalizePhone(account.phone)) ||
            (invitation.cardNumber != null && account.cards.any { it.number == invitation.cardNumber })

    init {
        routes.get("user/cheques") { call, _ ->
            val account = member(call)
            Reply.json(mapOf("cheques" to household(account).flatMap { owner -> owner.cheques.filter { !it.offline }.map { it to owner } }
                .sortedByDescending { it.first.date }.map { (cheque, owner) -> purchase(cheque, owner, account) }))
        }
        routes.get("user/cheques-offline") { call, _ ->
            val account = member(call)
            Reply.json(mapOf("cheques" to household(account).flatMap { owner -> owner.cheques.filter { it.offline }.map { it to owner } }
                .sortedByDescending { it.first.date }.map { (cheque, owner) -> purchase(cheque, owner, account) }))
        }
        routes.get("user/chequedetails") { call, _ ->
            val account = state.session(call.need("session_id"))
            val cheque = cheque(account, call.need("cheque_id"))
            cheque.viewed = true
            Reply.json(chequeDetails(cheque, call.header("Host")))
        }
        routes.get("user/ereceipt/{id}") { _, params ->
            // the fiscal receipt as a page: the web view of the e-receipt shows it
            val cheque = state.accounts.flatMap { it.cheques }.firstOrNull { it.id == params["id"] } ?: throw Refusal(404, "no cheque")
            val lines = cheque.lines.joinToString("") { "<tr><td>${it.name}</td><td>${it.quantity}</td><td>${SparRoutes.money(it.sum)}</td></tr>" }
            Reply(200, "<html><body><h1>${cheque.shop.name}</h1><table>$lines</table><p>${SparRoutes.money(cheque.sum)}</p></body></html>",
                mapOf("Content-Type" to "text/html; charset=utf-8"))
        }
        routes.post("user/set-view-cheques") { call, _ ->
            val account = member(call)
            account.settings["view_cheques"] = call.json().get("view_cheques")?.asBoolean ?: throw Refusal(400, "no view_cheques")
            Reply.empty()
        }
        routes.get("coupons/list") { call, _ ->
            val account = member(call)
            val type = call.query("type") ?: "Active"
            val owned = account.coupons.filter {
                val active = !it.used && !it.until.isBefore(LocalDate.now())
                when (type) {
                    "Active" -> active
                    "Archive" -> !active
                    "All" -> true
                    else -> active && it.coupon.string("type") == type
                }
            }
            Reply.json(mapOf("tickets" to owned.map(::ticket)))
        }
        routes.get("campaigns/list") { call, _ ->
            // the guest home's sales tab asks too, with the guest's session: no member's favourites
            val account = state.sessions[call.need("session_id")]
            val campaigns = activeCampaigns()
            Reply.json(mapOf(
                "Campaigns" to campaigns.filter { it.get("personal")?.asBoolean != true }.map { campaign(it, account) },
                "Sets" to state.list("campaignSets").map {
                    mapOf("Id" to it.string("id"), "Priority" to 0, "Name" to it.string("name"),
                        "Campaigns" to it.getAsJsonArray("campaigns").map { c -> c.asString }.filter { id -> campaigns.any { c -> c.string("id") == id } },
                        "Partners" to emptyList<String>(), "Description" to it.string("description"),
                        "LogoUrl" to it.string("image"), "LogoUrlBanner" to it.string("image"), "LogoUrlSet" to it.string("image"))
                },
                "Personal" to campaigns.filter { it.get("personal")?.asBoolean == true }.map { campaign(it, account) }
            ))
        }
        routes.get("campaigns/weeklycatalog") { call, _ ->
            member(call)
            Reply.json(mapOf("pictures" to state.list("weeklyCatalog").mapIndexed { i, it -> mapOf("pic_number" to i + 1, "pic_url" to it.string("url")) }))
        }
        routes.post("campaigns/favorite/item") { call, _ ->
            val account = member(call)
            val body = call.json()
            val id = body.string("campaign_id") ?: throw Refusal(400, "no campaign_id")
            if (state.list("campaigns").none { it.string("id") == id }) throw Refusal(404, "no campaign $id")
            // action 1 adds to favourites, anything else removes
            if (body.get("action")?.asInt == 1) account.favouriteCampaigns += id else account.favouriteCampaigns -= id
            Reply.empty()
        }
        routes.get("user/settings") { call, _ ->
            val account = member(call)
            call.need("timezone")
            Reply.json(mapOf(
                "sleep_start" to (account.settings["sleep_start"] ?: "23:00"), "sleep_end" to (account.settings["sleep_end"] ?: "08:00"),
                "allow_notifications" to (account.settings["allow_notifications"] ?: 1)
            ))
        }
        routes.post("user/settings") { call, _ ->
            val account = member(call)
            val body = call.json()
            for (name in listOf("sleep_start", "sleep_end", "timezone", "device_token")) body.string(name)?.let { account.settings[name] = it }
            body.get("allow_notifications")?.asInt?.let { account.settings["allow_notifications"] = it }
            Reply.empty()
        }
        routes.get("popups/item") { call, _ ->
            val account = member(call)
            // each popup is shown once: the next one the member hasn't had yet
            val popup = state.list("popups").firstOrNull { it.string("id") !in account.shownPopups }
            popup?.string("id")?.let { account.shownPopups += it }
            Reply.json(mapOf(
                "PopupId" to popup?.string("id"), "Heading" to popup?.string("heading"), "Description" to popup?.string("description"),
                "ImageUrl" to popup?.string("image"), "ButtonText" to popup?.string("button"), "TransitionUrl" to (popup?.string("url") ?: ""),
                "UrlType" to popup?.get("urlType")?.asInt
            ))
        }
        for (event in listOf("points", "stats/opened", "friendhip", "stats/use-event", "stats/deviceinfo")) {
            routes.post(event) { call, _ ->
                val account = member(call)
                val body = call.json()
                account.events += body.apply { addProperty("event", event) }
                // the app reports a change of the member's bonuses or level: the member is told of it
                val points = body.get("points")?.asInt ?: 0
                if (event == "points" && points > 0) {
                    state.notify(account, "TRANSACTIONAL", mapOf("TITLE" to "Bonuses credited", "MESSAGE" to "+$points bonuses",
                        "BONUSES" to points.toString(), "NOTIFICATION_TYPE" to "PLAIN"))
                }
                if (event == "friendhip") {
                    val level = state.levelOf(account)
                    state.notify(account, "INFORMATION", mapOf("TITLE" to "Your level: ${level.string("name")}",
                        "MESSAGE" to level.obj("advantages")?.string("description").orEmpty(), "ACTION" to "NONE"))
                }
                Reply.empty()
            }
        }
        routes.post("feedback") { call, _ ->
            // guests write too: their session is no member's, and their message has no contact
            val account = state.sessions[call.need("session_id")]
            // the form's text parts (email, name, title, text, ...) by their names
            val parts = Regex("name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
                .findAll(call.body).associate { it.groupValues[1] to it.groupValues[2] }
            state.feedback += parts + mapOf("contact" to (account?.contactId ?: ""), "body" to call.body)
            Reply.empty()
        }
        routes.get("games/list") { call, _ ->
            member(call)
            val market = call.need("market")
            Reply.json(state.list("games").filter { it.string("market") == null || it.string("market") == market }.map {
                mapOf("id" to it.string("id"), "allowed" to true, "url" to it.string("url"), "landscapeUrl" to it.string("landscapeUrl"),
                    "closeUrl" to it.string("closeUrl"), "name" to it.string("name"), "mode" to (it.string("mode") ?: "portrait"),
                    "previewImageUrl" to it.string("image"), "action_type" to (it.string("action") ?: "webview"))
            })
        }
        routes.post("coupons/purchase") { call, _ ->
            val account = member(call)
            val coupon = coupon(call.need("coupon_id"))
            val price = coupon["price"].asDouble
            // a refusal is an error, which the app shows with its reason (a reply of any Status counts as bought)
            if (account.balance < price) throw Refusal(400, "Not enough bonuses: the coupon costs ${price.toInt()}, the balance is ${account.balance.toInt()}")
            account.bonuses += BackendState.BonusEntry(state.nextId("B"), LocalDateTime.now(), 0.0, price, "Coupon ${coupon.string("name")}", null)
            account.coupons += OwnedCoupon(state.nextId("T"), coupon, LocalDate.now().plusDays(coupon.get("days")?.asLong ?: 30))
            Reply.json(mapOf("Status" to true))
        }
        routes.post("coupons/getcoupon") { call, _ ->
            val account = member(call)
            val emission = call.json().string("emissionId") ?: throw Refusal(400, "no emissionId")
            // the app lower-cases the links it opens, the promo coupon's emission id with them
            val coupon = state.list("coupons").firstOrNull { it.string("emission").equals(emission, ignoreCase = true) } ?: throw Refusal(404, "no emission $emission")
            if (coupon["price"].asDouble > 0) throw Refusal(400, "the coupon is sold for bonuses")
            if (account.coupons.any { it.coupon.string("id") == coupon.string("id") }) return@post Reply.json(mapOf("Status" to "AlreadyReceived"))
            account.coupons += OwnedCoupon(state.nextId("T"), coupon, LocalDate.now().plusDays(coupon.get("days")?.asLong ?: 30))
            Reply.json(mapOf("Status" to "Success"))
        }
        routes.get("update/isRequired") { call, _ ->
            // the guest home asks too, with the guest's session: the answer is no member's
            val version = call.need("version")
            val update = state.seed.obj("appUpdate")
            fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)
            fun below(a: String, b: String) = (0..2).firstOrNull { parts(a)[it] != parts(b)[it] }?.let { parts(a)[it] < parts(b)[it] } ?: false
            val status = when {
                update == null -> "OK"
                below(version, update.string("minimal")!!) -> "MANDATORY"
                below(version, update.string("latest")!!) -> "OPTIONAL"
                else -> "OK"
            }
            Reply.json(mapOf("status" to status, "text" to if (status == "OK") null else update?.string("text")))
        }
        routes.get("banners/list") { call, _ ->
            member(call)
            val source = call.need("source")
            Reply.json(mapOf("banners" to state.list("banners").filter { it.string("source") == null || it.string("source") == source }.map {
                mapOf("Id" to it["id"].asInt, "Name" to it.string("name"), "Text" to it.string("text"), "Image" to it.string("image"),
                    "Priority" to it.get("priority")?.asInt, "DeeplinkPath" to it.string("deeplink"), "UrlType" to 1, "IsClosable" to 1)
            }))
        }
        routes.get("coupons/showcase-list") { call, _ ->
            member(call)
            val page = call.need("page_number").toInt()
            val size = call.need("page_size").toInt().coerceAtLeast(1)
            val type = call.query("type") ?: "Active"
            val all = state.list("coupons").filter { type == "Active" || type == "All" || it.string("type") == type }
            Reply.json(mapOf(
                // the app's pages start at 1 (ShowcaseDataSource.START_PAGE)
                "items" to all.drop((page - 1).coerceAtLeast(0) * size).take(size).map(::showcase),
                "pageable" to mapOf("page_number" to page, "page_size" to size, "total_elements" to all.size)
            ))
        }
        routes.get("coupons/showcase-list-random") { call, _ ->
            val account = member(call)
            // the ones the member can afford come first
            val items = state.list("coupons").sortedBy { if (it["price"].asDouble <= account.balance) 0 else 1 }.take(SHOWCASE_SHORT)
            Reply.json(mapOf("items" to items.map(::showcase), "pageable" to mapOf("page_number" to 0, "page_size" to SHOWCASE_SHORT, "total_elements" to items.size)))
        }
        routes.get("coupons/getcouponinfo") { call, _ ->
            member(call)
            val info = state.seed.obj("couponInfo")!!
            Reply.json(mapOf("image" to info.string("image"), "text" to info.string("text")))
        }
        routes.post("coupons/cancellation") { call, _ ->
            val account = member(call)
            val number = call.need("coupon_number")
            val owned = account.coupons.firstOrNull { it.number == number } ?: throw Refusal(404, "no coupon $number")
            if (owned.used) throw Refusal(409, "the coupon is already used")
            owned.used = true
            Reply.empty()
        }
        routes.get("shopping-list") { call, _ ->
            // the list's dates go out as the shopping list writes them: a space between date and time
            Reply.json(member(call).shoppingList.map { item ->
                item.deepCopy().apply { addProperty("updated", item.string("updated").orEmpty().replace('T', ' ')) }
            })
        }
        routes.get("shopping-list/goods-list") { call, _ ->
            member(call)
            // templates: the goods of the campaigns running now
            Reply.json(activeCampaigns().map {
                mapOf("item_id" to "tpl-" + it.string("id"), "name" to it.string("name"), "updated" to BackendState.format(LocalDateTime.now()).replace('T', ' '),
                    "campaign" to it.string("id"), "campaign_type" to (it.get("type")?.asInt ?: 1), "campaign_end" to it.string("end") + "T23:59:59",
                    "status" to 1)
            })
        }
        routes.post("shopping-list") { call, _ ->
            val account = member(call)
            val goods = call.json().getAsJsonArray("goods") ?: throw Refusal(400, "no goods")
            for (item in goods.map { it.asJsonObject }) {
                account.shoppingList.removeIf { it.string("item_id") == item.string("item_id") }
                account.shoppingList += item
            }
            Reply.empty()
        }
        routes.post("master-account/deactivate") { call, _ ->
            val account = member(call)
            account.deactivated = true
            state.sessions.values.removeIf { it === account }
            Reply.empty()
        }
        routes.get("profile/statusinfo") { call, _ ->
            val account = member(call)
            val levels = state.levels()
            val level = state.levelOf(account)
            val next = levels.firstOrNull { it["accumulation"].asDouble > level["accumulation"].asDouble }
            Reply.json(mapOf(
                "ID" to account.contactId, "FirstName" to account.firstName, "LastName" to account.lastName, "GenderCode" to account.gender,
                "BirthDate" to account.birthDate?.let { BackendState.format(it.atStartOfDay()) }, "EmailAddress" to account.email,
                "MobilePhone" to account.phone, "CurrentLevelId" to level.string("id"), "CurrentLevelName" to level.string("name"),
                "NextLevelName" to next?.string("name"),
                "CurrentToNextLevelAccumulation" to ((next?.get("accumulation")?.asDouble ?: 0.0) - state.accumulation(account)).coerceAtLeast(0.0),
                "VIP" to (next == null), "ActiveBalance" to SparRoutes.money(account.balance), "LevelExternalId" to level.string("id"),
                "FirstLevelName" to levels.getOrNull(0)?.string("name"), "FirstLevelAccumulation" to levels.getOrNull(0)?.get("accumulation")?.asDouble,
                "SecondLevelName" to levels.getOrNull(1)?.string("name"), "SecondLevelAccumulation" to levels.getOrNull(1)?.get("accumulation")?.asDouble,
                "LastLevelName" to levels.lastOrNull()?.string("name"), "LastLevelAccumulation" to levels.lastOrNull()?.get("accumulation")?.asDouble,
                "Summ" to state.accumulation(account)
            ))
        }
        routes.get("profile/levels") { call, _ ->
            member(call)
            Reply.json(mapOf("list" to state.levels().map {
                mapOf("LevelId" to it.string("id"), "LevelName" to it.string("name"), "LevelAccumulation" to it["accumulation"].asDouble.toLong().toString(),
                    "Description" to it.obj("advantages")?.string("description"))
            }))
        }
        routes.get("profile/benefitdetails") { call, _ ->
            val account = member(call)
            val month = LocalDate.now().withDayOfMonth(1).atStartOfDay()
            val bonus = account.bonuses.filter { it.chequeId != null }
            val monthBonus = bonus.filter { !it.date.isBefore(month) }.sumOf { it.credit }
            val totalBonus = bonus.sumOf { it.credit }
            Reply.json(mapOf("MonthBenefit" to monthBonus, "MonthDiscount" to 0.0, "MonthBonus" to monthBonus,
                "TotalDiscount" to 0.0, "TotalBonus" to totalBonus, "TotalBenefit" to totalBonus))
        }
        routes.get("transfers") { call, _ ->
            val account = member(call)
            val mine = state.transfers.filter { it.confirmed && (it.from === account || it.to === account) }
            Reply.json(mapOf("items" to mine.sortedByDescending { it.date }.map {
                val outgoing = it.from === account
                val other = if (outgoing) it.to else it.from
                mapOf("id" to it.id, "name" to listOfNotNull(other.firstName, other.lastName).joinToString(" ").ifEmpty { other.phone },
                    "date" to BackendState.format(it.date), "sum" to it.sum, "type" to if (outgoing) "outgoing" else "incoming")
            }))
        }
        routes.post("transfers/send") { call, _ ->
            val account = member(call)
            val body = call.json()
            val sum = body.get("sum")?.asDouble ?: throw Refusal(400, "no sum")
            val target = body.string("transfer_value").orEmpty()
            val to = when (body.string("transfer_method")) {
                "card" -> state.accountByCard(target.filter(Char::isDigit))
                else -> state.accountByPhone(target)
            } ?: throw Refusal(404, "no member with $target")
            if (to === account) throw Refusal(400, "a transfer to oneself")
            if (sum <= 0 || sum > account.balance) throw Refusal(400, "not enough bonuses")
            val transfer = Transfer(state.nextId("TR"), account, to, sum, state.newCode(), LocalDateTime.now())
            state.transfers += transfer
            state.sms += BackendState.Sms(account.phone, transfer.code, "transfer")
            Reply.json(mapOf("Status" to true, "Balance" to account.balance, "WaitingConfirm" to true, "Transfer_id" to transfer.id))
        }
        routes.post("transfers/resend-code") { call, _ ->
            val account = member(call)
            val transfer = transfer(account, call.json().string("transfer_id"))
            transfer.code = state.newCode()
            state.sms += BackendState.Sms(account.phone, transfer.code, "transfer")
            Reply.json(mapOf("Status" to true, "Balance" to account.balance, "WaitingConfirm" to true, "Transfer_id" to transfer.id))
        }
        routes.post("transfers/confirm") { call, _ ->
            val account = member(call)
            val body = call.json()
            val transfer = transfer(account, body.string("transfer_id"))
            if (body.string("code") != transfer.code) throw Refusal(400, "Wrong code")
            if (transfer.sum > account.balance) throw Refusal(400, "not enough bonuses")
            transfer.confirmed = true
            val now = LocalDateTime.now()
            account.bonuses += BackendState.BonusEntry(state.nextId("B"), now, 0.0, transfer.sum, "Transfer", null)
            transfer.to.bonuses += BackendState.BonusEntry(state.nextId("B"), now, transfer.sum, 0.0, "Transfer", null)
            state.notify(transfer.to, "TRANSACTIONAL", mapOf("NOTIFICATION_TYPE" to "TRANSFER", "SUM" to transfer.sum))
            Reply.json(mapOf("Status" to true, "Balance" to account.balance))
        }
        routes.post("products/evaluation") { call, _ ->
            val account = member(call)
            val cheque = cheque(account, call.need("cheque_id"))
            val line = cheque.lines.firstOrNull { it.productId == call.need("code_1c") } ?: throw Refusal(404, "no such product in the cheque")
            line.evaluation = evaluation(call)
            Reply.json(chequeDetails(cheque))
        }
        routes.post("service/evaluation") { call, _ ->
            val account = member(call)
            val cheque = cheque(account, call.need("cheque_id"))
            cheque.evaluation = evaluation(call)
            Reply.json(chequeDetails(cheque))
        }
        routes.post("invitations/send") { call, _ ->
            val account = member(call)
            val body = call.json()
            val phone = body.string("phone")?.takeIf { it.isNotBlank() }
            val card = body.string("card_number")?.takeIf { it.isNotBlank() }
            if (phone == null && card == null) throw Refusal(400, "no phone or card")
            if (household(account).size >= MEMBERS_LIMIT) {
                return@post Reply.json(mapOf("result" to "2", "invitation_id" to null, "error_text" to "members limit reached"))
            }
            val target = phone?.let(state::accountByPhone) ?: card?.let(state::accountByCard)
            val invitation = Invitation(state.nextId("I"), account, phone, card, "AWAITING_TARGET", LocalDateTime.now())
            state.invitations += invitation
            target?.let { state.notifyInvitation(it, invitation, incoming = true) }
            // 0: the invited member has the app
            Reply.json(mapOf("result" to if (target != null) "0" else "1", "invitation_id" to invitation.id, "error_text" to null))
        }
        routes.post("invitations/outgoing") { call, _ ->
            val account = member(call)
            Reply.json(mapOf("invitations" to state.invitations.filter { it.from === account }.map { invitation(it, false) }))
        }
        routes.post("invitations/incoming") { call, _ ->
            val account = member(call)
            val statuses = call.query("statuses")?.split(',')?.map { it.trim().uppercase() }
            Reply.json(mapOf("invitations" to state.invitations.filter { invited(account, it) && (statuses == null || it.status in statuses) }
                .map { invitation(it, true) }))
        }
        routes.get("invitations/{id}") { call, params ->
            val account = member(call)
            val invitation = state.invitations.firstOrNull { it.id == params["id"] } ?: throw Refusal(404, "no invitation")
            if (invitation.from !== account && !invited(account, invitation)) throw Refusal(403, "not your invitation")
            Reply.json(invitation(invitation, invitation.from !== account))
        }
        routes.post("invitations/accept") { call, _ ->
            val account = member(call)
            val body = call.json()
            // the invited member accepts; the code that then goes to the member's phone is typed
            // in by either of the two
            val invitation = state.invitations.firstOrNull { it.id == body.string("invitation_id") && (invited(account, it) || it.from === account) }
                ?: throw Refusal(404, "no invitation")
            if (invitation.status == "AWAITING_TARGET" && invited(account, invitation)) {
                // the member accepts: a code goes to the member's phone to confirm
                invitation.status = "AWAITING_CODE"
                state.issueOtp(account.phone, "invitation:" + invitation.id)
                return@post Reply.empty()
            }
            if (invitation.status != "AWAITING_CODE") throw Refusal(409, "the invitation is ${invitation.status}")
            val otp = state.otps.values.lastOrNull { it.purpose == "invitation:" + invitation.id } ?: throw Refusal(400, "no code")
            state.checkOtp(otp.token, body.string("sms_code").orEmpty(), otp.purpose)
            invitation.status = "ACCEPTED"
            state.accounts.firstOrNull { invited(it, invitation) }?.masterAccountId = household(invitation.from).first().contactId
            state.notifyInvitation(invitation.from, invitation, incoming = false)
            Reply.empty()
        }
        routes.post("invitations/resend") { call, _ ->
            val account = member(call)
            val invitation = state.invitations.firstOrNull { it.id == call.json().string("id") && it.from === account }
                ?: throw Refusal(404, "no invitation")
            if (invitation.status == "ACCEPTED") throw Refusal(409, "already accepted")
            invitation.status = "AWAITING_TARGET"
            Reply.empty()
        }
        routes.get("invitations/check-limits") { call, _ ->
            val account = member(call)
            if (household(account).size >= MEMBERS_LIMIT) throw Refusal(403, "members limit reached")
            Reply.empty()
        }
        routes.get("invitations/check-for-member") { call, _ ->
            val account = member(call)
            val target = call.need("phone").takeIf { it.isNotBlank() }?.let(state::accountByPhone)
                ?: call.need("card_number").takeIf { it.isNotBlank() }?.let(state::accountByCard)
                ?: throw Refusal(404, "no such member")
            if (target in household(account)) throw Refusal(409, "already a member")
            Reply.empty()
        }
        routes.get("user/members") { call, _ ->
            val account = member(call)
            val household = household(account)
            Reply.json(mapOf("members" to household.map {
                mapOf("id" to it.contactId, "card_number" to it.activeCard?.number, "is_main" to (it === household.first()),
                    "is_my_card" to (it === account), "full_name" to listOfNotNull(it.firstName, it.lastName).joinToString(" "),
                    "phone_number" to it.phone)
            }))
        }
        routes.get("user/notifications") { call, _ ->
            val account = member(call)
            val reply = Reply.json(mapOf("notifications" to account.notifications.sortedByDescending { it.sent }.map {
                mapOf("id" to it.id, "receiver" to account.contactId, "sent" to BackendState.format(it.sent), "read" to it.read,
                    "type" to it.type, "custom_fields" to mapOf("pairs" to it.fields))
            }))
            // once fetched, they count as read
            account.notifications.forEach { it.read = true }
            reply
        }
        routes.delete("user/notifications/{id}") { call, params ->
            val account = member(call)
            if (!account.notifications.removeIf { it.id == params["id"] }) throw Refusal(404, "no notification")
            Reply.empty()
        }
        routes.post("user/general") { call, _ ->
            val account = member(call)
            val household = household(account)
            Reply.json(mapOf(
                "cards" to account.cards.map {
                    mapOf("Id" to it.id, "Number" to it.number, "IsVirtual" to it.isVirtual, "StatusCode" to statusCode(it),
                        "MasterActiveBalance" to SparRoutes.money(household.first().balance), "ActiveBalance" to SparRoutes.money(account.balance),
                        "Balance" to SparRoutes.money(account.balance))
                },
                "account" to mapOf("id" to household.first().contactId, "state" to if (household.size > 1) "SHARED" else "SINGLE",
                    "is_owner" to (household.size > 1 && household.first() === account), "members" to household.size,
                    "invitations_sent" to state.invitations.count { it.from === account && it.status != "ACCEPTED" },
                    "share_check_details" to (household.first().settings["view_cheques"] != false), "is_master_account_ready" to true),
                "unread_notifications" to account.notifications.count { !it.read },
                "available_features" to mapOf("transfer_bonuses" to if (account.balance > 0) 1 else 0)
            ))
        }
        routes.get("user/check-contact") { call, _ ->
            val account = member(call)
            val phone = call.query("phone")
            val card = call.query("card_number")
            if (phone == null && card == null) throw Refusal(400, "no phone or card")
            // the contact a member sends bonuses to: another member must hold it
            val other = phone?.let(state::accountByPhone) ?: card?.let(state::accountByCard) ?: throw Refusal(404, "no member with this contact")
            if (other === account) throw Refusal(400, "the member's own contact")
            Reply.empty()
        }
    }

    private fun showcase(it: JsonObject) = mapOf(
        "id" to it.string("id"), "type" to it.string("type"), "name" to it.string("name"), "title" to it.string("name"),
        "description" to it.string("description"), "price" to it["price"].asInt, "couponType" to it.string("type"),
        "partnerName" to state.list("partners").firstOrNull()?.string("name"), "labelColor" to it.string("color"),
        "image" to it.string("image"), "emissionId" to it.string("emission"), "notifyAction" to it.get("notifyAction")?.asInt
    )

    /** A card's status as the app's cards carry it: the CRM's number (1 new, 2 active, 3 blocked). */
    private fun statusCode(card: BackendState.Card): String = when (card.status) {
        "Active" -> "2"
        "Blocked" -> "3"
        else -> "1"
    }

    private fun transfer(account: Account, id: String?): Transfer =
        state.transfers.firstOrNull { it.id == id && it.from === account && !it.confirmed } ?: throw Refusal(404, "no pending transfer")

    private fun evaluation(call: Call): Int =
        call.need("evaluation").toInt().also { if (it !in 1..5) throw Refusal(400, "evaluation is 1 to 5") }

    companion object {
        const val MEMBERS_LIMIT = 4
        const val SHOWCASE_SHORT = 5
    }
}
