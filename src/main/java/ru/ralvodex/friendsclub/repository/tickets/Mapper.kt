/*
 * Converts middleware coupon responses into domain models by copying fields straight across, with
 * no checks or defaults.
 */
package ru.ralvodex.friendsclub.repository.tickets

import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponInfoResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponResponseNW
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel

fun MiddlewareCouponResponseNW.toModel(): CouponModel {
  return CouponModel(Status)
}

/**
 * Only image and text are carried over.
 */
fun MiddlewareCouponInfoResponseNM.toModel(): CouponInfoModel {
  return CouponInfoModel(image, text)
}
