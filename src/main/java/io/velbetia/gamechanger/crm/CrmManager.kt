/*
 * Lazily creates one DotDigitalCrm and returns that same instance on every later call, ignoring
 * the context passed then.
 */
package io.velbetia.gamechanger.crm

import android.content.Context
import io.velbetia.gamechanger.crm.dot_digital.DotDigitalCrm

object CrmManager {
    private var crmMethod: CrmMethod? = null
    fun getCrmProvider(mContext: Context): CrmMethod {
        return crmMethod?: run {
            val newCrm = DotDigitalCrm(mContext)
            crmMethod = newCrm
            newCrm
        }
    }
}
