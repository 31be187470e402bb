/*
 * Checks that amounts in the millions print the thousands zero-padded to three digits before M in
 * each of the three money formatters.
 */
package tet.choibai.vuikhoe.statics;

import static org.junit.Assert.*;

import org.junit.Test;

public class BaseInfoTest {

    @Test
    public void millionsShowTheThousandsAsThreeDigits() {
        assertEquals("1.005M", BaseInfo.formatMoneyNoUnit(1_005_000));
        assertEquals("2.050M", BaseInfo.formatMoneyNoUnit(2_050_000));
        assertTrue(BaseInfo.formatMoney(3_007_000).startsWith("3.007M"));
        assertTrue(BaseInfo.formatMoneyWithIcon(4_000_000).startsWith("4.000M"));
    }
}
