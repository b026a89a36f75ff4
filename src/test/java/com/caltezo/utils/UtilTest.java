/*
 * Checks Util's money text formatting, its decimal arithmetic helpers and its extraction of img
 * src values from HTML, each against fixed expected outputs under Robolectric with a plain
 * Application.
 */
package com.caltezo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {
    @Test
    public void moneyDropsZeroDecimalsAndAddsTheSignOnce() {
        assertEquals("¥12", Util.formatMoney("12.00"));
        assertEquals("¥12.50", Util.formatMoney("12.50"));
        assertEquals("¥8", Util.formatMoneyWithUnit("¥8.0"));
        assertEquals("¥", Util.formatMoney(null));
        // With true, the expected text keeps "5.00" and puts a space after the sign.
        assertEquals("¥ 5.00", Util.formatMoneyWithUnit("5.00", true));
        assertEquals("7", Util.formatMoneyWithoNotUnit("7.000"));
    }

    @Test
    public void decimalArithmeticIsExactAndRoundsHalfUp() {
        assertEquals(0.3, Util.doubleAdd(0.1, 0.2), 0);
        assertEquals(0.1, Util.doubleSubtract(1.0, 0.9), 0);
        assertEquals(3.3, Util.doubleMultiply(1.1, 3), 0);
        assertEquals(0.3333333333, Util.doubleDivide(1, 3), 0);
        // Dividing by zero is expected to give 0.0 rather than throw or return infinity.
        assertEquals(0.0, Util.doubleDivide(1, 0), 0);
        assertEquals(1.24, Util.formatDoubleBigDecimal(1.235001), 0);
        // The double nearest 2.675 lies just below it, so expecting 2.68 means half-up rounding of
        // the decimal text rather than of the exact binary value.
        assertEquals(2.68, Util.formatDoubleBigDecimal(2.675), 0);
        assertEquals("3.10", Util.formatDoubleTwo(3.1));
    }

    @Test
    public void imgSrcsAreExtractedInOrder() {
        String html = "<p>x</p><img src=\"http://h/a.png\"><br><IMG alt=\"b\" src=\"http://h/b.png\" />";
        assertArrayEquals(new String[]{"http://h/a.png", "http://h/b.png"}, Util.getImgs(html));
        assertNull(Util.getImgs("<p>no pictures</p>"));
    }
}
