/*
 * Extends Date with a Calendar taken at construction in the default time zone, and reads fields
 * and derived dates from that calendar. Most constructors end in CDate(long), which sets the
 * instant and builds the calendar; the year/month/day forms go through makeTime first and take
 * 1-based months. Each derived-date method clones the calendar, adjusts the clone and wraps its
 * time in a new CDate, so the receiver is left as it was. String output builds a SimpleDateFormat
 * per call from the static formatters' patterns, and static helpers cover leap years, day bounds
 * and conversion of date text to Chinese.
 */
package com.ixvitro.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 扩展的时间类
 * 
 * 提供明确的api,并自动处理年月日时分秒
 */
public class CDate extends Date {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The instant as calendar fields, set by every constructor; the field getters and derived-date
	 * methods all read from it.
	 */
	private Calendar cal = null;

	public CDate() {
		super();
		this.cal=Calendar.getInstance();
		cal.setTime(this);
	}

	public CDate( long t) {
		super(t);
		this.cal=Calendar.getInstance();
		cal.setTime(this);
	}
	public CDate( Date d ) {
		this (d.getTime());
	}
	/**
	 * Text that does not fit the pattern throws ParseException to the caller; SimpleDateFormat is
	 * lenient by default, so a field out of range, such as month 13, rolls into the next year.
	 */
	public CDate(String date_str, String format) throws ParseException {
		this(new SimpleDateFormat(format).parse(date_str));
		this.cal=Calendar.getInstance();
		cal.setTime(this);
	}
	public CDate(String date_str) throws ParseException {
		// Text containing a colon after the first character is parsed as yyyy-MM-dd HH:mm:ss,
		// anything else as yyyy-MM-dd. A new formatter is made from the shared one's pattern on every
		// call, because a SimpleDateFormat used by several threads at once gives wrong dates.
		this(date_str, (date_str.indexOf(":")>0?dateTimeFormatter:ymdFormatter).toPattern());
		this.cal=Calendar.getInstance();
		cal.setTime(this);
	}
	/**
	 * month is 1-based here, so CDate(1999,2,28) is 28 February 1999 at 00:00:00.
	 */
	public CDate(int year, int month, int day) {
		this(year,month,day,0,0,0);
	}

	public CDate(int year, int month, int day, int hour) {
		this(year,month,day,hour,0,0);
	}

	public CDate(int year, int month, int day, int hour, int minute) {
		this(year,month,day,hour,minute,0);
	}

	public CDate(int year, int month, int day, int hour, int minute, int second) {
		this(makeTime(year,month,day,hour,minute,second));
	}

	public CDate(Timestamp ts) {
		this(ts.getTime());
	}
	
	public CDate(java.sql.Date d) {
		this(d.getTime());
	}

	/**
	 * 获取get和set的代理
	 */

	@Override
	public int getYear() {
		return cal.get(Calendar.YEAR);
	}

	/**
	 * 获取月 从1开始
	 * 
	 * @return
	 */
	@Override
	public int getMonth() {
		// Calendar months run 0 to 11, so one is added and February reads as 2.
		return cal.get(Calendar.MONTH)+1;
	}

	/**
	 * 获取日 从1开始,没有时间的概念
	 * @return
	 */
	@Override
	public int getDay() {
		// Day of the month, 1 to 31, not the weekday that Date.getDay gives.
		return cal.get(Calendar.DATE);
	}

	public int getHour() {
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return cal.get(Calendar.MINUTE);
	}

	public int getSecond() {
		return cal.get(Calendar.SECOND);
	}

	/**
	 * Same rule as the static isLeap: 1900 is not leap because it is divisible by 100 but not 400,
	 * 2000 is leap, and multiples of 3200 are not.
	 */
	public boolean isLeap() {
		boolean flag = getYear() % 4 == 0;
		if (getYear() % 100 == 0 && getYear() % 400 > 0) {
			flag = false;
		}
		if (getYear() % 3200 == 0){flag = false;}
		return flag;
	}

