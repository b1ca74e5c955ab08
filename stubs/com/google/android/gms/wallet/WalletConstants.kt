// Stands in for WalletConstants of play-services-wallet (Google Pay), which no registry here serves.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
}
