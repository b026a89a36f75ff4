/*
 * Static helpers shared across the app: pulling image sources out of HTML, decimal arithmetic
 * through BigDecimal, money strings with a ¥ sign, clickable or struck-through TextView text,
 * direct phone calls and media scanning. The arithmetic helpers convert doubles through
 * Double.toString, so the decimal form rather than the binary value is computed, and they return
 * 0.00 when BigDecimal throws. Only the money and rounding helpers call one another.
 */
package com.caltezo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    private Util() {
    }

    public static String[] getImgs(String htmlStr) {
        // The greedy .* can make one match run from the first <img to the last src= on a line; the
        // inner loop below still collects every src inside that match.
        Pattern p = Pattern.compile("(<img.*src\\s*=\\s*(.*?)[^>]*?>)", Pattern.CASE_INSENSITIVE); // 搜索src标签
        Matcher m;
        m = p.matcher(htmlStr);
        String img = "";
        while (m.find()) {
            String tempSrc = m.group(); // 某个img标签
            // A value ends at the first double quote, > or whitespace, so src="a.png" gives a.png
            // and an unquoted value stops at the space after it.
            Pattern p2 = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
            Matcher m2 = p2.matcher(tempSrc);
            while (m2.find()) {
                String src = m2.group(1);

                if ("".equals(img)) {
                    img = src;
                } else {
                    img = img + "," + src;
                }
            }
        }
        // Sources are joined with commas and split again, so a source containing a comma comes
        // back in pieces; no match gives null, not an empty array.
        String[] srcs = null;
        if (!"".equals(img)) {
            srcs = img.split(",");// 取出的图片路径
        }
        return srcs;
    }


    /**
     * @param d
     * @return double
     * @throw
     * @Title: formatDoubleBigDecimal
     * @Description:将double保留两位小数
     */
    public static double formatDoubleBigDecimal(double d) {
        try {
            // BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds to
            // 2.68. NaN and infinity throw here, so the method returns 0.00.
            BigDecimal bd = BigDecimal.valueOf(d);
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.00;
    }


    /**
     * @param d
     * @return String
     * @throw
     * @Title: formatDoubleTwo
     * @Description:将double保留俩位小数 且保证位数一
     */
    public static String formatDoubleTwo(double d) {
        d = formatDoubleBigDecimal(d);
        // Pads to two places after rounding, so 3.1 becomes "3.10"; String.format uses the default
        // locale, which decides the decimal separator.
        return String.format("%.2f", d);
    }

    /**
     * @param a
     * @param b
     * @return double
     * @throw
     * @Title: doubleAdd
     * @Description:高精度浮点数相加
     */
    public static double doubleAdd(double a, double b) {
        try {
            // Going through Double.toString makes 0.1 + 0.2 give 0.3 instead of
            // 0.30000000000000004; NaN or infinity throws here and the method returns 0.00.
            BigDecimal x = new BigDecimal(Double.toString(a));
            BigDecimal y = new BigDecimal(Double.toString(b));
            return x.add(y).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.00;
    }

    /**
     * @param a
     * @param b
     * @return double
     * @throw
     * @Title: doubleSubtract
     * @Description:高精度浮点数相减
     */
    public static double doubleSubtract(double a, double b) {
        try {
            BigDecimal x = new BigDecimal(Double.toString(a));
            BigDecimal y = new BigDecimal(Double.toString(b));
            return x.subtract(y).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.00;
    }

    /**
     * @param a
     * @param b
     * @return double
     * @throw
     * @Title: doubleMultiply
     * @Description:高精度浮点数乘法
     */
    public static double doubleMultiply(double a, double b) {
        try {
            BigDecimal x = new BigDecimal(Double.toString(a));
            BigDecimal y = new BigDecimal(Double.toString(b));
            return x.multiply(y).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.00;
    }

    /**
     * @param a
     * @param b
     * @return double
     * @throw
     * @Title: doubleDivide
     * @Description: 提供精确的小数位四舍五入处理。如果发生除不尽的情况,则保留10位小数
     */
    public static double doubleDivide(double a, double b) {
        try {
            BigDecimal x = new BigDecimal(Double.toString(a));
            BigDecimal y = new BigDecimal(Double.toString(b));
            // Exact division first: 1 / 4 gives 0.25, but 1 / 3 has no finite expansion and
            // throws, falling through to the rounded division below.
            return x.divide(y).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BigDecimal x = new BigDecimal(Double.toString(a));
            BigDecimal y = new BigDecimal(Double.toString(b));
            // Ten places, half up, so 1 / 3 gives 0.3333333333; a zero divisor throws in both
            // attempts and yields 0.00.
            return x.divide(y, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.00;
    }


    /**
     * @param d
     * @return String
     * @throw
     * @Title: formatDoubleToString
     * @Description:double转换String
     */
    public static String formatDoubleToString(double d) {
        try {
            // Unlike the helpers above, this uses the exact binary value, so 0.1 prints as
            // 0.1000000000000000055511151231257827021181583404541015625; NaN or infinity gives an
            // empty string.
            BigDecimal bd = new BigDecimal(d);
            return bd.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化金钱
     *
     * @param money
     * @return
     */
    public static String formatMoney(String money) {
        if (money == null) {
            money = "";
        }

        // The sign is added only when absent, and null or empty input becomes just the sign.
        if (!money.contains("¥")) {
            money = "¥" + money;
        }
        // Strips a zero-only fraction of one to three digits: "12.00" gives "¥12" while "12.50" is
        // unchanged. replace acts on every occurrence of the suffix text in the string.
        if (money.endsWith(".0")) {
            money = money.replace(".0", "");
        } else if (money.endsWith(".00")) {
            money = money.replace(".00", "");
        } else if (money.endsWith(".000")) {
            money = money.replace(".000", "");
        }
        return money;
    }


    public static String formatMoneyWithUnit(String money, boolean blanks) {
        if (money == null) {
            money = "";
        }
        // Unlike formatMoney, the sign is always prepended, even if already present, and the
        // fraction is kept.
        if (blanks) {
            money = "¥ " + money;
        } else {
            money = "¥" + money;
        }
        return money;
    }

    public static String formatMoneyWithUnit(String money) {
        return formatMoney(money);
    }

    public static String formatMoneyWithoNotUnit(String money) {
        if (money == null) {
            money = "";
        }

        if (money.endsWith(".0")) {
            money = money.replace(".0", "");
        } else if (money.endsWith(".00")) {
            money = money.replace(".00", "");
        } else if (money.endsWith(".000")) {
            money = money.replace(".000", "");
        }
        return money;
    }

    /**
     * 包含文字有点击事件
     */
    public static void setTextHighLightWithClick(TextView mTextView, int colorId, String str, String sourceDate, View.OnClickListener clickListener) {
        mTextView.setClickable(true);
        // A transparent highlight hides the press colour, and LinkMovementMethod, set next, routes
        // taps on the text to its spans.
        mTextView.setHighlightColor(Color.TRANSPARENT);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(str);
        // When the whole text equals sourceDate every character is spanned; otherwise sourceDate
        // is compiled as a regular expression, so characters such as . or ( act as pattern syntax,
        // and each match gets its own click and underline spans.
        if (str.equals(sourceDate)) {
            sp.setSpan(new SpanClickUtil(colorId, false, clickListener), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new UnderlineSpan(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Pattern p = Pattern.compile(sourceDate);
            Matcher m = p.matcher(sp);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                sp.setSpan(new SpanClickUtil(colorId, false, clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //设置 SpannableString
        mTextView.setText(sp);

    }

    /**
     * 设置中间线
     *
     * @param mTextView
     */
    public static void setTextViewMiddleLine(TextView mTextView) {
        mTextView.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags with anti-alias and strike-through, so any other flag
        // such as underline is dropped.
        mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 直接拨打电话，号码前加上国家区号（缺少"+"时补上）
     */
    public static void callphone(Context context,String countryCode, String phoneNumber) {
        Intent intent = new Intent();
        // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission.
        intent.setAction(Intent.ACTION_CALL);
        // A country code gets a + if it lacks one, so "44" and "123456" give tel:+44123456;
        // without a code the number is used as given.
        if (countryCode!=null) {
            if (countryCode.startsWith("+")){
                Uri data = Uri.parse("tel:"+countryCode+phoneNumber);
                intent.setData(data);
            }else {
                Uri data = Uri.parse("tel:+"+countryCode+phoneNumber);
                intent.setData(data);
            }

        }else {
            Uri data = Uri.parse("tel:"+ phoneNumber);
            intent.setData(data);
        }

        context.startActivity(intent);
    }

    public static void starScan(String path, Context context) {
        try {
            // 通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            } else {
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + path)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
            gc();
        }
    }

    public static void gc() {
        System.gc();
        System.runFinalization();
    }
}
