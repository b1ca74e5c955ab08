package ru.ralvodex.friendsclub.data.network.models.sale.personal

/**
 * BackdropParamsNM (Nm means Network-Model) is a network representation of backdrop params
 */

data class BackdropParamsNM(
        val name: String?,
        val value: String?,
        val text_color: String?,
        val type: String?,
        val backgroundColor: String?,
        val params: List<BackdropParamsNM>?,
        val on_click: OnClick?

) {

    /**
     * Both fields are nullable, so an on_click may arrive with no action or value.
     */
    data class OnClick(
        val action: String?,
        val value: String?

    )
}
