/*
 * A plain class, so two instances compare by reference, not content.
 */
package com.britelix.scms.responses

class PlantStatusData(
    val plantId: String,
    val nofoVal: String,
)
