/*
 * Parses timestamp strings and formats them for display. It offers a local-time Date, a "Today",
 * "Yesterday" or full-date header, subscription and pagination strings, and an HH:mm creation
 * time. Each call builds its own SimpleDateFormat, so calls share no formatter state. The methods
 * differ in how many fraction digits and which time zone they assume for the input.
 */
package za.co.immedia.helperkit.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateHelper {
    companion object {
        @JvmStatic
        @Throws(ParseException::class)
        fun toLocalDate(date: String): Date {

            // The fraction has seven digits, but S counts milliseconds: only the first three are read.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            // The first 23 characters run up to the third fraction digit; further digits and any
            // zone suffix are dropped.
            val parsedDate = format.parse(date.take(23))
            val tz = TimeZone.getDefault()
            // The text is parsed as device local time, then the zone offset at that instant is
            // added; at UTC+2 a parsed 10:00 becomes 12:00.
            return Date(parsedDate!!.time + tz.getOffset(parsedDate.time))
        }

        /**
         * Sets the time to midnight in the device zone, so day differences ignore the time of day.
         */
        private fun discardTime(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time
        }
        private fun getDifferenceInDays(timestampToday: Date, offset: Date): Int {
            val todayDay = discardTime(timestampToday)
            val offsetDay = discardTime(offset)

            // abs gives the same count whether offset lies before or after today.
            val offsetDiffs = Math.abs(todayDay.time - offsetDay.time)

            // Rounded, as a day across a daylight-saving change is 23 or 25 hours long.
            return Math.round(offsetDiffs.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
        }
        @JvmStatic
        fun getHeaderText(timestampToday: Date, offset: Date): String{
            // 0 means the same calendar day and 1 means one day apart in either direction;
            // anything else shows the weekday and full date of offset.
            return when (getDifferenceInDays(timestampToday, offset)) {
                0 -> "Today"
                1 -> "Yesterday"
                else -> {
                        val formatter = SimpleDateFormat("EEEE, MMM d, yyyy", Locale.getDefault())
                        formatter.format(offset)
                }
            }
        }
        @JvmStatic
       fun format(dateTime: String,pattern: String): String {
            // Parsing reads every digit after the dot as a millisecond count and ignores any text
            // after those digits.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS",Locale.US)
            // Input and output both use the device zone, so only the layout changes.
            inputFormat.timeZone = TimeZone.getDefault()
            val parsedDate: Date = inputFormat.parse(dateTime)
            val outputFormat = SimpleDateFormat(pattern,Locale.US)
            return outputFormat.format(parsedDate)
        }

        @JvmStatic
        fun toSubscriptionDateFormat(date: String): String {
                // Because format uses Locale.US, this gives the day number, the full English month
                // name and the year.
                return format(date, "d MMMM yyyy")
        }

        @JvmStatic
        fun getMessagesPaginationTime(createdAt: String) : String {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS")
            // Reading and writing both use GMT, so the clock value itself is unchanged.
            input.timeZone = TimeZone.getTimeZone("GMT")
            val inputDate = input.parse(createdAt)

            // SS prints milliseconds with at least two digits, so 5 ms prints as 05 and 123 ms as
            // 123, and Z appends an offset such as +0000.
            val output = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSZZZZZ")
            output.timeZone = TimeZone.getTimeZone("GMT")
            return output.format(inputDate)
        }

        @JvmStatic
        fun getMixContentItemCreationTime(createdAt: String): String? {
            val timeZone = TimeZone.getDefault()
            val sdfDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.ROOT)
            sdfDate.timeZone = timeZone
            val UTCFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.ROOT)
            UTCFormat.timeZone = timeZone
            val outputDateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
            return try {
                // The string is parsed in the device zone, then rawOffset is added again before
                // formatting, which shifts the clock time without daylight saving.
                val datePosted: Date = sdfDate.parse(createdAt)
                outputDateFormat.format(datePosted.time + TimeZone.getDefault().rawOffset)

            } catch (e: ParseException) {
                e.printStackTrace()
                try {
                    // Fallback for strings with no fraction but a numeric zone, whose parsed
                    // offset already fixes the instant, so nothing is added here.
                    val fallbackDate = UTCFormat.parse(createdAt)
                    if (fallbackDate != null) {
                        outputDateFormat.format(fallbackDate)
                    } else null
                } catch (e1: ParseException) {
                    e1.printStackTrace()
                    // If both patterns fail, the result is null instead of an exception.
                    null
                }
            }

        }
    }
}
