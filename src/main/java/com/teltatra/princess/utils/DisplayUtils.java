/*
 * setTextOrEmpty shows content, or clears the view when content is empty, and ignores a null view.
 * isWithinLengthLimit counts the characters PatternUtils.extractChinese returns as two each and
 * all others as one. It accepts totals up to 20, so 8 such characters plus 4 others pass.
 */
package com.teltatra.princess.utils;

import android.widget.TextView;

import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.PatternUtils;

public class DisplayUtils {
    public static void setTextOrEmpty(TextView tv, String content){
        if(tv == null) return;
        if(!CommonUtils.isEmpty(content)) tv.setText(content);
        else tv.setText("");
    }
    public static boolean isWithinLengthLimit(String s){
        int chineseCharCount=PatternUtils.extractChinese(s).length();
        int temp=s.length()-chineseCharCount;
        int length=chineseCharCount*2+temp;
        if (length<=20){
            return true;
        }else{
            return false;
        }
    }
}
