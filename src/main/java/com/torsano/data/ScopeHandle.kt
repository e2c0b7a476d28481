package com.torsano.data

/**
 * Identifies an owner of SDK scopes (an object, a receiver, a screen). Two handles are the same
 * owner only if they are the same object, whatever their names.
 */
class ScopeHandle(val name: String) {
    override fun toString(): String = "ScopeHandle($name)"
}
