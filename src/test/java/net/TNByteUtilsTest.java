/*
 * Pins TNByteUtils conversions with values whose top bit is set, so sign handling shows. It covers
 * big-endian round trips, the LSB variants that put the low byte first, hex and bit strings, and
 * the null or zero results for empty or wrong-length input.
 */
package net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Runs under Robolectric since LSB.bytesToHex logs through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class TNByteUtilsTest {

    /**
     * The high byte 0x81 and the low byte 0xF8 both have their top bit set, so both ends exercise
     * sign handling.
     */
    private static final byte[] LONG_BYTES = {(byte) 0x81, 2, 3, 4, 5, 6, 7, (byte) 0xF8};

    @Test
    public void bigEndianNumbersPutTheHighByteFirst() throws IOException {
        assertArrayEquals(LONG_BYTES, TNByteUtils.longToByte(0x81020304050607F8L));
        assertEquals(0x81020304050607F8L, TNByteUtils.bytetoLong(LONG_BYTES));

        byte[] intBytes = {(byte) 0xFE, 0x12, 0x34, (byte) 0x88};
        assertArrayEquals(intBytes, TNByteUtils.intToByte(0xFE123488));
        assertArrayEquals(intBytes, TNByteUtils.intTobyte(0xFE123488));
        assertEquals(0xFE123488, TNByteUtils.byteToInt(intBytes));

        assertArrayEquals(new byte[]{(byte) 0x92, (byte) 0xF4}, TNByteUtils.shortToByte((short) 0x92F4));
        assertEquals((short) 0x92F4, TNByteUtils.byteToShort(new byte[]{(byte) 0x92, (byte) 0xF4}));
        // Returns the high byte read as a signed byte, so 0x81 gives -127.
        assertEquals(-127, TNByteUtils.longToFirstBit(0x81020304050607F8L));
    }

    @Test
    public void hexAndBitText() {
        assertEquals("0AFF", TNByteUtils.bytesToHex(new byte[]{0x0A, (byte) 0xFF}));
        assertEquals("C3", TNByteUtils.bytesToHex((byte) 0xC3));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF}, TNByteUtils.hexToByteArray("0aFF"));
        // Lowercase, with each byte prefixed by 0x and followed by a space, the trailing one
        // included.
        assertEquals("0x0a 0xff ", TNByteUtils.byteArrayToHex(new byte[]{0x0A, (byte) 0xFF}));
        // Eight digits per byte with leading zeros: 5 gives 00000101 and 0x80 gives 10000000.
        assertEquals("0000010110000000", TNByteUtils.byteArrayToBinaryString(new byte[]{5, (byte) 0x80}));
        assertEquals("10000001", TNByteUtils.byteToBinaryString((byte) 0x81));
    }

    @Test
    public void emptyOrWrongLengthInputGivesNullOrZero() {
        assertNull(TNByteUtils.hexToByteArray(""));
        assertNull(TNByteUtils.byteArrayToHex(new byte[0]));
        // Seven bytes for a long, or nine for the LSB long, both give 0 rather than an exception.
        assertEquals(0, TNByteUtils.bytetoLong(new byte[]{1, 2, 3, 4, 5, 6, 7}));
        assertEquals(0, TNByteUtils.LSB.bytetoLong(new byte[9]));
        assertEquals(0, TNByteUtils.LSB.byteToShort(null));
    }

    @Test
    public void littleEndianNumbersPutTheLowByteFirst() {
        byte[] shortBytes = {(byte) 0xF4, (byte) 0x92};
        assertArrayEquals(shortBytes, TNByteUtils.LSB.shortToByte((short) 0x92F4));
        assertEquals((short) 0x92F4, TNByteUtils.LSB.byteToShort(shortBytes));
        assertEquals(0x92F4, TNByteUtils.LSB.byteToUnsignedShort(shortBytes));

        byte[] intBytes = {(byte) 0x88, 0x34, 0x12, (byte) 0xFE};
        assertArrayEquals(intBytes, TNByteUtils.LSB.intToByte(0xFE123488));
        assertEquals(0xFE123488, TNByteUtils.LSB.byteToInt(intBytes));

        byte[] longBytes = {(byte) 0xF8, 7, 6, 5, 4, 3, 2, (byte) 0x81};
        assertArrayEquals(longBytes, TNByteUtils.LSB.longToByte(0x81020304050607F8L));
        assertEquals(0x81020304050607F8L, TNByteUtils.LSB.bytetoLong(longBytes));

        // An odd-length string reads as if it had a leading 0, giving 0A BC DE F1, and then the
        // bytes are reversed.
        assertArrayEquals(new byte[]{(byte) 0xF1, (byte) 0xDE, (byte) 0xBC, 0x0A},
                TNByteUtils.LSB.hexToByteArray("ABCDEF1"));
    }

    @Test
    public void lsbHexDropsOneLeadingZeroAndLogsWhereExKeepsIt() {
        byte[] bytes = {0x34, 0x02};
        // The reversed bytes give 0234; bytesToHex drops the one leading zero and logs the result
        // under SLog, while bytesToHexEx keeps it.
        assertEquals("234", TNByteUtils.LSB.bytesToHex(bytes));
        assertEquals("## cvt ret : 234", ShadowLog.getLogsForTag("SLog").get(0).msg);
        assertEquals("0234", TNByteUtils.LSB.bytesToHexEx(bytes));
        assertEquals("ABCD", TNByteUtils.LSB.bytesToHex(new byte[]{(byte) 0xCD, (byte) 0xAB}));
    }

    @Test
    public void byteToPercentPutsAPointBeforeTheLastDigit() {
        // 1234 packed little-endian comes back as 123.4; a negative value keeps its sign, and zero
        // still prints 0.0.
        assertEquals("123.4", TNByteUtils.byteToPercent(TNByteUtils.LSB.shortToByte((short) 1234)));
        assertEquals("-123.4", TNByteUtils.byteToPercent(TNByteUtils.LSB.shortToByte((short) -1234)));
        assertEquals("0.0", TNByteUtils.byteToPercent(new byte[2]));
    }
}
