/*
 * Callback that receives the stored bytes as array regions during RingBuffer.reader.
 */
package net;

public interface RingBufferReader {
    public void read(byte[] buf, int offset, int length);
}
