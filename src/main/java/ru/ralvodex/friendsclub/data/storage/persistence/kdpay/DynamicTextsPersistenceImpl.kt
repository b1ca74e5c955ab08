/*
 * Implements the empty DynamicTextsPersistence by keeping injected AppPreferences, exposed to Java
 * as a public field through @JvmField.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.kdpay

import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class DynamicTextsPersistenceImpl @Inject constructor(
        @JvmField val preferences: AppPreferences
) : DynamicTextsPersistence
