/*
 * Stores bytes in a fixed-size circular array: tail marks the oldest stored byte, and tail plus
 * length, wrapped by the capacity, marks where the next write lands. Reads and writes move at most
 * the stored length or the free space, split in two when the range crosses the array end. The
 * reader and writer variants hand those regions to a callback instead of copying.
 */
package net;

import java.util.Arrays;

public class RingBuffer{
    private byte[] byteArray;

    /** 버퍼의 첫번째 인덱스  */
    private int tail = 0;
    /** 저장한 데이터 길이 */
    private int length = 0;

    /** 버퍼 사이즈 백업용 */
    private int backup_size = 0;
    /**
     * RingBuffer 생성자. 한번 지정한 크기는 변하지 않으므로 적당한 크기를 지정한다
     * @param size
     */
    public RingBuffer(int size){
        backup_size = size;
        byteArray = new byte[size];
    }

    public RingBuffer(byte[] buf){
        backup_size = buf.length;
        byteArray = buf;
    }

    /**
     * tail and length are used unchecked; the index math needs 0 <= tail < capacity and 0 <=
     * length <= capacity.
     */
    public RingBuffer(byte[] buf, int tail, int length){
        this.backup_size = buf.length;
        this.byteArray = buf;
        this.tail = tail;
        this.length = length;
    }

    public int write(byte[] buf, int offset, int length) throws NullPointerException, ArrayIndexOutOfBoundsException{
        int head = (tail + this.length ) % byteArray.length;
        int toEnd = byteArray.length - head;
        // Bytes beyond the free space are not stored; the return value tells the caller how many
        // were taken.
        int toWrite = Math.min(length, byteArray.length - this.length);	// 실제 쓰기 가능한 길이

        // Example: capacity 8, tail 6, length 1 gives head 7 and toEnd 1; writing 3 bytes copies 1
        // to index 7 and 2 to indexes 0 and 1, and length becomes 4.
        if (toWrite > toEnd){	// 쓸 데이터 범위가 버퍼 끝을 넘겼다면 나눠서 복사한다
            System.arraycopy(buf, offset, byteArray, head, toEnd);
            System.arraycopy(buf, offset + toEnd, byteArray, 0, toWrite - toEnd);
        }
        else{	// 버퍼 끝을 넘기지 않는다면 그냥 복사한다
            System.arraycopy(buf, offset, byteArray, head, toWrite);
        }
        this.length += toWrite;
        return toWrite;
    }

    /**
     * The callback gets free regions of the backing array to fill, and all toWrite bytes count as
     * stored whatever it writes.
     */
    public int writer(RingBufferWriter writer, int length){
        int head = (tail + this.length ) % byteArray.length;
        int toEnd = byteArray.length - head;
        // 실제 쓰기 가능한 길이
        int toWrite = Math.min(length, byteArray.length - this.length);
        // 쓸 데이터 범위가 버퍼 끝을 넘겼다면 나눠서 복사
        if(toWrite > toEnd) {
            writer.write(byteArray, head, toEnd);
            writer.write(byteArray, 0, toWrite - toEnd);
        }
        // 버퍼 끝을 넘기지 않는다면 그냥 복사
        else{
            writer.write(byteArray, head, toWrite);
        }
        this.length += toWrite;
        return toWrite;
    }

    public int read(byte[] buf, int offset, int length) throws NullPointerException, ArrayIndexOutOfBoundsException{
        int toEnd = byteArray.length - tail;
        int toRead = Math.min(length, this.length);

        // Continuing the example, reading 4 bytes from tail 6 copies indexes 6, 7, 0 and 1,
        // leaving tail (6 + 4) % 8 = 2 and length 0.
        if (toRead > toEnd){
            System.arraycopy(byteArray, tail, buf, offset, toEnd);
            System.arraycopy(byteArray, 0, buf, offset + toEnd, toRead - toEnd);
        }
        else{
            System.arraycopy(byteArray, tail, buf, offset, toRead);
        }
        tail = (tail + toRead) % byteArray.length;
        this.length -= toRead;
        return toRead;
    }

    public int reader(RingBufferReader reader, int length) {
        int toEnd = byteArray.length - tail;
        int toRead = Math.min(length, this.length);
        if(toRead > toEnd) {
            reader.read(byteArray, tail, toEnd);
            reader.read(byteArray, 0, toRead - toEnd);
        }
        else {
            reader.read(byteArray, tail, toRead);
        }
        tail = (tail + toRead) % byteArray.length;
        this.length -= toRead;
        return toRead;
    }


    public int getLength() throws NullPointerException{
        return length;
    }

    public int getMaxLength(){
        return byteArray.length;
    }

    public int getFreeSpace(){
        return byteArray.length - length;
    }

    /**
     * Returns the live backing array, so changes through it alter the stored data.
     */
    public byte[] getByteArray(){
        return byteArray;
    }

    public int getTail(){
        return tail;
    }

    /**
     * Replaces the array with a new zeroed one of the buffer's capacity.
     */
    public void clear(){
        // Arrays obtained from getByteArray before this call keep the old contents and are no
        // longer shared with the buffer.
        byteArray = null;
        tail = 0;
        length = 0;
        byteArray = new byte[backup_size];
    }

    @Override
    public String toString(){
        // Shows the whole backing array, including bytes outside the stored range.
        return Arrays.toString(byteArray) + ", " + tail + ", " + length;
    }
}
