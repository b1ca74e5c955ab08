package com.galnedex.wallet.domain.forms

import com.galnedex.wallet.data.network.dto.FormsResponse
import com.galnedex.wallet.data.network.dto.NameValue
import com.galnedex.wallet.data.network.dto.SnackData
import com.galnedex.wallet.data.network.dto.SnackResponse
import com.galnedex.wallet.domain.Snack
import com.galnedex.wallet.domain.SnackParams
import com.galnedex.wallet.domain.Snacks
import com.galnedex.wallet.interactors.forms.asFormStatus

/**
 * Copies name, type and value unchanged into SnackParams; toSnack applies it to every entry of a
 * snack's params.
 */
fun NameValue.toDomain() = SnackParams(
    name = name,
    type = type,
    value = value
)

/**
 * Map from
 * [com.galnedex.wallet.data.network.dto.FormsResponse] to [FormAccount]
 */
fun FormsResponse.toForm() = FormAccount(
    type = type,
    status = status.asFormStatus(),
    formId = requestId,
    isRequired = isRequired,
    description = description,
    version = version
)

/**
 * Map from
 * [com.galnedex.wallet.data.network.dto.SnackData] to [Snack]
 */
fun SnackData.toSnack() = Snack(
    id = id,
    type = Snack.Type.getByItemName(type),
    params = params.map { it.toDomain() }
)

/**
 * Map from
 * [com.galnedex.wallet.data.network.dto.SnackResponse] to [Snacks]
 */
fun SnackResponse.toSnacks() = Snacks(
    type = type,
    items = items.map { it.toSnack() }
)
