/*
 * Supplies the image page fragment's parent, throwing when that fragment has no parent fragment.
 */
package com.torsano.ui.pager.pages

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ParentFragmentProvider(
  private val fragment: ImagePageFragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
  override fun invoke(): Fragment = fragment.requireParentFragment()
}
