/*
 * Builds one WalletAccountService for each item in a services response. Each item holds a flat
 * list of typed params, and the helpers below pick fields out of it by name through getByName. A
 * missing optional param becomes an empty string. Title and description are required and must be
 * text params.
 */
package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.ServicesResponse
import com.galnedex.wallet.data.network.dto.ServicesResponse.ServiceItemResponse
import com.galnedex.wallet.data.network.dto.ServicesResponse.ServiceItemResponse.ServiceItemParam
import com.galnedex.wallet.data.network.dto.ServicesResponse.ServiceItemResponse.ServiceItemParam.ClickActionParam
import com.galnedex.wallet.data.network.dto.ServicesResponse.ServiceItemResponse.ServiceItemParam.ImageParam
import com.galnedex.wallet.data.network.dto.ServicesResponse.ServiceItemResponse.ServiceItemParam.TextParam

data class WalletAccountService(
    val id: Int,
    val title: String,
    val titleColor: String,
    val description: String,
    val descriptionColor: String,
    val image: String,
    val backgroundColor: String,
    val serviceClickAction: ServiceClickAction
)

private const val CLICK_ACTION_FIELD_NAME = "on_click"
private const val DESCRIPTION_FIELD_NAME = "description"
private const val TITLE_FIELD_NAME = "title"
private const val ICON_FIELD_NAME = "left_image"

// Params of every type are searched by name
fun ServiceItemResponse.getByName(name: String): ServiceItemParam? {
    // Returns the first param whose name matches, so a later param with the same name is ignored;
    // null when nothing matches.
    return params.firstOrNull { param ->
        when (param) {
            is TextParam -> param.name
            is ImageParam -> param.name
            is ClickActionParam -> param.name
        } == name
    }
}

fun ServiceItemResponse.getServiceClickAction(): ServiceClickAction {
    val value = (getByName(CLICK_ACTION_FIELD_NAME) as? ClickActionParam)?.value
    // A missing param, or one that is not a click action, gives an empty type name and an empty
    // value.
    return ServiceClickAction(ServiceClickActionType.getItemByName(value?.type ?: ""), value?.value ?: "")
}

fun ServiceItemResponse.getTextParam(name: String): Pair<String, String> {
    // There is no fallback here: the param must exist and be a TextParam, otherwise the cast
    // throws.
    return (getByName(name) as TextParam)
        .let { Pair(it.value, it.textColor) }
}

fun ServiceItemResponse.getIconParam(name: String): String {
    return getByName(name)
        ?.let { param -> (param as? ImageParam)?.value ?: "" } ?: ""
}

fun ServiceItemResponse.getBackgroundColor(): String {
    // The background colour comes from the on_click param, not from a param of its own; it is
    // empty when that param is absent.
    return getByName(CLICK_ACTION_FIELD_NAME)
        ?.let { (it as? ClickActionParam) }
        ?.backgroundColor ?: ""
}

fun ServicesResponse?.toAccountServices(): List<WalletAccountService> {
    // A null response gives an empty list.
    return (this?.items ?: emptyList())
        .map { item ->
            val (title, titleColor) = item.getTextParam(TITLE_FIELD_NAME)
            val (description, descriptionColor) = item.getTextParam(DESCRIPTION_FIELD_NAME)
            WalletAccountService(
                id = item.id,
                title = title,
                titleColor = titleColor,
                description = description,
                descriptionColor = descriptionColor,
                image = item.getIconParam(ICON_FIELD_NAME),
                serviceClickAction = item.getServiceClickAction(),
                backgroundColor = item.getBackgroundColor()
            )
        }
}
