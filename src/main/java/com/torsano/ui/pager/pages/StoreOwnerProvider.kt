/*
 * Exposes the owner from an OwnerProvider as a ViewModelStoreOwner, delegating each call to it.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class StoreOwnerProvider(
  private val provider: OwnerProvider,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    return provider()
  }
}
