/*
 * Holds one in-memory flag that starts false in every new instance.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

class WalletNeedUpdatePersistenceImpl @Inject constructor(

) : WalletNeedUpdatePersistence {
    var isShownInSession = false
}
