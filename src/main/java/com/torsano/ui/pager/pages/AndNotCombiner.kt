/*
 * True only when the first flag is set and the second clear.
 */
package com.torsano.ui.pager.pages

class AndNotCombiner :
  ((Boolean, Boolean) -> Boolean) {
  override fun invoke(first: Boolean, second: Boolean): Boolean {

    return first && !second
  }
}
