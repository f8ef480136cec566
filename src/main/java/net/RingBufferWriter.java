/*
 * Callback that fills free array regions handed out by RingBuffer.writer.
 */
package net;

public interface RingBufferWriter {
    public void write(byte[] buf, int offset, int length);
}
