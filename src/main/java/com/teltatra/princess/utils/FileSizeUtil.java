/*
 * Converts a byte count to text in the unit chosen by codes 1 to 4, dividing by 1024 per step. A
 * size of zero or below, or any other unit code, yields "0M". For example, 1,572,864 bytes with
 * unit 3 gives 1.5, shown as "1.50M".
 */
package com.teltatra.princess.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
	public static final String TAG = FileSizeUtil.class.getSimpleName();
	
	/** 
     * 单位转换 
     *  
     * @param size 文件大小（字节）
     * @param unit 单位B,K,M,G 
     * @return 文件大小，String类型
     */  
    public static String formatSize(long size, int unit) {  
        String s = "0M";// 为了使代码健壮，加点默认值  
        if (size <= 0)  
            return s;  
        double d = 0;  
        // Locale.US fixes '.' as the decimal point, which Double.valueOf needs in order to parse
        // the formatted text.
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));  
        switch (unit) {  
        case 1:// B (byte)  
            // Formatting, parsing and formatting again rounds the value to two decimals.
            d = Double.valueOf(df.format(size));  
            s = df.format(d) + "B";  
            break;  
        case 2:// K (kilobyte)  
            d = Double.valueOf(df.format(size / 1024.0));  
            s = df.format(d) + "K";  
            break;  
        case 3:// M (megabyte)  
            d = Double.valueOf(df.format(size / (1024.0 * 1024.0)));  
            s = df.format(d) + "M";  
            break;  
        case 4:// G (gigabyte)  
            d = Double.valueOf(df.format(size / (1024.0 * 1024.0 * 1024.0)));  
            s = df.format(d) + "G";  
            break;  
        }  
        return s;  
          
    }  
}
