/*
 * Turns a generic INotification into one of five typed notification models by reading its fields
 * map with fixed upper-case keys. Each value is converted with toString, and a missing value gets
 * a default: an empty string, 0.0, or a NONE, UNKNOWN or PLAIN enum entry. Enum names are matched
 * ignoring case, so "deeplink" gives DEEPLINK, and a name that matches no entry gets the default
 * entry. The mappers share no state and need no call order; only the information and transaction
 * mappers create a random model id.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.util.UUID

import org.threeten.bp.LocalDate

import ru.ralvodex.friendsclub.domain.entities.fromMWtoLocalDateTime
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus

/**
 * The outer id is the source notification's, but the model id is a new random UUID, so mapping
 * twice gives different model ids. Missing text becomes "", except innerButtonName and
 * detailsCopyText, which stay null.
 */
fun INotification.toInformationNotification(): InformationNotification {
    return InformationNotification(
        id = id,
        model = InformationNotificationModel(
            id = UUID.randomUUID().toString(),
            at = at,
            notificationTitle = fields["TITLE"]?.toString() ?: "",
            notificationMessage = fields["MESSAGE"]?.toString() ?: "",
            notificationButtonName = fields["BUTTON_NAME"]?.toString() ?: "",
            innerTitle = fields["DETAIL_TITLE"]?.toString() ?: "",
            innerMessage = fields["DETAIL_MESSAGE"]?.toString() ?: "",
            imageUrl = fields["DETAIL_IMAGE_URL"]?.toString() ?: "",
            innerButtonName = fields["DETAIL_BUTTON_NAME"]?.toString(),
            innerButtonAction = fields["ACTION"]?.toString()
                ?.let { readAction ->
                    MessageAction.values().firstOrNull { it.name.equals(readAction, ignoreCase = true) }
                } ?: MessageAction.NONE,
            innerButtonUrl = fields["URL"]?.toString() ?: "",
            detailsCopyText = fields["DETAILS_COPY_TEXT"]?.toString()
        )
    )
}

/**
 * Missing or unknown STATUS gives UNKNOWN. INCOMING is true only for "true" in any case. markText
 * is always empty here.
 */
fun INotification.toInvitationNotification(): InvitationNotification = InvitationNotification(
    id = this.id,
    invitation = InvitationModel(
        id = this.fields["ID"]?.toString() ?: "",
        at = this.at,
        status = this.fields["STATUS"]?.toString()
            ?.let { statusString ->
                InvitationStatus.values().find { it.name.equals(statusString, ignoreCase = true) }
            } ?: InvitationStatus.UNKNOWN,
        target = this.fields["TARGET"]?.toString() ?: "",
        incoming = fields["INCOMING"]?.toString()?.toBoolean() ?: false,
        markText = ""
    )
)

/**
 * Keeps the source id with no random model id. ACTION "Url" gives URL and "open" gives NONE;
 * buttonName and url get "" rather than null when missing.
 */
fun INotification.toMessageNotification(): MessageNotification = MessageNotification(
    id = id,
    at = at,
    title = fields["TITLE"]?.toString() ?: "",
    message = fields["MESSAGE"]?.toString() ?: "",
    action = fields["ACTION"]?.toString()
        ?.let { readAction ->
            MessageAction.values().firstOrNull { it.name.equals(readAction, ignoreCase = true) }
        } ?: MessageAction.NONE,
    buttonName = fields["BUTTON_NAME"]?.toString() ?: "",
    url = fields["URL"]?.toString() ?: ""
)

/**
 * Reads only SHOP_-prefixed keys, so it shares no keys with the other mappers.
 */
