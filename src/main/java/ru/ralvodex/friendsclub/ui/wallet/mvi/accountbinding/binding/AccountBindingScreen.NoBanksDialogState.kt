package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

    data class NoBanksDialogState(
        val isVisible: Boolean,
        val title: CharSequence,
        val buttonTitle: CharSequence,
        val description: CharSequence
    ) {
        companion object {
            /**
             * Hidden, with every text empty.
             */
            val EMPTY = NoBanksDialogState(false, "", "", "")
        }
    }
