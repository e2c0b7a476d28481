package com.torsano.ui.pager

import android.content.res.Configuration

/**
 * A pending pager action that carries a configuration to apply once the pager can.
 */
internal open class ConfigurationContext(val configuration: Configuration)
