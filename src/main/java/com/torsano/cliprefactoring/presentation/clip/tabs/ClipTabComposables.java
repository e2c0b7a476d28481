/*
 * Holds shared ComposableLambda instances for the search icon and header content, each built once
 * at class load from a fixed key, with tracking disabled and a singleton content object as its
 * body.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambdas used by the clip tabs. */
public abstract class ClipTabComposables {

    public static final ComposableLambda searchIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1238828132, false, SearchIconContent.INSTANCE);

    public static final ComposableLambda headerLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1913071003, false, ClipTabsHeaderContent.INSTANCE);
}
