/*
 * Resolves a StyledThemeResolver from the engagement fragment's lazily held component, which must
 * be a ClipsComponent or the cast throws.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.ClipsComponent
import kotlin.jvm.internal.Lambda

class RootComponentProvider(
  private val owner: EngagementPageFragment,
) : Lambda<StyledThemeResolver>(0), Function0<StyledThemeResolver> {
  override fun invoke(): StyledThemeResolver =
    (owner.engagementLazy.value as ClipsComponent).styledThemeResolverProvider.get()
}
