/*
 * Checks StringUtil's static text helpers on small literal inputs: cutting between markers,
 * replacing, bumping a quoted number, parsing comma lists, finding an asset, and what main prints.
 * main's output is caught by swapping System.out for a buffer, and the finally block restores the
 * original stream even if main throws.
 */
package com.lanledex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** StringUtil's cutting, replacing and list parsing, the asset check and main. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void cutsReplacesAndCountsUp() {
        String source = "mai[] = { 1, 2 }; ver=\"7\";";
        // Given only a key, getStr returns the text between the braces after it, with spaces kept.
        assertEquals(" 1, 2 ", StringUtil.getStr(source, "mai"));
        assertEquals("7", StringUtil.getStr(source, "ver", "\"", "\""));
        assertEquals("mai[] = {9}; ver=\"7\";", StringUtil.replace(source, "mai", "{", "}", "9"));
        assertEquals("mai[] = { 1, 2 };", StringUtil.replace(source, "mai", ";", ""));
        // upVersioncode raises the number between the quotes after ver from 7 to 8 and leaves the
        // rest of the source as it was.
        assertEquals("mai[] = { 1, 2 }; ver=\"8\";", StringUtil.upVersioncode(source, "ver", "\"", "\""));
    }

    @Test
    public void listsReadOnlyValuesFollowedByAComma() {
        // Only values followed by a comma are kept: the 3 in "1, 2 ,3" has none and is dropped,
        // while the trailing comma in the second list keeps its 3.
        assertArrayEquals(new int[] {1, 2}, StringUtil.getInt("1, 2 ,3"));
        assertArrayEquals(new int[] {1, 2, 3}, StringUtil.getInt(" 1,2, 3,"));
        assertArrayEquals(new float[] {1.5f, 2f}, StringUtil.getFloatArr("1.5, 2,"), 0);
        // A leading space is dropped but a trailing one kept, so " a " becomes "a ", and c, having
        // no comma after it, is lost.
        assertArrayEquals(new String[] {"a ", "b"}, StringUtil.getStr(" a , b,c"));
    }

    @Test
    public void findsAssetsAndMainPrintsTheList() {
        // A name with a leading space is still found when the folder is null, but config.txt is
        // not found in the images folder.
        assertTrue(StringUtil.isFileAssetsExists(RuntimeEnvironment.getApplication(), " config.txt", null));
        assertFalse(StringUtil.isFileAssetsExists(RuntimeEnvironment.getApplication(), "config.txt", "images"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            StringUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Carriage returns are stripped so the check holds whatever line separator println writes.
        assertEquals("100\n200\n300\n150\n", printed.toString().replace("\r", ""));
    }
}
