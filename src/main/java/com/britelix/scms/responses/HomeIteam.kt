/*
 * A plain model with no JSON annotations that pairs an id and a title with an integer image id.
 */
package com.britelix.scms.responses

data class HomeIteam(
    val id: Int,
    val title: String,
    val imgid: Int,
)
