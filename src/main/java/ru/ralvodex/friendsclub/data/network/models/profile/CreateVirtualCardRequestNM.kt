/*
 * Builds the virtual card request from a session and contact id, which are required;
 * VirtualCardTypeId defaults to the TEST constant and PartnerId to null unless a caller passes
 * them.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

private const val EMISSION_TASK_EXTERNAL_ID_PROD = "88919447-21DC-E811-A2B4-001DD8B78F17"

private const val EMISSION_TASK_EXTERNAL_ID_TEST = "4E7B5EA6-FC9E-E811-90EF-00155DFC652B"

data class CreateVirtualCardRequestNM(
    val SessionId: String,
    val ContactId: String,
    val VirtualCardTypeId: String = EMISSION_TASK_EXTERNAL_ID_TEST,
    val PartnerId: String? = null
)
