package com.britelix.scms.utils

/**
 * Fixed value lists shared by the screens.
 */
sealed class ConstSealed {

    /** The months of the year, January first, in the order of the month spinners. */
    class ListOfMonths : ConstSealed() {
        val months = listOf(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
        )
    }
}
