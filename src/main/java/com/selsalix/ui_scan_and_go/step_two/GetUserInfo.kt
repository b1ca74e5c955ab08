/*
 * Action wrapping a user-info result as a star-projected LceStateGeneric.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class GetUserInfo(
    val userInfo: LceStateGeneric<*, *>
                      ) : Action()
