/*
 * Static helpers that format, parse and shift dates with SimpleDateFormat. When the format is null
 * or empty, they fall back to "yyyy-MM-dd HH:mm:ss", or to "yyyy-MM-dd" for the day and month
 * shifts. Server text is parsed by parseServerTime as UTC+8. jxTime first normalises that text,
 * then prints the parsed result through getDateStr in the device zone. The time-window check goes
 * from getTimeComparerResult, which splits a range on "到", to ComparerTime, which anchors both
 * ends to today through getAddDate and compares them with the current moment. Each call builds its
 * own formatter, so the methods share no state.
 */
package com.dorretra.Util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 根据format参数，获取当前的日期和时间
     * @param format 格式化日期的格式，可以为null，为空格式默认"yyyy-MM-dd HH:mm:ss"
     * @return 返回当前的日期和时间
     */
    public static String getCurrentDate(String format){

        Calendar c=Calendar.getInstance();
        int mYear=c.get(Calendar.YEAR); //获取当前年份
        int mMonth=c.get(Calendar.MONTH);//获取当前月份
        int mDay=c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        int mHour=c.get(Calendar.HOUR);//时
        int mMinute=c.get(Calendar.MINUTE);//分

        long timestamp = System.currentTimeMillis();

        if(format==null||format.isEmpty())format="yyyy-MM-dd HH:mm:ss";
        // The string is produced in the device's default time zone and locale; "yyyy-MM-dd" gives
        // just today's date, which UpdateApp uses as its per-day key.
        SimpleDateFormat formatter=new SimpleDateFormat(format);
        Date curDate=new Date(timestamp);
        String str=formatter.format(curDate);
        return str;

    }

    /**
     * 解析服务器时间格式，返回自定义格式的时间
     * @param dateStr 服务器给的时间格式
     * @return
     */
    public static Date parseServerTime(String dateStr,String format){
        if(format==null||format.isEmpty())format = "yyyy-MM-dd HH:mm:ss";
        Date date=null;
        // Because the zone is fixed to UTC+8, text without a zone is read as UTC+8 time whatever
        // the device zone is; text that does not parse logs the error and yields null, which
        // jxTime relies on.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINESE);
        // 注意，这里我把TimeZone设为East-8(就是北京时间)
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            Log.e("parseServerTime",e.getMessage()) ;
        }

        return date;
    }

    /**
     * 转换秒数为00时00分00秒
     * @param seconds
     * @return
     */
    public static String convertSecToTimeString(long seconds) {
        // Example: 3725 seconds gives 1 hour, 125 % 60 leaves 5 seconds and 125 / 60 gives 2
        // minutes, so "01小时02分钟05秒"; hours are not capped at 24, so 90000 gives "25小时00分钟00秒".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = (seconds % 3600) % 60;
        return String.format("%02d小时%02d分钟%02d秒", hours, minutes, secs);
    }

    /**
     * 将日期转换成字符串yyyy-MM-dd HH:mm:ss
     * @param date 时间
     * @param format 时间格式
     * @return
     */
    public static String getDateStr(Date date,String format){
        if(format==null||format.isEmpty())format="yyyy-MM-dd HH:mm:ss";
        // Printed in the device's default zone and locale.
        SimpleDateFormat dfs = new SimpleDateFormat(format);
        return dfs.format(date);
    }

    /**
     * 将时间戳转换为时间
     * @param s
     * @return
     */
    public static String timeStamp2Date(long s, String format){
        if(format==null||format.isEmpty())format="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // s is milliseconds since the epoch, printed in the device zone.
        String date = formatter.format(new Date(s));
        return date;
    }

    /**
     * 将时间转换为时间戳
     * @param s
     * @return
     */
    public static String date2TimeStamp(String date_str,String format){
        try{
            // The result is whole seconds since the epoch, with milliseconds divided by 1000 and
            // truncated, and the text is read in the device zone; a null format or unparseable
            // text lands in the catch and returns an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime()/1000);
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取N天之前的时间
     * @param date 指定的时间
     * @param Day 天数
     * @return
     */
    public static String getOldDateByDay(Date date, int Day, String format) {
        if(format==null||format.isEmpty())format="yyyy-MM-dd";
        SimpleDateFormat dft = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient, so the day overflows into neighbouring months: day 30 plus 5 in a
        // 31-day month gives day 4 of the next month, and a negative Day moves back.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + Day);
        Date time = null;
        try {
            // Formatting and reparsing drops whatever the format does not show, such as the time
            // of day under the default "yyyy-MM-dd".
            time = dft.parse(dft.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dft.format(time);
    }

    /**
     * 获取N月之前的时间
     * @param date 指定的时间
     * @param Month 月数
     * @return
     */
    public static String getOldDateByMonth(Date date, int Month, String format) {
        if(format==null||format.isEmpty())format="yyyy-MM-dd";
        SimpleDateFormat dft = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Months roll into the year, so month index 10 plus 3 gives index 1 of the next year; the
        // day of month is kept, so the 31st moved into a 30-day month spills over to the 1st of
        // the month after.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + Month);
        Date time = null;
        try {
            time = dft.parse(dft.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dft.format(time);
    }

    /**
     * 格式化接口返回的时间
     * @param dateStr
     * @param format
     * @return
     */
    public static String jxTime(String dateStr,String format) {
        // Turns text with a "T" separator and fractional seconds into "yyyy-MM-dd HH:mm:ss" form;
        // every "T" is replaced and everything from the first "." is cut.
        dateStr = dateStr.replace("T", " ");
        if(dateStr.indexOf(".")!=-1) dateStr=dateStr.substring(0,dateStr.indexOf("."));
        if(format==null||format.isEmpty())format = "yyyy-MM-dd HH:mm:ss";

        // The text is read as UTC+8 and printed in the device zone; text that does not parse is
        // returned as it is.
        Date date = parseServerTime(dateStr,null);
        return date == null ? dateStr : getDateStr(date,format);
    }

    /**
     * 比较开始结束时间
     *
     * @param startTime
     *            (开始时间：0：00)
     * @param endTime
     *            (结束时间：24：00)
     * @return true 在时间段内
     */
    public static boolean ComparerTime(String startTime, String endTime) {
        SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Calendar c = Calendar.getInstance();
            Date date = c.getTime();

            Date begin = getAddDate(0, startTime);
            Date end = getAddDate(0, endTime);
            // A start later than the end is read as a window that crosses midnight: for "22:00" to
            // "06:00", both 23:00 and 05:00 count. Both ends are exclusive, so the exact start or
            // end instant returns false.
            if (begin.compareTo(end) > 0) {
                if (date.compareTo(begin) > 0 || date.compareTo(end) < 0) {
                    return true;
                }
            } else {
                if (date.compareTo(begin) > 0 && date.compareTo(end) < 0) {
                    return true;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Returns the local date amount days from today at the given "HH:mm" time; amount 0 with
     * "08:30" gives 08:30 today. Parsing uses the device zone and throws ParseException for bad
     * time text.
     */
    public static Date getAddDate(int amount, String startTime) throws ParseException {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, amount);
        Date time = null;
        Date date = null;
        time = calendar.getTime();
        String reStr = dft.format(time);
        String dateStr = reStr + " " + startTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 这里设置成两个m,MM是月份,和分钟m;
        return sdf.parse(dateStr);
    }

    /**
     * 获取时间比较结果
     * @param timerange 时间段
     */
    public static boolean getTimeComparerResult(String timerange) {
        boolean result = false;

        // A null or empty range means no restriction and returns true; a range without "到" or with
        // an empty side returns false, and parts after the second are ignored.
        if(!TextUtils.isEmpty(timerange)){
            String[] arrstr = timerange.split("到");
            if(arrstr.length < 2||TextUtils.isEmpty(arrstr[0])||TextUtils.isEmpty(arrstr[1])){
                result = false;
            }else{
                result = ComparerTime(arrstr[0], arrstr[1]);
            }
        } else{
            result = true;
        }

        return result;
    }

}
