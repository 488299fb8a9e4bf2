package com.britelix.scms.responses

/**
 * A customer's current plan, fetched by its id: the same record the plan list holds.
 */
typealias CurrentPlanData = RechargePlanData
