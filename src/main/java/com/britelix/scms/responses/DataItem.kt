package com.britelix.scms.responses

/**
 * The recharge or top-up just saved: the same record a customer's recharge history lists.
 */
typealias DataItem = RechargesItem
