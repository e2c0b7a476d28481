package com.torsano.ui.di

/**
 * The type the SDK's object graph is handed out as; callers cast it to the component they need.
 */
interface ComponentRememberScope
