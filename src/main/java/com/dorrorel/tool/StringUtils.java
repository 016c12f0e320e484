/*
 * Static helpers for formatting dates and durations in Uyghur, Latin-script Uyghur and plain
 * numeric styles, and for lenient parsing and blank or e-mail checks. The SimpleDateFormat-based
 * formatters build one per call, while parseDate and isToday share per-thread formats from
 * ThreadLocals. Failed number parses return a default instead of throwing.
 */
package com.dorrorel.tool;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtils
{
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * SimpleDateFormat is not safe to share between threads, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> parseFormat =
            new DateTimeFormatThreadLocal();
    private static final ThreadLocal<SimpleDateFormat> dayFormat = new DayFormatThreadLocal();
    
    Context context;
    public int code;
    static public int cachedValue;

    public StringUtils(Context context)
    {
    	super();
    	this.context=context;
    	// cachedValue is static, so it holds the language code of the most recently built instance
    	// for all callers.
    	code = ApiUrls.getLanguageType(context);
    	cachedValue=code;
    }

    public static String formatUyghurDate(long dataInMiliseconds)
    {
        // The Uyghur words are literal text, since SimpleDateFormat only treats ASCII letters as
        // pattern letters; the device's default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-يىلى MM-ئاينىڭ dd-كۈنى");
        Date date = new Date(dataInMiliseconds);
        return sdf.format(date);
    }
    
    public static String formatCompactUyghurDate(long compactDate)
    {
    	// Expects the yyyyMMdd digits that formatCompactDate produces; fewer than 7 characters
    	// throw StringIndexOutOfBoundsException.
    	String uyghurDate = compactDate + "";
    	
    	String year = uyghurDate.substring(0, 4);
    	String month;
    	// Leading zeros are dropped: 20150307 gives year 2015, month 3 and day 7.
    	if(uyghurDate.substring(4, 5).equals("0"))
    	{
    		month = uyghurDate.substring(5, 6);
    	}
    	else
    	{
    		month = uyghurDate.substring(4, 6);
    	}
    	
    	String day;
    	if(uyghurDate.substring(6, 7).equals("0"))
    	{
    		day = uyghurDate.substring(7, uyghurDate.length());
    	}
    	else
    	{
    		day = uyghurDate.substring(6, uyghurDate.length());
    	}
    	
    	
    	StringBuilder builder = new StringBuilder();
    	builder.append(year)
    	.append("-يىلى")
    	.append(month)
    	.append("-ئاينىڭ")
    	.append(day)
    	.append("-كۈنى");
    	
    	return (builder.toString());
    }
    
    public static String formatLatinUyghurDate(long dataInMiliseconds)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-يىلى MM-ئاينىڭ dd-كۈنى");
        Date date = new Date(dataInMiliseconds);
        String formateduyghurdate = sdf.format(date);
        
        // Swaps each Uyghur word for its Latin form by cutting around it, with +4 and +6 skipping
        // each word's own length; the Uyghur form of 7 March 2015 becomes 2015-yili 03-ayning
        // 07-kvni.
        StringBuilder uyghurlatindate = new StringBuilder();
        uyghurlatindate
        .append(formateduyghurdate.substring(0,formateduyghurdate.indexOf("يىلى")))
        .append("yili")
        .append(formateduyghurdate.substring((formateduyghurdate.indexOf("يىلى")+4),(formateduyghurdate.indexOf("ئاينىڭ"))))
        .append("ayning")
        .append(formateduyghurdate.substring((formateduyghurdate.indexOf("ئاينىڭ")+6),(formateduyghurdate.indexOf("كۈنى"))))
        .append("kvni");
        
        return (uyghurlatindate.toString());
    }
    
    public static String formatCyrillicDate(long dataInMiliseconds)
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-издәш MM-издәш dd-издәш");
        Date date = new Date(dataInMiliseconds);
        return sdf.format(date);
    }

    public static String formatCompactDate(long dataInMiliseconds)
    {
        // Output is a digit string such as 20150307, which is the input formatCompactUyghurDate
        // expects once parsed to a long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(dataInMiliseconds);
        return sdf.format(date);
    }

    public static String formatIsoDate(long dateLongTime)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike the millisecond formatters above, this one and formatDayMonthYear take seconds
        // and multiply by 1000.
        Date date = new Date(1000l * dateLongTime);
        return sdf.format(date);
    }

    public static String formatDayMonthYear(long dateLongTime)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date(1000l * dateLongTime);
        return sdf.format(date);
    }

    public static String formatDuration(int time)
    {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        // Converts milliseconds to zero-padded mm:ss: 125000 gives 02:05, and minutes are not
        // capped, so 3723000 gives 62:03.
        int seconds = time / 1000;
        int second = seconds % 60;
        int minute = seconds / 60;
        if (minute < 10)
        {
            sb.append(0);
        }
        sb.append(minute).append(':');
        if (second < 10)
        {
            sb.append(0);
        }

        sb.append(second);
        return sb.toString();
    }

    public static Date parseDate(String text)
    {
        try
        {
            // Only a ParseException is caught and mapped to null.
            return parseFormat.get().parse(text);
        } catch (ParseException ignore)
        {
        }
        return null;
    }

    /**
     * Return true when the specified date is today.
     * 
     * @param text
     *        the specified date.
     */
    public static boolean isToday(String text)
    {
        boolean flag = false;
        Date date = parseDate(text);
        Date today = new Date();
        // Unparseable text gives false; otherwise both dates are reduced to their day strings and
        // compared.
        if (date != null)
        {
            String today_str = dayFormat.get().format(today);
            String day_str = dayFormat.get().format(date);
            flag = today_str.equals(day_str);
        }
        return flag;
    }

    public static boolean isBlank(String strParam)
    {
        // Only space, tab, CR and LF count as blank; any other character, such as a form feed,
        // makes the string non-blank.
        if (strParam == null || "".equals(strParam))
        {
            return true;
        }

        for (int i = 0; i < strParam.length(); i++)
        {
            if ((strParam.charAt(i)) != ' '
                    && (strParam.charAt(i) != '\t')
                    && (strParam.charAt(i) != '\r')
                    && (strParam.charAt(i) != '\n'))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmail(String email)
    {
        // Null and whitespace-only input are rejected before matching, and the whole string must
        // match the pattern.
        if (email == null || email.trim().length() == 0)
            return false;
        return EMAIL_PATTERN.matcher(email).matches();
    }

    public static int parseIntOrDefault(String text, int def)
    {
        // Null, empty or non-numeric text, or a value outside int range, returns def; "12a" gives
        // def.
        int value = def;
        try
        {
            value = Integer.parseInt(text);
        } catch (Exception ignore)
        {
        }
        return value;
    }

    public static int toInt(Object o)
    {
        int i = 0;
        if (o != null)
        {
            // Goes through toString, so Integer 5 gives 5, but Double 5.0 becomes "5.0" and gives
            // 0.
            i = parseIntOrDefault(o.toString(), 0);
        }
        return i;
    }

    public static long parseLong(String text)
    {
        long value = 0;
        try
        {
            value = Long.parseLong(text);
        } catch (Exception ignore)
        {
        }
        return value;
    }

    public static boolean parseBoolean(String text)
    {
        boolean value = false;
        try
        {
            // True only for "true" in any letter case; anything else, null included, gives false.
            value = Boolean.parseBoolean(text);
        } catch (Exception ignore)
        {
        }
        return value;
    }
}
