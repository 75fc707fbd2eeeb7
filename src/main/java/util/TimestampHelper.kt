package util

import X.e
import java.time.Instant
import java.time.ZoneId

/** Formats timestamps as the day strings that set-valued row entries hold, and names the row's count key. */
object TimestampHelper {
    /** The row key under which the number of kept entries is stored. */
    val countKey = e("count")

    /** The local calendar day of [millis] as "yyyy-MM-dd". */
    fun formatTimestamp(millis: Long): String =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString()
}
