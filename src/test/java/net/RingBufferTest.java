/*
 * Checks RingBuffer on small capacities where each step is easy to trace: read order, wrap-around
 * at the array end, partial writes and reads when space or data runs out, and writer and reader
 * callbacks that work directly in the ring's array. toString prints the array, then the tail, then
 * the stored length.
 */
package net;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class RingBufferTest {

    @Test
    public void writeThenReadOldestFirstAndReportState() {
        RingBuffer ring = new RingBuffer(4);
        assertEquals(3, ring.write(new byte[]{9, 1, 2, 3}, 1, 3));
        byte[] out = new byte[2];
        assertEquals(2, ring.read(out, 0, 2));

        assertArrayEquals(new byte[]{1, 2}, out);
        assertEquals(1, ring.getLength());
        assertEquals(3, ring.getFreeSpace());
        assertEquals(4, ring.getMaxLength());
        assertEquals(2, ring.getTail());
        // read leaves consumed bytes in place, so 1 and 2 still show in the array.
        assertEquals("[1, 2, 3, 0], 2, 1", ring.toString());

        ring.clear();
        assertEquals("[0, 0, 0, 0], 0, 0", ring.toString());
    }

    @Test
    public void writeAndReadWrapPastTheArrayEnd() {
        // The 3 and 1 act as tail and length: writing starts at index 4, so 1 lands there and 2
        // and 3 wrap to indices 0 and 1.
        RingBuffer ring = new RingBuffer(new byte[5], 3, 1);
        assertEquals(3, ring.write(new byte[]{1, 2, 3}, 0, 3));
        assertArrayEquals(new byte[]{2, 3, 0, 0, 1}, ring.getByteArray());

        byte[] out = new byte[4];
        assertEquals(4, ring.read(out, 0, 4));
        assertArrayEquals(new byte[]{0, 1, 2, 3}, out);
        // Reading 4 from tail 3 takes indices 3, 4, 0 and 1, and leaves the tail at (3 + 4) mod 5
        // = 2.
        assertEquals(2, ring.getTail());

        ring.clear();
        assertEquals(2, ring.write(new byte[]{4, 5}, 0, 2));
        // clear moves the tail back to 0, so writing starts at index 0 again.
        assertEquals("[4, 5, 0, 0, 0], 0, 2", ring.toString());
    }

    @Test
    public void writeTakesOnlyWhatFitsAndReadOnlyWhatIsStored() {
        RingBuffer ring = new RingBuffer(3);
        assertEquals(3, ring.write(new byte[]{1, 2, 3, 4, 5}, 0, 5));

        byte[] out = new byte[5];
        assertEquals(3, ring.read(out, 0, 5));
        assertArrayEquals(new byte[]{1, 2, 3, 0, 0}, out);
    }

    @Test
    public void writerAndReaderGetTheRingsArrayInOneOrTwoPieces() {
        RingBuffer ring = new RingBuffer(8);
        List<String> pieces = new ArrayList<>();
        RingBufferWriter writer = (buf, offset, length) -> {
            pieces.add("w " + offset + "+" + length + (buf == ring.getByteArray()));
            Arrays.fill(buf, offset, offset + length, (byte) 7);
        };
        RingBufferReader reader = (buf, offset, length) ->
                pieces.add("r " + offset + "+" + length + (buf == ring.getByteArray()));

        assertEquals(6, ring.writer(writer, 6));
        assertEquals(4, ring.reader(reader, 4));
        assertEquals(6, ring.writer(writer, 9));
        assertEquals(8, ring.reader(reader, 9));

        // The second write has 6 free bytes starting at index 6, so the callback gets 6+2 and then
        // 0+4. The last read of 8 starts at tail 4 and splits into 4+4 and 0+4.
        assertEquals(Arrays.asList("w 0+6true", "r 0+4true", "w 6+2true", "w 0+4true", "r 4+4true", "r 0+4true"),
                pieces);
        assertEquals("[7, 7, 7, 7, 7, 7, 7, 7], 4, 0", ring.toString());
    }
}
