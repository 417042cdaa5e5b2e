/*
 * Turns timestamps in seconds, or "yyyy-MM-dd HH:mm" strings, into short relative labels in the
 * default time zone: a just-now label, minutes ago, today's time of day, or a month-day date.
 */
package com.melbeno.sociax.unit;

import com.melbeno.sociax.exception.FormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeUtils {

	/**
	 * Parses the string as epoch seconds. On a bad number, or a FormatException from a stamp that
	 * is now or in the future, it returns the default label 刚刚.
	 */
	public static String formatRelativeString(String time) {
		String relativeTime = "刚刚";
		try {
			relativeTime = TimeUtils.formatRelative(Integer.valueOf(time));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return relativeTime;
	}

	/**
	 * 把时间戳转换成相对时间.
	 * 
	 * @param stamp
	 *            the stamp in seconds
	 * @return the string
	 * @throws FormatException
	 *             the format exception
	 */
	public static String formatRelative(int stamp) throws FormatException {
		long nowSeconds = System.currentTimeMillis() / 1000;
		long secondsAgo = nowSeconds - stamp;// 时间差
		long offset = TimeZone.getDefault().getOffset(nowSeconds * 1000) / 1000;
		// Local midnight in UTC seconds: shift to local time, truncate to whole days, then shift
		// back. With now at 100000 and an offset of 28800, (128800/86400)*86400-28800 gives 57600.
		long todayFirstSec = ((nowSeconds + offset) / 86400) * 86400 - offset;// 今天零点的时间秒数
		String result = "";
		// Anything before today's midnight or over a day old shows a date, and over an hour today
		// shows the time. From 60 to 3600 seconds it shows whole minutes (150 gives 2), from 1 to
		// 59 seconds the just-now label, and zero or negative throws.
		if ((secondsAgo > 86400) || (secondsAgo > nowSeconds - todayFirstSec)) {
			result = formatDateTime(stamp);
		} else if ((secondsAgo > 3600) && (secondsAgo <= nowSeconds - todayFirstSec)) {
			result = "今天  " + formatTimeOfDay(stamp);
		} else if ((secondsAgo >= 60) && (secondsAgo <= 3600)) {
			result = (secondsAgo / 60) + "分钟前";
		} else if ((secondsAgo > 0) && (secondsAgo < 60)) {
			result = "刚刚";
		} else {
			throw new FormatException();
		}
		return result;

	}

	/**
	 * 把日期字符串转换成相对时间.
	 * 
	 * @param date
	 *            the date in "yyyy-MM-dd HH:mm" form
	 * @return the string
	 * @throws FormatException
	 *             the format exception
	 */
	public static String formatRelativeFromDate(String date)
			throws FormatException, ParseException {
		long nowSeconds = System.currentTimeMillis() / 1000;
		// Parsing uses the default time zone, and a ParseException propagates to the caller.
		long secondsAgo = nowSeconds - parseDateToSeconds(date);// 时间差
		long offset = TimeZone.getDefault().getOffset(nowSeconds * 1000) / 1000;
		long todayFirstSec = ((nowSeconds + offset) / 86400) * 86400 - offset;// 今天零点的时间秒数
		String result = "";
		if ((secondsAgo > 86400) || (secondsAgo > nowSeconds - todayFirstSec)) {
			result = formatDateTime(parseDateToSeconds(date));
		} else if ((secondsAgo > 3600) && (secondsAgo <= nowSeconds - todayFirstSec)) {
			result = "今天  " + formatTimeOfDay(parseDateToSeconds(date));
		} else if ((secondsAgo >= 60) && (secondsAgo <= 3600)) {
			result = (secondsAgo / 60) + "分钟前";
		} else if ((secondsAgo > 0) && (secondsAgo < 60)) {
			result = "刚刚";
		} else {
			throw new FormatException();
		}
		return result;

	}

	private static String formatTimeOfDay(long ts) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(ts * 1000));

	}

	public static String formatDateTime(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(new Date(timeStamp * 1000));

	}

	private static long parseDateToSeconds(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.parse(date).getTime() / 1000;
	}

}
