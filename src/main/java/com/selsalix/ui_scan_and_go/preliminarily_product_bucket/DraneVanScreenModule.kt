/*
 * A Toothpick module whose init registers the domain, bucket repository and payment repository
 * binding groups; the controller lists it in extraModules so screenScope can supply the
 * presenter's dependencies.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanDomainBinding
import com.selsalix.repository_scan_and_go.payment.RepositoryPaymentBindings
import com.selsalix.repository_scan_and_go.product_bucket_screen.DraneVanRepositoryBindings
import toothpick.config.Module

class DraneVanScreenModule : Module() {

    init {
        DraneVanDomainBinding.bindInto(this)
        DraneVanRepositoryBindings.bindInto(this)
        RepositoryPaymentBindings.bindInto(this)
    }
}