fun INotification.toShopNotification(): ShopNotification {
    // The inner fallback covers a currency name that matches no entry, and the outer one covers a
    // missing key; both give NONE.
    val currencyType = fields["SHOP_CURRENCY"]?.toString()?.let { currencyValue ->
        ShopCurrencyType.values().firstOrNull {
            it.name.equals(currencyValue, ignoreCase = true)
        } ?: ShopCurrencyType.NONE
    } ?: ShopCurrencyType.NONE

    // Stays null when SHOP_PRICE is missing or not a number: "12.5" gives 12.5, but "12,5" gives
    // null.
    val price = fields["SHOP_PRICE"]?.toString()?.toDoubleOrNull()

    // Currency and value are set independently, so a price can pair NONE with a value, or a
    // currency with a null value.
    return ShopNotification(
        id = id,
        at = at,
        title = fields["SHOP_TITLE"]?.toString() ?: "",
        message = fields["SHOP_MESSAGE"]?.toString() ?: "",
        action = ShopAction(
            type = fields["SHOP_ACTION"]?.toString()?.let { actionToShop ->
                ShopActionType.values().firstOrNull { it.name.equals(actionToShop, ignoreCase = true) }
            } ?: ShopActionType.NONE,
            buttonName = fields["SHOP_BUTTON_NAME"]?.toString() ?: "",
            url = fields["SHOP_URL"]?.toString() ?: ""
        ),
        price = ShopPrice(
            currency = currencyType,
            value = price
        )
    )
}
fun INotification.toTransactionalNotification(): TransactionNotification {
    // couponInfo is null unless COUPON_ID is present, and then none of the other COUPON_ keys are
    // read.
    val coupon = fields["COUPON_ID"]?.toString()?.let { couponId ->
        val couponDate = fields["COUPON_DATE"]
            ?.toString()?.fromMWtoLocalDateTime()?.toLocalDate() ?: LocalDate.now()
        CouponInfo(
            couponId,
            fields["COUPON_NAME"]?.toString() ?: "",
            couponDate,
            fields["COUPON_IMAGE_URL"]?.toString() ?: "",
            fields["COUPON_STATUS"]?.toString()?.toInt() ?: 3,
            fields["COUPON_TYPE"]?.toString()?.toInt() ?: 0,
            fields["COUPON_DESCRIPTION"]?.toString() ?: "",
            fields["COUPON_NUMBER"]?.toString() ?: ZERO_BARCODE,
            textColor = fields["COUPON_TEXT_CLR"]?.toString(),
            separateColor = fields["COUPON_CLR"]?.toString()
        )
    }

    // The outer id comes from the source and the model id is new on each call. Amounts that are
    // missing or not numbers become 0.0, so SUM "abc" gives summ 0.0. A missing or unmatched
    // NOTIFICATION_TYPE gives PLAIN.
    return TransactionNotification(
        id = id,
        model = TransactionNotificationModel(
            id = UUID.randomUUID().toString(),
            at = at,
            title = fields["TITLE"]?.toString() ?: "",
            message = fields["MESSAGE"]?.toString() ?: "",
            buttonName = fields["BUTTON_NAME"]?.toString() ?: "",
            messageTitle = fields["DETAIL_TITLE"]?.toString() ?: "",
            messageText = fields["DETAIL_MESSAGE"]?.toString() ?: "",
            summ = fields["SUM"]?.toString()?.toDoubleOrNull() ?: 0.0,
            discount = fields["DISCOUNT"]?.toString()?.toDoubleOrNull() ?: 0.0,
            total = fields["TOTAL"]?.toString()?.toDoubleOrNull() ?: 0.0,
            bonuses = fields["BONUSES"]?.toString()?.toDoubleOrNull() ?: 0.0,
            paidBonuses = fields["PAID_BY_BONUSES"]?.toString()?.toDoubleOrNull() ?: 0.0,
            couponInfo = coupon,
            type = fields["NOTIFICATION_TYPE"]?.toString()?.let { typeString ->
                TransactionalNotificationType.values().find { type ->
                    type.name.equals(typeString, ignoreCase = true)
                } ?: TransactionalNotificationType.PLAIN
            } ?: TransactionalNotificationType.PLAIN
        )
    )
}

/**
 * Twelve zero digits, used as the coupon number when COUPON_NUMBER is missing.
 */
const val ZERO_BARCODE = "000000000000"
