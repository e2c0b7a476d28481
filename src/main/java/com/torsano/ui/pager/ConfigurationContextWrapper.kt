/*
 * Passes the given Configuration to ConfigurationContext and adds no members of its own.
 */
package com.torsano.ui.pager

import android.content.res.Configuration

internal class ConfigurationContextWrapper(config: Configuration) : ConfigurationContext(config) {
}
