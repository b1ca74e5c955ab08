/*
 * Holds a list of experiment strings nested one level down, read as data.experiments.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

data class ExperimentsResponseNM (
    val data: Data
) {
    data class Data(
        val experiments: List<String>
    )
}
