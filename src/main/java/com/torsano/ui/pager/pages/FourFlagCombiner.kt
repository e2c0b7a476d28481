package com.torsano.ui.pager.pages

/**
 * True only when the first flag is set and the other three are clear.
 */
class FourFlagCombiner :
  ((Boolean, Boolean, Boolean, Boolean) -> Boolean) {
  override fun invoke(args1: Boolean, args2: Boolean, args3: Boolean, args4: Boolean): Boolean {

    return args1 && !args2 && !args3 && !args4
  }
}
