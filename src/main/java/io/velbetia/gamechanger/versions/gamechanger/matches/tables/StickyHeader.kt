package io.velbetia.gamechanger.versions.gamechanger.matches.tables

/**
 * Marks an item that can be pinned as a sticky header.
 */
interface StickyHeader