	/**
	 * 获取当前日的开始 0,0,0
	 * @return
	 */
	public CDate getDayBegin() {
		// Works on a clone so this object's calendar is untouched.
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.set(Calendar.HOUR_OF_DAY, 0);
		tmp.set(Calendar.MINUTE, 0);
		tmp.set(Calendar.SECOND, 0);
		tmp.set(Calendar.MILLISECOND, 0);
		return new CDate(tmp.getTime());
	}
	/**
	 * 获取当前日的结束 23,59,59
	 * @return
	 */
	public CDate getDayEnd() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.set(Calendar.HOUR_OF_DAY, 23);
		tmp.set(Calendar.MINUTE, 59);
		tmp.set(Calendar.SECOND, 59);
		return new CDate(tmp.getTime());
	}

	/**
	 * 当月开始 1,号
	 * @return
	 */
	public CDate getMonthBegin() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.set(Calendar.DATE,1);
		return new CDate(tmp.getTime());
	}

	/**
	 * 当月的结束 到最后一天吧
	 *
	 * @return
	 */
	public CDate getMonthEnd() {
		// Setting day 1 after the month is added avoids clamping: 31 January plus one month is 28
		// or 29 February, day 1 makes it 1 February, and minus one day gives 31 January.
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.MONTH, 1);
		tmp.set(Calendar.DATE,1);
		tmp.add(Calendar.DATE,-1);
		return new CDate(tmp.getTime());
	}

	/**
	 * 得到上月的开始
	 *
	 * @return
	 */
	public CDate getLastMonthBegin() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.MONTH, -1);
		tmp.set(Calendar.DATE,1);
		return new CDate(tmp.getTime());
	}

	/**
	 * 得到上月的末尾
	 *
	 * @return
	 */
	public CDate getLastMonthEnd() {
		Calendar tmp=(Calendar) this.cal.clone();
		// Day 1 of this month minus one day is the last day of the month before, e.g. 15 March to
		// 1 March to 28 or 29 February; the time of day is kept.
		tmp.set(Calendar.DATE,1);
		tmp.add(Calendar.DATE,-1);
		return new CDate(tmp.getTime());
	}

	public CDate getYesterday() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.DATE,-1);
		return new CDate(tmp.getTime());
	}
	/**
	 * 获取前天
	 *
	 * @return
	 */
	public CDate getBeforeYesterday() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.DATE,-2);
		return new CDate(tmp.getTime());
	}
	
	/**
	 * 当周的开始 周日当前为1,周六应该是7
	 * 周日是上周末
	 * @return
	 */
	public CDate getWeekBegin() {
		Calendar tmp=(Calendar) this.cal.clone();
		// DAY_OF_WEEK is 1 for Sunday to 7 for Saturday; Sunday is treated as 8 so it counts as
		// the end of the week before. Wednesday (4) moves by -2 to Monday, Sunday (8) by -6 to the
		// Monday before.
		int dayOfWeek=tmp.get(Calendar.DAY_OF_WEEK);
		if(dayOfWeek==1)
			dayOfWeek=8;
		tmp.add(Calendar.DATE,2-dayOfWeek);
		return new CDate(tmp.getTime());
	}

	public CDate getWeekEnd() {
		Calendar tmp=(Calendar) this.cal.clone();
		// With the same Sunday-as-8 rule, 8-dayOfWeek lands on Sunday: Wednesday moves forward 4
		// days, Sunday stays put.
		int dayOfWeek=tmp.get(Calendar.DAY_OF_WEEK);
		if(dayOfWeek==1)
			dayOfWeek=8;
		tmp.add(Calendar.DATE,8-dayOfWeek);
		return new CDate(tmp.getTime());
	}
	
	public CDate getLastWeekBegin() {
		Calendar tmp=(Calendar) this.cal.clone();
		// Steps back seven days first, then finds that week's Monday as getWeekBegin does.
		tmp.add(Calendar.DATE,-7);
		int dayOfWeek=tmp.get(Calendar.DAY_OF_WEEK);
		if(dayOfWeek==1)
			dayOfWeek=8;
		tmp.add(Calendar.DATE,2-dayOfWeek);
		return new CDate(tmp.getTime());
	}

	public CDate getLastWeekEnd() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.DATE,-7);
		int dayOfWeek=tmp.get(Calendar.DAY_OF_WEEK);
		if(dayOfWeek==1)
			dayOfWeek=8;
		tmp.add(Calendar.DATE,8-dayOfWeek);
		return new CDate(tmp.getTime());
	}

	public CDate getRecentDay() {
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.DATE,-30);
		return new CDate(tmp.getTime());
	}

	public CDate getNextDayByNum(int num) { //日期偏移量
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.DATE,num);
		return new CDate(tmp.getTime());
	}

	public CDate getNextMonthDay() {  //日期偏移量
		Calendar tmp=(Calendar) this.cal.clone();
		// Calendar.add clamps the day to the new month's length, so 31 January gives 28 or 29
		// February.
		tmp.add(Calendar.MONTH, 1);
		return new CDate(tmp.getTime());
	}
	
	public CDate getNextMonthDay(int n) {  //日期偏移量
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.MONTH, n);
		return new CDate(tmp.getTime());
	}
	public CDate getLastMonthDay() {  //日期偏移量
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.MONTH, -1);
		return new CDate(tmp.getTime());
	}
	
	public CDate getLastWeekDay() {
		Calendar tmp=(Calendar) this.cal.clone();
		// Adding -1 to WEEK_OF_MONTH moves the date back seven days.
		tmp.add(Calendar.WEEK_OF_MONTH,-1);
		return new CDate(tmp.getTime());
	}


	public CDate getNextYearDay(int n) {  //日期偏移量
		Calendar tmp=(Calendar) this.cal.clone();
		tmp.add(Calendar.YEAR, n);
		return new CDate(tmp.getTime());
	}
	
	/**
	 * 获取本月天数
	 */
	public int getDaysOfThisMonth() {
		int[] days = {31,28,31,30,31,30,31,31,30,31,30,31};
		// Indexed by the 1-based month minus one; February becomes 29 when isLeap holds.
		int t = days[getMonth()-1];
		if (this.isLeap() && getMonth()==2) { t = 29; }
		return t;
	}

	/*
	 * =============================================================================
	 * 常用的转换
	 */
	
	/**
	 * 到 Date的一个对象
	 */
	public java.util.Date toDate() {
		return this;
	}
	/**
	 * 获得sql日期对象
	 * @return
	 */
	public java.sql.Date toSqlDate(){
		return new java.sql.Date(this.getTime());
	}
	/*
	 * 年月日连续无-,常用于文件路径 格式：yyyyMMdd
	 */
	public static final SimpleDateFormat ymdNogangFormatter= new SimpleDateFormat("yyyyMMdd");

	public String toNogangDateStr() {
		return format(ymdNogangFormatter.toPattern());
	}
	
	public static final SimpleDateFormat ymdNogangTimeFormatter= new SimpleDateFormat("yyyyMMddHHmmss");

	public String toNogangDateTimeStr() {
		return format(ymdNogangTimeFormatter.toPattern());
	}

	public static final SimpleDateFormat ymdFormatter = new SimpleDateFormat(
			"yyyy-MM-dd");

	public String toDateStr() {
		return format(ymdFormatter.toPattern());
	}

	public static final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public String toDateTimeStr() {
		return format(dateTimeFormatter.toPattern());
	}

	public static final SimpleDateFormat timeFormatter = new SimpleDateFormat(
			"HH:mm:ss");

	public String toTimeStr() {
		return format(timeFormatter.toPattern());
	}

	public static final SimpleDateFormat cnDateTimeFormatter = new SimpleDateFormat(
			"yyyy年M月d日HH点mm分");

	public String toCnDateTimeStr() {
		return format(cnDateTimeFormatter.toPattern());
	}

	public static final SimpleDateFormat cnYmdFormatter = new SimpleDateFormat(
			"yyyy年M月d日");
	/**
	 * 获得中文日期
	 * @return
	 */
	public String toCnDateStr() {
		return format(cnYmdFormatter.toPattern());
	}

	public static final SimpleDateFormat cnDayFormatter = new SimpleDateFormat(
			"E", Locale.CHINA);
	/**
	 * 获得星期
	 * @return
	 */
	public String getCnDay() {
		return new SimpleDateFormat(cnDayFormatter.toPattern(), Locale.CHINA).format(this);
	}

	/**
	 * A new formatter per call keeps formatting off the shared static instances; an invalid
	 * pattern makes the constructor throw IllegalArgumentException, which gives "".
	 */
	public String format(String formatStr) {
		try {
			SimpleDateFormat myFormatter = new SimpleDateFormat(formatStr);
			return myFormatter.format(this);
		}catch(IllegalArgumentException iae){
			return "";
		}
	}
	/**
	 * 增加和减少天流逝的天数
	 * @param d
	 * @return CDate
	 */
	public CDate addDay (long d) {
		// Adds a fixed 86,400,000 ms per day; d is a long, so the product is computed in long
		// arithmetic.
		return add(d * 24 * 3600 * 1000);
	}

	public CDate add (long d) {
		long t = getTime();
		t += d;
		return new CDate(new Date(t));
	}
	/**
	 * 减去天数
	 * @param d
	 * @return CDate
	 */
	public CDate subDay (long d) {
		return sub(d * 24 * 3600 * 1000);
	}

	public CDate sub (long d) {
		long t = getTime();
		t -= d;
		return new CDate(t);
	}

	public boolean gt(Date d) {
		// These comparisons read raw millisecond values, so the calendar fields play no part; a
		// null d throws NullPointerException.
		long t1 = getTime();
		long t2 = d.getTime();
		if ( t1 > t2 ) { return true; }
		return false;
	}
	
	public boolean ge(Date d) {
		long t1 = getTime();
		long t2 = d.getTime();
		if ( t1 >= t2 ) { return true; }
		return false;
	}
	
	public boolean lt(Date d) {
		long t1 = getTime();
		long t2 = d.getTime();
		if ( t1 < t2 ) { return true; }
		return false;
	}	
	public boolean le(Date d) {
		long t1 = getTime();
		long t2 = d.getTime();
		if ( t1 <= t2 ) { return true; }
		return false;
	}	
	public boolean eq(Date d) {
		long t1 = getTime();
		long t2 = d.getTime();
		if ( t1 == t2 ) { return true; }
		return false;
	}
	public boolean ne(Date d) {
		long t1 = getTime();
		long t2 = d.getTime();
		if ( t1 != t2 ) { return true; }
		return false;
	}
	/**
	 * 比较两日期,此时不考虑具体的时分秒
	 * 返回两个日期开始时刻相差的毫秒数
	 * @return
	 */
	public long compareByDay(Date another){
		// Positive when this date's day is later; for the same day at different hours it is 0.
		return this.getDayBegin().getTime()-new CDate(another).getDayBegin().getTime();
	}
	
	/**
	 * 跟Date比较，返回相差年数
	 * 可省略到那一天：如半年或刚刚过一年的都作为一年计算
	 * @param d
	 * @return
	 */
	public int getServiceYear ( Date d ) {
		// Whole days between the two instants, less one day for each leap year in the inclusive
		// year range, then rounded up to years: two dates ten days apart in a non-leap year give
		// ceil(10/365.0) = 1.
		CDate another=new CDate(d);
        int c = 0;
        long days = Math.abs(another.getTime() - getTime()) / ( 1000L * 60 * 60 * 24 );
        for(int i=Math.min(this.getYear(),another.getYear());i<=Math.max(this.getYear(), another.getYear());i++){
        	if ( CDate.isLeap(i) ) {c++;}
        }
        days = days-c;
        return (int) Math.ceil(days / 365.0);
    }
	
	/**
	 * 方便调试的帮助函数
	 */
	public static void p(Object o){System.out.println(o);}
	
	

	/**
	 * 辅助构造函数
	 * 满足年月日时分秒的构造函数
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 * @return long
	 */
	private static long makeTime(int year,int month,int day,int hour,int minute,int second){
		// Starts from the current time and overwrites every field down to milliseconds; month is
		// 1-based and converted, and the lenient calendar rolls overflow forward, so day 32 of
		// January becomes 1 February.
		Calendar cal=Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month-1);
		cal.set(Calendar.DATE, day);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE,minute);
		cal.set(Calendar.SECOND, second);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime().getTime();
	}
	/**
	 * 判断年是闰年
	 * @param year
	 * @return
	 */
	public static boolean isLeap(int year){
		boolean flag = year % 4 == 0;
		if (year % 100 == 0 && year % 400 > 0) {
			flag = false;
		}
		if (year % 3200 == 0) {
			flag = false;
		}
		return flag;
	}
	/**
	 * 把英文日期字串转为中文
	 * @param datestr  英文日期字符串
	 * @return String
	 */
	public static String toCn(String datestr){
		// Parses through the String constructor, so both yyyy-MM-dd and yyyy-MM-dd HH:mm:ss text
		// are accepted; any failure prints the stack trace and returns "".
		try {
			return new CDate(datestr).toCnDateStr();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * 获得日期的开始时间
	 * @param date
	 * @return
	 */
	public static CDate getDateStart(CDate date){
		// getMonth is 1-based, which matches the month-1 that makeTime applies.
		long time=CDate.makeTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0);
		return new CDate(time);
	}
	public static CDate getDateEnd(CDate date){
		long time=CDate.makeTime(date.getYear(), date.getMonth(), date.getDay(),23, 59, 59);
		return new CDate(time);
	}
	public static int second2minute(int second){
		// The input is divided by 1000 first, so it is taken as milliseconds; a partial minute
		// rounds up only for positive values: 61000 gives 61 s and then 2 minutes, 0 gives 0, and
		// -61000 gives -1.
		second=second/1000;
		int m=second/60;
		if(second>0&&second%60!=0)
			m++;
		return m;
	}
	public static void main(String[] args) {
		CDate ddd = new CDate();
		System.out.println(ddd.getCnDay());
		System.out.println(ddd.subDay(30));		
		try{
			CDate d = new CDate("1999-2-28");
			p(d);
		}catch(ParseException iae){
			iae.printStackTrace();
		}
		p(new CDate(1999,2,28));
		p(new CDate().getLastMonthDay().toDateStr());
		p(new CDate().getLastWeekDay().toDateStr());
	}
	
}
