/*
 * Holds three ComposableLambda singletons, each created once when the class loads and each
 * wrapping the INSTANCE object of a label type. Composition code can then reuse the same lambda
 * object instead of building a new one on every call.
 */
package com.torsano.ui.pager.clips.categorydetails;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$CategoryDetailsScreenKt {
    public static final ComposableLambda lambda$1290273027 = ComposableLambdaKt.composableLambdaInstance(1290273027, false, YesButtonLabel.INSTANCE);
    public static final ComposableLambda lambda$1708161729 = ComposableLambdaKt.composableLambdaInstance(1708161729, false, NoButtonLabel.INSTANCE);
    public static final ComposableLambda lambda$1461676923 = ComposableLambdaKt.composableLambdaInstance(1461676923, false, UnfollowMessageText.INSTANCE);
}
