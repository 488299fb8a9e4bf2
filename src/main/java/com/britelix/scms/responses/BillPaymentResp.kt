/*
 * Wraps a bill-payment response: the item list under "data", plus the success flag and message.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class BillPaymentResp(
    @SerializedName("data")
    val `data`: List<BillPaymentItem>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
