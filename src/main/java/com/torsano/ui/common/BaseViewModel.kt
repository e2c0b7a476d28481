package com.torsano.ui.common

import androidx.lifecycle.ViewModel

/**
 * Base of the SDK's view models.
 */
abstract class BaseViewModel : ViewModel()
