package ru.ralvodex.friendsclub.data.network.models.sale.personal

/**
 * BackdropNM (Nm means Network-Model) is a network representation of a backdrop
 */

data class BackdropNM(

        val id: Int,
        val type: String,
        val style: String,
        val params: List<BackdropParamsNM>

)
