/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved store owner, using the owner's own
 * default factory when it has one and the fragment's otherwise.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class DefaultViewModelFactoryLambda(
    public val `fragment`: NativeAdFragment,
    public val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // Reading ownerLazy.value forces the owner; an owner without a default factory yields null
        // here and falls through to the fragment.
        val fromProperty = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (fromProperty != null) return fromProperty
        return fragment.defaultViewModelProviderFactory
    }
}
