/*
 * True only when the first flag is set and all three others are clear.
 */
package com.torsano.ui.pager.pages

class FourFlagCombiner :
  ((Boolean, Boolean, Boolean, Boolean) -> Boolean) {
  override fun invoke(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Boolean {

    return first && !second && !third && !fourth
  }
}
