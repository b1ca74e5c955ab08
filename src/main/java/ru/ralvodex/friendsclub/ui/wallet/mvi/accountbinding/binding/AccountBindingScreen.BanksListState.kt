package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

    data class BanksListState(
        val foundedBanks: List<Any>,
        val result: Result?
    ) {

        companion object {
            /**
             * Starting list state: no banks found and no result message to show.
             */
            val EMPTY = BanksListState(emptyList(), null)

            fun create(foundedBanks: List<Any>, result: Result?) = BanksListState(foundedBanks, result)
        }

        /**
         * Result is abstract, not sealed, so a when over it needs an else branch; only Error and
         * NothingFound are defined here.
         */
        abstract class Result {
            abstract fun getTitle(): String

            abstract fun getDescription(): String

            data class Error(
                private val title: String,
                private val description: String,
            ) : Result() {
                override fun getTitle(): String = title

                override fun getDescription(): String = description
            }

            data class NothingFound(
                private val title: String,
                private val description: String,
            ) : Result() {
                override fun getTitle(): String = title

                override fun getDescription(): String = description
            }
        }
    }
