/*
 * Supplies the quiz page fragment it wraps each time it is invoked.
 */
package com.torsano.ui.pager.pages

import kotlin.jvm.internal.Lambda

internal class OwnerProvider(
  private val target: QuizPageFragment,
) : Lambda<QuizPageFragment>(0), Function0<QuizPageFragment> {
  override fun invoke(): QuizPageFragment {
    return target
  }
}
