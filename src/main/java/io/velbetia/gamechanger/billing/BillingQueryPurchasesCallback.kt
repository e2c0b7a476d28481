package io.velbetia.gamechanger.billing

/** Told the user's purchases (BillingManager.queryPurchases). */
interface BillingQueryPurchasesCallback
