package io.velbetia.gamechanger.viewmodels

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private  const val TAG = "NewsViewModel"
