/*
 * Handles the default-argument path for CardCollectionComponentFactory.create. It rejects super
 * calls, resolves the delegate from the default mask, checks the title and builds a
 * CardCollectionComponentImpl directly.
 */
package com.torsano.ui.di.compose.card

import com.torsano.ui.compose.components.cards.StorytellerCardViewDelegate
import com.torsano.ui.di.CardCollectionComponentBase
import com.torsano.ui.di.CardCollectionComponentImpl

import dagger.internal.Preconditions

public object CardCollectionComponentFactoryDefaultImpls {
  @JvmStatic
  public fun `create$default`(
    _this: CardCollectionComponentFactory,
    collectionTitle: String,
    collectionId: Map<String, Any?>?,
    cardViewDelegate: StorytellerCardViewDelegate?,
    mask: Int,
    handler: Any?,
  ): CardComponentHolder {
    if (handler != null) {
      throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create")
    }
    // Bit 2 of the mask stands for the third parameter. So mask 4 means cardViewDelegate was
    // omitted, and it becomes null even if a value was passed; mask 0 keeps the passed delegate.
    val delegate = if ((mask and 4) != 0) null else cardViewDelegate
    // The factory is always the generated implementation
    (_this as CardCollectionComponentBase).javaClass
    Preconditions.checkNotNull(collectionTitle)
    return CardCollectionComponentImpl(null, collectionTitle, collectionId, delegate)
  }
}
