/*
 * A BottomSheetDialog subclass that adds no behaviour and is built from the given Context alone.
 */
package com.selsalix.ui_scan_and_go.coupons.dialog.coupon

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class BackdropCouponDialog(context: Context) : BottomSheetDialog(context)
