package com.teltetia.ui.activity.manager.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Snapshot of the lookup maps describing the contracts, children and contract holders
 * a manager can reach, used to resolve holder IDs, owned contracts and child contracts.
 */
@Parcelize
data class ManagerScope(
    /** childId -> schoolId -> contract ID. */
    val contractChildren: Map<String, Map<String, Int>> = emptyMap(),
    val contractChildIds: Map<String, List<Int>> = emptyMap(),
    /** schoolId -> contract IDs. */
    val contractIds: Map<String, List<Int>> = emptyMap(),
    /** contractId -> contract holder IDs. */
    val contractToHolders: Map<String, List<Int>> = emptyMap(),
    /** userId -> schoolId -> holderId. */
    val contractHolders: Map<String, Map<String, Int>> = emptyMap(),
    val contractToChild: Map<String, Int> = emptyMap(),
    val contractHolderIds: Map<String, List<Int>> = emptyMap()
) : Parcelable {

    /** Contract IDs for a school, not filtered by ownership. */
    private fun contractIdsOfSchool(schoolId: String): List<Int> = contractIds[schoolId].orEmpty()

    /**
     * The user's holder ID for the given school, or -1 when missing.
     */
    fun getHolderId(schoolId: String, selfUserId: String): Int {
        return contractHolders[selfUserId]?.get(schoolId) ?: -1
    }

    /**
     * The subset of the school's contracts whose holders include the user's holder ID;
     * empty when the user has no holder ID for the school.
     */
    fun getContractIdsWithOwnership(schoolId: String, selfUserId: String): List<Int> {
        // Returning early keeps a missing holder from matching anything; -1 is never compared
        // against the holder lists here.
        val holderId = contractHolders[selfUserId]?.get(schoolId) ?: return emptyList()
        // Contract IDs are Int but contractToHolders is keyed by String, so each ID is converted
        // with toString() before lookup.
        return contractIdsOfSchool(schoolId).filter { contractId ->
            contractToHolders[contractId.toString()].orEmpty().contains(holderId)
        }
    }

    /**
     * Whether the user's holder ID is among the holders of any contract mapped to the
     * child's contract in [schoolId]. Unknown children yield false.
     */
    fun isContractHolderForChildId(schoolId: String, childId: String, selfUserId: String): Boolean {
        // When the user has no holder ID this is -1, so the check passes only if some holder list
        // actually contains -1.
        val holderId = getHolderId(schoolId, selfUserId)
        // The child's contract number goes Int to String and back so it can be compared with the
        // Int values of contractToChild.
        val contractNumber = contractChildren[childId]?.get(schoolId)?.toString() ?: return false
        // Every contract key mapped to that number is checked; for example, keys "7" and "9" both
        // map to 3 and either holder list may contain the user.
        return contractToChild
            .filterValues { it == contractNumber.toInt() }
            .keys
            .any { contractToHolders[it]?.contains(holderId) == true }
    }

    /**
     * The child's contract ID within [schoolId], or -1 when unknown.
     */
    fun childContractId(childId: String, schoolId: String): Int {
        return contractChildren[childId]?.get(schoolId) ?: -1
    }
}
