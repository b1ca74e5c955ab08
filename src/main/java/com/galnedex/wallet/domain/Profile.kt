package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.ProfileDetailResponse
import com.galnedex.wallet.data.network.dto.ProfileResponse
import com.galnedex.wallet.data.network.dto.RegistrationProgressResponse

data class Profile(
    val phone: String,
    val banners: BannerAccount,
    val registrationProgress: RegistrationProgress?
)

fun ProfileResponse.toProfile() = Profile(
    phone = user.phone,
    banners = banners.toBannerAccount(),
    registrationProgress = registrationProgress?.toRegistrationProgress()
)

fun ProfileDetailResponse.toProfileDetails() = ProfileDetails(
    details = fields.map { ProfileDetail(it.id, it.label, it.value) }
)

/**
 * A null steps list stays null instead of becoming empty, and a null button or action likewise
 * stays null.
 */
private fun RegistrationProgressResponse.toRegistrationProgress() = RegistrationProgress(
    name = name,
    title = title,
    steps = steps?.map { step -> step.toDomain() }
)

private fun RegistrationProgressResponse.Step.toDomain() = RegistrationProgress.Step(
    number = this.number,
    isFinished = this.isFinished,
    description = this.description,
    button = this.button?.toDomain()
)

private fun RegistrationProgressResponse.Button.toDomain() = RegistrationProgress.Button(
    text = this.text,
    action = action?.toDomain()
)

private fun RegistrationProgressResponse.Action.toDomain() = RegistrationProgress.Action(
    type = this.type,
    value = this.value
)
