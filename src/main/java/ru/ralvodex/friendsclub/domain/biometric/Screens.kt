/*
 * Bundles the two text readers that the PIN strategies use and builds their shared error screen
 * state from a dynamic title plus a fixed error message string.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

class Screens(
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader
) {
    /**
     * The title comes from the given dynamic text id, while the message is the same string for
     * every error state.
     */
    fun createErrorState(title: DynamicTextIds): BiometricScreenCommand.BiometricScreenState = BiometricScreenCommand.BiometricScreenState(
        dynamicResourceReader.getDynamicText(title),
        // string resource id of the error message
        Message.Error(resourceReader.getString(2131952041))
    )
}
