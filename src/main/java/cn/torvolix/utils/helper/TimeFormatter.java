/*
 * Formats epoch-millisecond timestamps and second counts into display strings, mostly
 * Chinese-labelled relative or calendar forms, and offers a few conversions such as day of week, a
 * day count and clock-time parsing. The static helpers need no instance; the instance methods are
 * reached through the lazily built singleton, whose constructor captures the application and a
 * Calendar. Date patterns use a SimpleDateFormat created per call in the default time zone and
 * locale. Only getDayOfWeek touches shared state, the calendar field.
 */
package cn.torvolix.utils.helper;

import android.app.Application;

import cn.torvolix.application.BoxApplication;

import com.garnorio.helper.KeyedObjectRegistry;

import java.net.URL;
import java.net.URLConnection;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeFormatter<DATA> extends KeyedObjectRegistry<DATA> {
    public Application application = null;


    private static volatile TimeFormatter instance;

    /**
     * Durations in milliseconds; the duration formatter divides them by 1000 to work in seconds.
     */
    public static final long ONE_SECOND = 1000;

    public static final long ONE_MINUTE = ONE_SECOND * 60;

    public static final long ONE_HOUR = 60 * ONE_MINUTE;

    public static final long ONE_DAY = 24 * ONE_HOUR;

    public static final long ONE_WEEK = 7 * ONE_DAY;

    private Calendar calendar;

    private String[] stringCache;

    public static String formatMonthDay(long millis) {
        if (millis > 0) {
            final Date date = new Date(millis);
            // java.sql.Date's getMonth is zero-based, hence the +1; zero or negative millis give
            // an empty string.
            return String.format("%s月%s日截止测试", date.getMonth() + 1, date.getDate());
        }
        return "";
    }

    public static String formatDuration(long seconds, boolean wantLongFormat) {
        String result;
        // Hours are shown when asked for or when seconds exceeds 3600: 3725 gives "01:02:05", 125
        // gives "02:05", and exactly 3600 without the flag stays short as "60:00".
        if (wantLongFormat || seconds > ONE_HOUR / 1000) {
            result = String.format("%02d:%02d:%02d", seconds / (ONE_HOUR / 1000), seconds / (ONE_MINUTE / 1000) % 60, seconds % 60);
        } else {
            result = String.format("%02d:%02d", seconds / (ONE_MINUTE / 1000), seconds % 60);
        }
        return result;
    }

    public static TimeFormatter getInstance() {
        if (instance == null) {
            synchronized (TimeFormatter.class) {
                if (instance == null) {
                    instance = new TimeFormatter();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers may build extra instances; each one captures BoxApplication.instance as
     * it stands at construction time.
     */
    public TimeFormatter() {
        stringCache = null;
        calendar = Calendar.getInstance();
        setApplication(BoxApplication.instance);
    }

    private void setApplication(Application application) {
        this.application = application;
    }


    public static String formatMonthDayOpen(long millis) {
        if (millis > 0) {
            final Date date = new Date(millis);
            return String.format("%s月%s日开测", date.getMonth() + 1, date.getDate());
        }
        return "";
    }

    public String formatDateTime(long millis) {
        //格式化出日期
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }


    public String formatMinutes(long millis) {
        long minute = millis / ONE_MINUTE;
        return String.format("%d分钟", minute);
    }

    public String formatRelativeTime(Long millis) {
        long now = System.currentTimeMillis();
        long offset = now - millis;

        //1分钟内
        if (offset < ONE_MINUTE) {
            return "刚刚";
        }
        if (offset < ONE_HOUR) {
            return String.format("%d分钟前", offset / ONE_MINUTE);
        }


        TimeZone tz = TimeZone.getDefault();
        //计算今日距离1970年的毫秒数
        long todayTimestamp = ((now + tz.getRawOffset()) / ONE_DAY) * ONE_DAY - tz.getRawOffset();
        if (todayTimestamp <= millis) {
            long hour = (offset / ONE_HOUR);
            return String.format("%d小时前", hour);
        }
        // Before today's midnight but less than a day earlier counts as yesterday; older dates
        // include the year only when they fall in an earlier year.
        if (todayTimestamp - millis < ONE_DAY) {
            return "昨天";
        }

        Date date = new Date(millis);
        Date currentDate = new Date(System.currentTimeMillis());
        if (currentDate.getYear() > date.getYear()) {
            // 上一年
            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern("yyyy-MM-dd");
            return formatter.format(date);
        }
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("MM-dd");
        return formatter.format(date);
    }

    public String formatRelativeTimeShort(Long millis) {

        long now = System.currentTimeMillis();
        long offset = now - millis;

        //1分钟内
        if (offset < ONE_MINUTE) {
            return "刚刚";
        }
        if (offset < ONE_HOUR) {
            return String.format("%d分钟前", offset / ONE_MINUTE);
        }
        // Unlike formatRelativeTime, this uses elapsed time only, so anything under 24 hours old
        // shows hours even if it was yesterday.
        if (offset < ONE_DAY) {
            return String.format("%d小时前", (offset / ONE_HOUR));
        }

        Date date = new Date(millis);
        Date currentDate = new Date(System.currentTimeMillis());
        if (currentDate.getYear() > date.getYear()) {
            // 上一年
            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern("yyyy-MM-dd");
            return formatter.format(date);
        }
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("MM-dd");
        return formatter.format(date);
    }

    public String formatChineseDate(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy年MM月dd日");
        return formatter.format(new Date(millis));
    }

    public String formatHourMinute(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        // Hyphen-separated: 9:05 renders as "09-05".
        formatter.applyPattern("HH-mm");
        return formatter.format(new Date(millis));
    }

    public String formatDateOrMonthDay(long millis) {
        Date date = new Date(millis);
        Date currentDate = new Date(System.currentTimeMillis());
        if (currentDate.getYear() > date.getYear()) {
            // 上一年
            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern("yyyy-MM-dd");
            return formatter.format(date);
        }
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("MM-dd");
        return formatter.format(date);

    }


    public String formatRelativeDay(long millis) {

        long now = System.currentTimeMillis();
        long offset = now - millis;

        TimeZone tz = TimeZone.getDefault();
        //计算今日距离1970年的毫秒数
        long todayTimestamp = ((now + tz.getRawOffset()) / ONE_DAY) * ONE_DAY - tz.getRawOffset();

        if (todayTimestamp <= millis) {
            return "今天";
        }
        if (todayTimestamp - millis < ONE_DAY) {
            return "昨天";
        }

        // Whole days before today's midnight, rounded up: 30 hours before midnight gives (30h -
        // 1ms) / 24h + 1 = 2, so "2天前". Only 2 and 3 use this form, because 1 was already caught
        // as yesterday.
        long day = (todayTimestamp - millis - 1) / ONE_DAY + 1;
        if (day < 4) {
            return String.format("%d天前", day);
        } else {
            Date date = new Date(millis);
            Date currentDate = new Date(System.currentTimeMillis());
            if (currentDate.getYear() > date.getYear()) {
                // 上一年
                SimpleDateFormat formatter = new SimpleDateFormat();
                formatter.applyPattern("yyyy-MM-dd");
                return formatter.format(date);
            }
            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern("MM-dd");
            return formatter.format(date);
        }
    }

    public String formatTime(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("HH:mm");
        return formatter.format(new Date(millis));
    }

    public String formatShortDate(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("MM-dd");
        return formatter.format(new Date(millis));
    }

    public String formatDateTimeFull(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(millis));
    }

    public int getDayOfWeek(long millis) {
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this returns 0 for Sunday through 6 for
        // Saturday; the shared calendar's time is overwritten on each call.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public String formatDate(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd");
        return formatter.format(new Date(millis));
    }

    public String formatDateDots(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy.MM.dd");
        return formatter.format(new Date(millis));
    }

    public int daysSinceEpoch(long millis) {
        // Whole UTC days since the epoch, counted from 1: millis 0 gives 1 and 86,400,000 gives 2.
        long time = millis / ONE_DAY;
        return (int) time + 1;
    }

    /**
     * 获取接口标准时间
     *
     * @return
     */
    public long getNetworkTime() {
        // 本地时间
        long time = System.currentTimeMillis();
        try {
            URL url = new URL("https://www.timesource.example");
            // The server's Date response header replaces the local clock. If the connection fails
            // the local time is kept, and URLConnection.getDate gives 0 when the response carries
            // no such header.
            URLConnection uc = url.openConnection();
            uc.connect();
            time = uc.getDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 是否已过去7天
     *
     * @param millis
     * @return
     */
    public boolean isOverAWeek(long millis) {
        long now = System.currentTimeMillis();
        // Exactly seven days elapsed already counts as over a week.
        return (now - millis) >= ONE_WEEK;
    }

    /**
     * 转为时间戳
     *
     * @param text 19:59
     * @return
     */
    public long parseTime(String text) {
        long result = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern("HH:mm");
            // Only hours and minutes are parsed, so the result is that clock time on the epoch's
            // first day in the default zone: "19:59" gives 71,940,000 in UTC. Unparseable text
            // returns 0.
            java.util.Date date = formatter.parse(text);
            result = date.getTime();
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return result;
    }
}
