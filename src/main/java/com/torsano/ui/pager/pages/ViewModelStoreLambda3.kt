/*
 * Supplies a ViewModelStoreOwner by invoking the parent fragment lambda and casting its result,
 * which throws if the result is not one.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda3(private val ownerProvider: ParentFragmentLambda) :
    Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProvider.invoke() as ViewModelStoreOwner
}
