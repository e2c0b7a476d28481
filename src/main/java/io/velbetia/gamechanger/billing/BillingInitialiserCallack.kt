package io.velbetia.gamechanger.billing

/** Told when billing is set up (BillingManager.initialise). */
interface BillingInitialiserCallack
