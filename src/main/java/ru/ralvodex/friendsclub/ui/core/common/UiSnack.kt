package ru.ralvodex.friendsclub.ui.core.common

import ru.ralvodex.friendsclub.domain.entities.wallet.Snack

/**
 * Each field takes the first param with the matching name, or null if none exists. onClick pairs
 * that param's type with its value.
 */
fun Snack.toUiSnack(): UiSnack = UiSnack(
    id = id,
    textColorHex = params.find { it.name == "text_color" }?.value,
    backgroundColorHex = params.find { it.name == "background_color" }?.value,
    text = params.find { it.name == "text" }?.value,
    imageUrl = params.find { it.name == "image_url" }?.value,
    onClick = params.find { it.name == "on_click" }?.let { action -> action.type to action.value }
)

/**
 * A wallet snack as the view shows it: colours as hex strings, and the click as its action type
 * paired with the value (a url or a deep link).
 */
data class UiSnack(
    val id: Int,
    val textColorHex: String?,
    val backgroundColorHex: String?,
    val text: String?,
    val imageUrl: String?,
    val onClick: Pair<Snack.SnackParams.Type?, String>?
)
