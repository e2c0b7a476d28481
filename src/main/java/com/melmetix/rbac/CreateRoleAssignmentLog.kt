/*
 * Wraps a NetworkResult in a function object that formats it only when invoked.
 */
package com.melmetix.rbac

import com.melmetix.network.NetworkResult

internal class CreateRoleAssignmentLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
