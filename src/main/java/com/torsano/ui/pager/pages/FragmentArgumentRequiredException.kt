package com.torsano.ui.pager.pages

/**
 * A page fragment was created without an argument it needs.
 */
internal class FragmentArgumentRequiredException(message: String) : IllegalStateException(message)
