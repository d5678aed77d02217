/*
 * Static helpers that parse date strings with SimpleDateFormat and turn them into other patterns,
 * millisecond values or Calendars, shift times between UTC and the device time zone, and render
 * durations in a short form. Every method builds its own formatter, so no state is shared between
 * calls. Each method catches parse errors, prints the stack trace and returns a fallback instead
 * of throwing: an empty string, the output pattern itself, the current time, 0 or false, as noted
 * at each method.
 */
package com.gardero.app.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    public static final long HOURS = 24;
    public static final long SECONDS = 60;
    public static final long MINUTES = 60;
    public static final String FORMAT_SERVER_DATE = "ddMMyyyyHHmmss";
    public static final String FORMAT_TIME = " h:mm aa";
    public static final String FORMAT_DATE = "yyyy-MM-dd hh:mm:ss aa";
    public static final String FORMAT_FULL_INVITATION_DATE = "MMM dd, yyyy, hh:mm aa";
    public static final String FORMAT_FULL_SPECIFIC_DATE = "yyyy:MM:dd HH:mm:ss";
    public static final String FORMAT_FULL_EVENT_LIST_DATE = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_FULL_EVENT_DATE = "EEE, MMM dd,h:mm AA";
    public static final String FORMAT_FULL_EVENT_DATE_ENDS = "EEE, MMM dd h:mm aa";
    public static final String FORMAT_HALF_EVENT_LIST_DATE = "EEEE, hh:mm aa";
    public static final String FORMAT_SHORT_INVITE_DATE = "d/M, hh:mm aa";
    public static final String FORMAT_TYPE_DASH = "yyyy-MM-dd";
    public static final String FORMAT_TYPE_SLASH = "dd/MM/yyyy";
    public static final String FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
    public static final String FORMAT_MM_DD_YYYY = "MM/dd/yyyy";
    public static final String FORMAT_DATE_WITH_SINGLE_HOUR = "EEEE, h:mm aa";
    public static final String FORMAT_DATE_WITH_MONTH_DAY = "EEEE, MMM d";
    public static final String FORMAT_FULL_SERVER_DATE = "MMM dd,yyyy, hh:mm aa";
    public static final String FORMAT_MIN = "mm";
    public static final String FORMAT_TYPE_DOB = "EEE, MMM dd yyyy";
    /**
     * The products are computed as int and then widened to long; ONE_DAY is 86,400,000, which
     * still fits in an int.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long ONE_MINUTE = 60 * 1000;
    public static final long ONE_SECOND = 1000;

    public static String getLongFromStringDate(String inDateString, String Format) {
        Date inDate;
        String Format1 = "EEEE, hh:mm aa";
        // The input is always parsed with the fixed day-name-and-time pattern in Format1, whatever
        // the caller passes. Because that pattern has no date fields, SimpleDateFormat fills in
        // the year, month and day from its 1970 default.
        SimpleDateFormat inSdf = new SimpleDateFormat(Format1);
        String dateString = "";

        try {
            inDate = inSdf.parse(inDateString);
            // Format1 is reused to hold the output pattern, which is then handed to
            // getStringFromLongDate; the result is "" when parsing fails.
            Format1 = "EEE, MMM dd,h:mm AA";
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inDate);
            long timeInMillisecond = calendar.getTimeInMillis();
            dateString = getStringFromLongDate(timeInMillisecond, Format1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateString;
    }

    public static Calendar getCalendarFromStringDate(String inDateString, String Format) {
        Date inDate;
        SimpleDateFormat inSdf = new SimpleDateFormat(Format);
        Calendar calendar = null;

        try {
            inDate = inSdf.parse(inDateString);
            calendar = Calendar.getInstance();
            calendar.setTime(inDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the current time is returned, so callers never receive null.
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    public static String getStringFromLongDate(long millisecond, String Format) {
        // Uses Android's DateFormat, which applies its own reading of pattern letters and the
        // device's default time zone.
        String dateString = android.text.format.DateFormat.format(Format, new Date(millisecond)).toString();
        return dateString;
    }

    public static String getStringFromServerDate(String serverDate, String Format) {
        String FORMAT_DATE1 = "yyyy-MM-dd hh:mm:ss aa";
        SimpleDateFormat inSdf = new SimpleDateFormat(FORMAT_DATE1);
        // Starts as the output pattern, so a failed parse returns the pattern text itself rather
        // than a date.
        String dateString = Format;
        try {
            Date inDate = inSdf.parse(serverDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inDate);
            dateString = android.text.format.DateFormat.format(Format, inDate).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static String getFullDateFromUTC(String inDateString) {

        String dateString = "";
        if (inDateString != null) {

            TimeZone timeZone = TimeZone.getDefault();
            Date inDate;
            SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The input is read as GMT and the output is written in the device zone. On a device
            // at UTC+2, an input time of 10:00:00 comes out as 12:00:00 PM.
            inSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                inDate = inSdf.parse(inDateString);
                SimpleDateFormat outSdf = new SimpleDateFormat(FORMAT_DATE);
                outSdf.setTimeZone(timeZone);
                dateString = outSdf.format(inDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dateString;

    }

    public static String getFullDateFromUTCwithoutGMT(String inDateString) {

        String dateString = "";
        if (inDateString != null) {
            Date inDate;
            // Neither formatter sets a zone, so both use the device zone and only the pattern
            // changes, with no shift in time.
            SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                inDate = inSdf.parse(inDateString);
                SimpleDateFormat outSdf = new SimpleDateFormat(FORMAT_DATE);
                dateString = outSdf.format(inDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dateString;

    }

    public static String getFullDateFromUTC(String inDateString, String format) {

        String dateString = "";
        if (inDateString != null) {

            TimeZone timeZone = TimeZone.getDefault();
            Date inDate;
            // The input is parsed in the caller's pattern in the device zone and always written
            // out in FORMAT_DATE.
            SimpleDateFormat inSdf = new SimpleDateFormat(format);
            try {
                inDate = inSdf.parse(inDateString);
                SimpleDateFormat outSdf = new SimpleDateFormat(FORMAT_DATE);
                dateString = outSdf.format(inDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dateString;

    }

    public static String getUTCDateFromLongDate(long millisecond) {
        SimpleDateFormat UTC_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = "";
        // Formats the instant in GMT whatever the device zone is; 3,600,000 ms gives the time
        // 01:00:00 on the epoch day.
        UTC_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateString = UTC_DATE_FORMAT.format(new Date(millisecond));
        return dateString;
    }

    public static String getDateFromUTC(String inDateString) {

        String dateString = "";
        if (inDateString != null) {

            TimeZone timeZone = TimeZone.getDefault();
            Date inDate;
            SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            inSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                inDate = inSdf.parse(inDateString);
                // The output keeps only the local weekday name and the hour without padding, for
                // example "Monday, 9:05 AM".
                SimpleDateFormat outSdf = new SimpleDateFormat(FORMAT_DATE_WITH_SINGLE_HOUR);
                outSdf.setTimeZone(timeZone);
                dateString = outSdf.format(inDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dateString;
    }

    public static String getDateForProfileFromUTC(String inDateString) {

        String dateString = "";
        if (inDateString != null) {

            TimeZone timeZone = TimeZone.getDefault();
            Date inDate;
            // Parses and formats with the same month-day pattern, reading in UTC and writing in
            // the device zone; "" is returned for null or unparsable input.
            SimpleDateFormat inSdf = new SimpleDateFormat(FORMAT_DATE_WITH_MONTH_DAY);
            inSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                inDate = inSdf.parse(inDateString);
                SimpleDateFormat outSdf = new SimpleDateFormat(FORMAT_DATE_WITH_MONTH_DAY);
                outSdf.setTimeZone(timeZone);
                dateString = outSdf.format(inDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dateString;
    }


    public static String millisToLongDHMS(long duration) {
        StringBuffer res = new StringBuffer();
        long temp = 0;
        // Only the largest non-zero unit is emitted, and the remainder is discarded. 90,061,000 ms
        // gives 1 day and returns "1d"; 3,700,000 ms has no whole day but 1 hour and returns "1h".
        if (duration >= ONE_SECOND) {
            temp = duration / ONE_DAY;
            if (temp > 0) {
                duration -= temp * ONE_DAY;
                res.append(temp).append("d");
            } else {
                temp = duration / ONE_HOUR;
                if (temp > 0) {
                    duration -= temp * ONE_HOUR;
                    res.append(temp).append("h");
                } else {
                    temp = duration / ONE_MINUTE;
                    if (temp > 0) {
                        duration -= temp * ONE_MINUTE;
                        res.append(temp).append("m");
                    } else {
                        temp = duration / ONE_SECOND;
                        if (temp > 0) {
                            duration -= temp * ONE_SECOND;
                            res.append(temp).append("s");
                        } else
                            res.toString();
                    }
                }
            }
        } else {
            // Any duration under one second, including zero and negative values, is reported as
            // "1s".
            res.append("1s");
        }
        return res.toString();
    }

    public static boolean getComparisonDate(String eventCreateDate, String eventEndDate, String imageCreatedDate) {
        SimpleDateFormat inSdf = new SimpleDateFormat(DateTimeUtils.FORMAT_DATE);
        boolean compare = false;
        try {
            Date startDate = inSdf.parse(eventCreateDate);
            Date endDate = inSdf.parse(eventEndDate);
            Date inDate = inSdf.parse(imageCreatedDate);
            System.out.println("startDate.before(inDate)" + startDate.before(inDate));
            System.out.println("endDate.after(inDate)" + endDate.after(inDate));
            // The check is strict, so an image dated exactly at the start or the end returns
            // false; a failure to parse any of the three strings also returns false.
            if (startDate.before(inDate) && endDate.after(inDate)) {
                compare = true;
            } else {
                compare = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compare;
    }

    public static String getStringintoAnyFormat(String Date, String inFormat, String Format) {
        Date inDate;
        SimpleDateFormat inSdf = new SimpleDateFormat(inFormat);
        // As in getStringFromServerDate, the output pattern itself is the fallback when the input
        // does not match inFormat.
        String dateString = Format;
        try {
            inDate = inSdf.parse(Date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inDate);
            dateString = android.text.format.DateFormat.format(Format, inDate).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static Calendar getLongDateFromString(String Date) {
        Calendar calendar = Calendar.getInstance();
        Date inDate;
        // Parses "yyyy-MM-dd HH:mm:ss" in the default locale; on failure the Calendar still holds
        // the current time from getInstance.
        SimpleDateFormat inSdf = new SimpleDateFormat(DateTimeUtils.FORMAT_FULL_EVENT_LIST_DATE, Locale.getDefault());
        try {
            inDate = inSdf.parse(Date);
            System.out.println(getStringFromLongDate(System.currentTimeMillis(), DateTimeUtils.FORMAT_FULL_EVENT_LIST_DATE));
            calendar.setTime(inDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String getStringFromCalendar(Calendar inCalendar) {
        Calendar calendar = Calendar.getInstance();
        // The given Calendar is formatted with a fixed weekday, month, day and year pattern.
        String dateString = android.text.format.DateFormat.format("EEE, MMM dd yyyy", inCalendar).toString();
        return dateString;
    }

    public static long getLongDate(String inDateString) {
        Date inDate;
        long timeInMillisecond = 0;
        SimpleDateFormat inSdf = new SimpleDateFormat(FORMAT_FULL_EVENT_LIST_DATE);
        try {
            // Parsed in the device zone; 0 is returned when the string does not match the pattern.
            inDate = inSdf.parse(inDateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inDate);
            timeInMillisecond = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillisecond;
    }

}
