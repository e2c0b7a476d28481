package com.torsano.data

import com.torsano.ui.di.datasource.DataSourceComponent
import kotlinx.coroutines.Job

/**
 * One live scope of the ScopeManager: its component and the handles that use it. [lock] guards
 * [users] and [closeJob].
 */
internal class ScopeEntry(
    private val manager: ScopeManager,
    val key: SearchInputHolder,
    val component: DataSourceComponent,
) {
    val lock = Any()
    var closeJob: Job? = null
    val users: MutableSet<ScopeHandle> = mutableSetOf()

    /**
     * Returns true when the handle was using this scope.
     */
    fun removeUser(user: ScopeHandle): Boolean = synchronized(lock) { users.remove(user) }
}
