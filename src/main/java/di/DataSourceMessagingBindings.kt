/*
 * Registers messaging token persistence in a Toothpick module, resolved through a dedicated
 * provider class and marked singleton.
 */
package di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenProvider
import toothpick.config.Module

object DataSourceMessagingBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        with(module) {

            // Injections receive whatever the provider class supplies rather than a directly
            // constructed implementation.
            bind(MessagingTokenPersistence::class.java).toProvider(MessagingTokenProvider::class.java).singleton()

        }
    }

}
