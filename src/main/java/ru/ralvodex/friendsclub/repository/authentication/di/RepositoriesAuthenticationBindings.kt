/*
 * Registers four interface-to-implementation bindings on a Toothpick module, each marked
 * singleton(), so CodeUtil, SignatureHelper, AuthenticationRepository and PushsettingRepository
 * each resolve to one shared instance within the scope that installs the module.
 */
package ru.ralvodex.friendsclub.repository.authentication.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.repository.authentication.CodeUtil
import ru.ralvodex.friendsclub.repository.authentication.CodeUtilImpl
import ru.ralvodex.friendsclub.repository.authentication.SignatureHelper
import ru.ralvodex.friendsclub.repository.authentication.SignatureHelperImpl
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl
import toothpick.config.Module

object RepositoriesAuthenticationBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // singleton() makes the scope keep the first instance it builds and hand out that same
        // instance on later requests; without it, each injection would build a new implementation.
        module.bind(CodeUtil::class.java).to(CodeUtilImpl::class.java).singleton()
        module.bind(SignatureHelper::class.java).to(SignatureHelperImpl::class.java).singleton()
        module.bind(AuthenticationRepository::class.java).to(AuthenticationRepositoryImpl::class.java).singleton()
        module.bind(PushsettingRepository::class.java).to(PushsettingRepositoryImpl::class.java).singleton()
    }
}
