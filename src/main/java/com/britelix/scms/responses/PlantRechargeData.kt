/*
 * Holds a plant id and a nofoVal string, both read-only.
 */
package com.britelix.scms.responses

class PlantRechargeData(val plantId: String, val nofoVal: String)
