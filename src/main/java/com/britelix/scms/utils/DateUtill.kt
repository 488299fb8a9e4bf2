/*
 * Turns dates into strings and back using a fixed set of shared SimpleDateFormat instances, picked
 * by short setting codes in getFormat and getFormatWithTime. Other helpers parse, reformat, shift
 * or compare dates against the device clock. Every caller shares the same instances because they
 * live in a single object as mutable vars. Most patterns use the default locale and time zone;
 * only yyyy, MM and hh_mm_a_time pin a locale. Some methods catch parse errors, print them and
 * return a fallback, while the ones marked @Throws pass ParseException to the caller.
 */
package com.britelix.scms.utils

import android.annotation.SuppressLint
import android.util.Log
import java.sql.Time
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtill {
    /**
     * H is the unpadded 0-23 hour, so 9:05:07 formats as "9:05:07", while yyyy_MM_dd_hh_mm_ss uses
     * HH and gives "09:05:07".
     */
    @SuppressLint("SimpleDateFormat")
    var yyyyMMddHmmssDateFormate = SimpleDateFormat("yyyy-MM-dd H:mm:ss")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy_min = SimpleDateFormat("dd-MM-yyyy")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy_min = SimpleDateFormat("dd-MMM-yyyy")

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_min = SimpleDateFormat("dd-MMMM-yyyy")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_min = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy_div = SimpleDateFormat("dd/MM/yyyy")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy_div = SimpleDateFormat("dd/MMM/yyyy")

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_div = SimpleDateFormat("dd/MMMM/yyyy")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_div = SimpleDateFormat("yyyy/MM/dd")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy_dot = SimpleDateFormat("dd.MM.yyyy")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy_dot = SimpleDateFormat("dd.MMM.yyyy")

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_dot = SimpleDateFormat("dd.MMMM.yyyy")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_dot = SimpleDateFormat("yyyy.MM.dd")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_hhmma_min = SimpleDateFormat("dd-MMMM-yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy_hhmma_min = SimpleDateFormat("dd-MMM-yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy_hhmma_min = SimpleDateFormat("dd-MM-yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_hhmma_min = SimpleDateFormat("yyyy-MM-dd hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_hhmma_div = SimpleDateFormat("dd/MMMM/yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy_hhmma_div = SimpleDateFormat("dd/MMM/yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy_hhmma_div = SimpleDateFormat("dd/MM/yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_hhmma_div = SimpleDateFormat("yyyy/MM/dd hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_hhmma_dot = SimpleDateFormat("dd.MMMM.yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy_hhmma_dot = SimpleDateFormat("dd.MMM.yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy_hhmma_dot = SimpleDateFormat("dd.MM.yyyy hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_hhmma_dot = SimpleDateFormat("yyyy.MM.dd hh:mm a")

    @SuppressLint("SimpleDateFormat")
    var dd = SimpleDateFormat("dd")

    /**
     * Month names follow the device default locale, so the text differs by language.
     */
    @SuppressLint("SimpleDateFormat")
    var MMMM = SimpleDateFormat("MMMM")

    /**
     * yyyy and MM pin Locale.US; getMonthInt feeds the MM output straight to toInt.
     */
    @SuppressLint("SimpleDateFormat")
    var yyyy = SimpleDateFormat("yyyy", Locale.US)

    @SuppressLint("SimpleDateFormat")
    var MM = SimpleDateFormat("MM", Locale.US)

    @SuppressLint("SimpleDateFormat")
    var dd_MMMM_yyyy_dateFormat = SimpleDateFormat("dd-MMMM-yyyy")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_dateFormat = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("SimpleDateFormat")
    var dd_MM_yyyy = SimpleDateFormat("dd-MM-yyyy")

    @SuppressLint("SimpleDateFormat")
    var yyyy_MM_dd_hh_mm_ss = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    @SuppressLint("SimpleDateFormat")
    var dd_MMM_yyyy = SimpleDateFormat("dd-MMM-yyyy")

    /**
     * 12-hour with English AM/PM, so 13:05 formats as "01:05 PM".
     */
    @SuppressLint("SimpleDateFormat")
    var hh_mm_a_time: Format = SimpleDateFormat("hh:mm a", Locale.ENGLISH)


    /**
     * Formats now with the chosen pattern and parses it back, which drops the time fields: a 14:30
     * reading comes back as 00:00 of the same day in the default zone. If that round trip fails,
     * the unchanged current instant is returned.
     */
    fun getCurrentDateFormated(dateformate: String?): Date? {
        val cal = Calendar.getInstance(Locale.ENGLISH)

        try {
            cal.time = getFormat(dateformate).parse(getFormat(dateformate).format(cal.time))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cal.time
    }

    /**
     * Returns epoch milliseconds of the parsed text, 0 when parsing throws, and null when
     * expectedFormat is null.
     */
    fun dateFormater(dateFromJSON: String?, expectedFormat: SimpleDateFormat?): Long? {
        Log.e(DateUtill::class.java.simpleName, "dateFormater: $dateFromJSON")
        var dateLong: Long? = 0L
        try {
            val date = expectedFormat?.parse(dateFromJSON)
            expectedFormat?.format(date)

            dateLong = date?.time
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return dateLong
    }

    fun getStringToDateFormated(dateformate: String?): Long? {
        Log.e(DateUtill::class.java.simpleName, "getStringToDateFormated: $dateformate")
        // The quoted 'Z' only matches the letter, so the time is read as UTC, which the letter
        // marks. Returns null when parsing fails.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var dateTime: Date? = null

        try {

            dateTime = sdf.parse(dateformate)
        } catch (e: ParseException) {
            e.printStackTrace()

        }
        return dateTime?.time
    }

    /**
     * True when meetDate is on or before the date parsed from s. A date-only pattern parses to
     * 00:00, so a meetDate of 00:00 that day passes, but 09:00 that day does not. A parse failure
     * gives false.
     */
    fun selectedDateFC(dateformate: String?, meetDate: Date, s: String?): Boolean {
        try {
            val tDate = getFormat(dateformate).parse(s)
            if (meetDate.before(tDate) || meetDate == tDate) {
                return true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Codes use Y for year, m for month number, M for short month name, F for full month name and
     * d for day, with a slash, dash or dot separator. Null or unknown codes fall back to
     * dd-MMM-yyyy. The instance returned is shared, so changing its lenience or zone affects every
     * caller.
     */
    fun getFormat(dateformate: String?): SimpleDateFormat {

        return when (dateformate) {
            "Y/m/d" -> yyyy_MM_dd_div
            "Y-m-d" -> yyyy_MM_dd_min
            "Y.m.d" -> yyyy_MM_dd_dot
            "d/m/Y" -> dd_MM_yyyy_div
            "d-m-Y" -> dd_MM_yyyy_min
            "d.m.Y" -> dd_MM_yyyy_dot
            "d/M/Y" -> dd_MMM_yyyy_div
            "d-M-Y" -> dd_MMM_yyyy_min
            "d.M.Y" -> dd_MMM_yyyy_dot
            "d/F/Y" -> dd_MMMM_yyyy_div
            "d-F-Y" -> dd_MMMM_yyyy_min
            "d.F.Y" -> dd_MMMM_yyyy_dot
            else -> dd_MMM_yyyy_min
        }
    }

    /**
     * Same codes as getFormat with " hh:mm a" added. The AM/PM marker here uses the default
     * locale, unlike the English hh_mm_a_time.
     */
    fun getFormatWithTime(dateformate: String?): SimpleDateFormat {

        return when (dateformate) {
            "Y/m/d" -> yyyy_MM_dd_hhmma_div
            "Y-m-d" -> yyyy_MM_dd_hhmma_min
            "Y.m.d" -> yyyy_MM_dd_hhmma_dot
            "d/m/Y" -> dd_MM_yyyy_hhmma_div
            "d-m-Y" -> dd_MM_yyyy_hhmma_min
            "d.m.Y" -> dd_MM_yyyy_hhmma_dot
            "d/M/Y" -> dd_MMM_yyyy_hhmma_div
            "d-M-Y" -> dd_MMM_yyyy_hhmma_min
            "d.M.Y" -> dd_MMM_yyyy_hhmma_dot
            "d/F/Y" -> dd_MMMM_yyyy_hhmma_div
            "d-F-Y" -> dd_MMMM_yyyy_hhmma_min
            "d.F.Y" -> dd_MMMM_yyyy_hhmma_dot
            else -> dd_MMM_yyyy_hhmma_min
        }
    }

    @Throws(ParseException::class)
    fun getFormatedDateTime(dateformate: String?, dateStr: String, time: String): Date {
        // Joins date and time with one space. For code d-m-Y, a dateStr in dd-MM-yyyy form plus
        // "09:30 PM" parses to 21:30 of that day.
        return getFormatWithTime(dateformate).parse(dateStr + " " + time)
    }

    @Throws(ParseException::class)
    fun getFormatedDateTimeStr(dateformate: String?, dateStr: String, time: String): String? {
        // Parses and re-formats with the same pattern, so the result is the canonical padded form
        // of the input.
        return getFormatWithTime(dateformate).format(getFormatedDateTime(dateformate, dateStr, time))
    }

    @Throws(ParseException::class)
    fun getFormatedDate(dateformate: String?, dateStr: String?): Date? {
        return getFormat(dateformate).parse(dateStr)
    }

    /**
     * Returns dateStr unchanged when it does not parse with the chosen pattern.
     */
    fun getFormatedDateStr(dateformate: String?, dateStr: String?): String? {
        var date = dateStr
        try {
            date = getFormat(dateformate).format(getFormatedDate(dateformate, dateStr))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun getStingByDateF(dateformate: String?, date: Date?): String? {
        return getFormat(dateformate).format(date)
    }

    /**
     * Gives midnight today minus passday days: "7" gives 00:00 seven days back, and a negative
     * value moves forward. passday must be an integer string, because toInt throws otherwise and
     * that exception is not caught.
     */
    fun getDynamicDateBySetting(dateformate: String?, passday: String): Date? {
        val cal = Calendar.getInstance(Locale.ENGLISH)

        try {
            cal.time = getFormat(dateformate).parse(getFormat(dateformate).format(cal.time))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cal.add(Calendar.DAY_OF_MONTH, -passday.toInt())
        return cal.time
    }

    /**
     * Month number 1 to 12.
     */
    fun getMonthInt(date: Date?): Int {
        return MM.format(date).toInt()
    }

    fun getMonthName(date: Date?): String? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return MMMM.format(calendar.time)
    }

    fun getYear(date: Date?): String? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return yyyy.format(calendar.time)
    }

    /**
     * Setting DAY_OF_WEEK moves within the calendar's current week, and where that week starts
     * depends on the default locale. With a Sunday-first week, a Sunday input moves forward to the
     * next day. The time of day is kept.
     */
    fun getWeekStartDate(date: Date?): Date? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        return calendar.time
    }

    /**
     * With a Monday-first week, a Sunday input moves back one day to the Saturday before. The time
     * of day is kept.
     */
    fun getWeekEndDate(date: Date?): Date? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        return calendar.time
    }

    /**
     * The time of day of the input is kept; only the day changes.
     */
    fun firstDateOfMonth(date: Date?): Date? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        return calendar.time
    }

    /**
     * Both ends are inclusive. If endTime is earlier in the day than startTime, no moment
     * satisfies both checks and the result is false. Parse failures also give false. Locale.UK
     * does not change the instant returned.
     */
    fun compareMeetingTimeCurrent(dateformate: String?, dateStr: String, startTime: String, endTime: String): Boolean {
        try {
            val strtTime = getFormatedDateTime(dateformate, dateStr, startTime)
            val endTime = getFormatedDateTime(dateformate, dateStr, endTime)
            val currentTime = Calendar.getInstance(Locale.UK).time
            if (strtTime <= currentTime && endTime >= currentTime) {
                return true;
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True only when the start is strictly after now, so a start equal to now gives false.
     */
    fun compareTimeBeforeCurrent(dateformate: String?, dateStr: String, startTime: String): Boolean {
        try {
            val strtTime = getFormatedDateTime(dateformate, dateStr, startTime)

            val currentTime = Calendar.getInstance(Locale.UK).time
            if (strtTime > currentTime) {
                return true;
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Re-emits the date as yyyy-MM-dd, or returns dateStr unchanged when parsing fails.
     */
    fun getYyyyMmDDFormate(dateformate: String?, dateStr: String?): String? {
        var date = dateStr
        try {
            date = yyyy_MM_dd.format(getFormatedDate(dateformate, dateStr))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Builds a clock time from hr and min and formats it 12-hour in English, so 14 and 5 give
     * "02:05 PM".
     */
    fun getTime(hr: Int, min: Int): String {
        val tme = Time(hr, min, 0) //seconds by default set to zero
        val formattedTime: String = hh_mm_a_time.format(tme)
        return formattedTime
    }

    /**
     * Uses the month's actual length, so February gives day 29 in a leap year. The time of day is
     * kept.
     */
    fun lastDateOfMonth(date: Date?): Date? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return calendar.time
    }

    /**
     * Subtracts preDate days, crossing month and year boundaries; a negative value moves forward.
     */
    fun previousDate(date: Date?, preDate: Int): Date? {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, -preDate)
        return calendar.time
    }

    /**
     * Expects dd-MM-yyyy input and returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday. If parsing fails, the calendar keeps now, so today's weekday is returned.
     */
    fun getDay(date: String?): Int {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        try {
            calendar.time = dd_MM_yyyy.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * 24-hour zero-padded date-time with seconds.
     */
    fun getCurrentDate(): String? {
        val date = Calendar.getInstance(Locale.ENGLISH)
        return yyyy_MM_dd_hh_mm_ss.format(date.time)
    }

    fun getCurrentDate2(): Date? {
        Calendar.getInstance(Locale.ENGLISH)
        // The returned instant is now; the locale only affects calendar fields, not the time
        // value.
        return Calendar.getInstance(Locale.ENGLISH).time
    }

    fun getCurrentDate3(): String? {
        val date = Calendar.getInstance(Locale.ENGLISH)
        // Same yyyy-MM-dd output as getCurrentDate4, produced through a different shared instance.
        return yyyy_MM_dd_dateFormat.format(date.time)
    }

    /**
     * Current time as 12-hour English text such as "09:30 AM".
     */
    fun getCurrentTime(): String? {
        val date = Calendar.getInstance(Locale.ENGLISH)
        return hh_mm_a_time.format(date.time)
    }

    fun getCurrentDate4(): String? {
        val date = Calendar.getInstance(Locale.ENGLISH)
        return yyyy_MM_dd.format(date.time)
    }

    /**
     * Unlike getCurrentDate, the hour here is not zero-padded.
     */
    fun getCurrentYYYYMMDDHHMMSS(): String? {
        val date = Calendar.getInstance(Locale.ENGLISH)
        return yyyyMMddHmmssDateFormate.format(date.time)
    }
}
