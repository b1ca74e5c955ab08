/*
 * Returns State.userInfo through a non-null assertion, which throws on null, so callers should
 * first filter with UserInfoPresent.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.UserInfo

class UserInfoState : Function1<DraneVanScreenModelImpl.State, LceStateGeneric<UserInfo, Throwable>> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<UserInfo, Throwable> {
        return state.userInfo!!
    }
}
