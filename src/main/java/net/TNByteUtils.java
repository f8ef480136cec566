package net;

import com.quarevio.utils.SLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Top-level methods use big-endian byte order. The nested LSB class uses little-endian.
 */
public class TNByteUtils {
    /**
     * BYTE 바이트 오더 (디폴트 BYTE_ORDER = ByteOrder.BIG_ENDIAN)
     */
    private static final ByteOrder BYTE_ORDER = ByteOrder.BIG_ENDIAN;


    /**
     * Reads a little-endian short and puts a point after the third digit. Example: 1234 gives
     * "123.4", -1234 gives "-123.4". A value needs at least three digits for insert to succeed.
     */
    public static String byteToPercent(byte[] d){
        short c = LSB.byteToShort(d);

        StringBuilder builder = new StringBuilder(String.valueOf(c));
        String retVal = null;

        if(c < 0){
            builder.insert(4, ".");
            retVal = builder.toString();
        }else if(c > 0){
            builder.insert(3, ".");
            retVal = builder.toString();
        }else{
            retVal = "0.0";
        }
        return retVal;
    }


    /**
     * 배열을 Hex 값으로 변환
     * @param bytes 변환 할 값
     * @return 변환 된 스트링 리턴
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking first keeps a negative byte from sign-extending into the high nibble.
            // Example: (byte)0xAB gives 171, printed "AB".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Hex 텍스트를 Bytes 바이트로 변환 (FFFF -> \xFF\xFF)
     * @param hex 변환 할 텍스트 (ex. FFFF)
     * @return byte[]
     */
    public static byte[] hexToByteArray(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }

        // Two characters per byte, so a trailing odd character is ignored. Non-hex text throws
        // NumberFormatException.
        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }

        return ba;
    }

    /**
     * LONG -> BYTE
     * @param v
     * @return
     * @throws IOException
     */
    public static byte[] longToByte(long v) throws IOException {
        // Big-endian: index 0 holds bits 63..56.
        byte[] toByte = new byte[8];
        toByte[0] = (byte) (v >>> 56);
        toByte[1] = (byte) (v >>> 48);
        toByte[2] = (byte) (v >>> 40);
        toByte[3] = (byte) (v >>> 32);
        toByte[4] = (byte) (v >>> 24);
        toByte[5] = (byte) (v >>> 16);
        toByte[6] = (byte) (v >>> 8);
        toByte[7] = (byte) (v >>> 0);

        return toByte;
    }

    /**
     * BYTE -> LONG
     * @param data
     * @return
     */
    public static long bytetoLong(byte[] data) {
        // null or any length other than 8 returns 0, the same as eight zero bytes.
        if (data == null || data.length != 8) return 0x0;

        // (long) bytes[i] 이렇게 하지 마시고, (0xff & bytes[i]) 이렇게 하세요.
        // 그래야 정확하게 계산 됩니다. 그리고 형변환을 주의 하세요. int 도 4바이트,
        // char 도 2 바이트 입니다. 마지막 연산 결과는 long 타입이므로 0x00 도
        // long 타입니다. 결과값에 기존 값을 더할 경우는 한번 long 형으로 캐스팅이 필요합니다.
        //
        return (
                (long) (0xff & data[0]) << 56 |
                        (long) (0xff & data[1]) << 48 |
                        (long) (0xff & data[2]) << 40 |
                        (long) (0xff & data[3]) << 32 |
                        (long) (0xff & data[4]) << 24 |
                        (long) (0xff & data[5]) << 16 |
                        (long) (0xff & data[6]) << 8 |
                        (long) (0xff & data[7]) << 0
        );
    }




    /**
     * Byte 배열을 텍스트로 변환
     * @param ba
     * @return (ex. "0xFF 0xFF")
     */
    public static String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        for (int x = 0; x < ba.length; x++) {
            // The "0" prefix plus the last two characters keeps every byte two digits wide in
            // lowercase. Example: 0x0A gives "0x0a". A space follows every entry, including the
            // last.
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);

            sb.append("0x" + hexNumber.substring(hexNumber.length() - 2));
            sb.append(" ");
        }

        return sb.toString();
    }

    public static byte[] shortToByte(short a) {
        byte[] shortToByte = new byte[2];
        // High byte first. Example: 0x1234 gives {0x12, 0x34}.
        shortToByte[0] |= (byte) (((a & 0xff00) >>> 8));
        shortToByte[1] |= (byte) ((a & 0xff) & 0xff);
        return shortToByte;
    }

    public static short byteToShort(byte[] bytes) {
        short newValue = 0x0000;
        // The masks stop sign extension of either byte from setting other bits. Only the first two
        // bytes are read.
        newValue |= ((bytes[0] << 8) & 0xFF00);
        newValue |= (bytes[1] & 0xFF);

        return newValue;
    }

    public static byte[] intToByte(int a) {
        byte[] intToByte = new byte[4];

        // 8비트씩 밀면서 1바이트씩으로 쪼갠다
        intToByte[0] |= (byte) (((a & 0xff000000) >> 24));
        intToByte[1] |= (byte) (((a & 0xff0000) >> 16));
        intToByte[2] |= (byte) (((a & 0xff00) >> 8));
        intToByte[3] |= (byte) ((a & 0xff));

        return intToByte;
    }

    /**
     * long을 big-endian 바이트로 저장한 뒤 첫번째 바이트 값을 리턴
     * @param a
     * @return
     */
    public static int longToFirstBit(long a) {
        // Returns the most significant byte as signed, -128..127. Example: 0x8000000000000000L
        // gives -128. It also prints to standard output.
        ByteBuffer b = ByteBuffer.allocate(8);

        b.putLong(a);

        System.out.println("bit : " + b.array()[0]);

        return b.array()[0];
    }

    /**
     * INT를 BYTE로 변환 (MSB)
     * @param integer INT 값
     * @return
     */

    public static byte[] intTobyte(int integer) {
        // The explicit order matches ByteBuffer's default big-endian, so the result equals
        // intToByte(int).
        ByteBuffer buff = ByteBuffer.allocate(4);

        buff.order(BYTE_ORDER);
        buff.putInt(integer);

        return buff.array();
    }

    /**
     * BYTE를 INT로 변환
     * @param arr
     * @return
     */
    public static int byteToInt(byte[] arr) {
        // Needs at least four bytes. Any bytes after index 3 are ignored.
        return (arr[0] & 0xFF) << 24 | (arr[1] & 0xFF) << 16 | (arr[2] & 0xFF) << 8 | (arr[3] & 0xFF);
    }

    /**
     * Byte to Hex
     * e.g. 0x01 -> "01"
     * @param byt
     * @return
     */
    public static String bytesToHex(byte byt) {
        char[] hexChars = new char[2];
        int v = byt & 0xFF;
        hexChars[0] = hexArray[v >>> 4];
        hexChars[1] = hexArray[v & 0x0F];
        return new String(hexChars);
    }

    /**
     * Byte to Text
     * @param b
     * @return
     */
    public static String byteArrayToBinaryString(byte[] b) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < b.length; ++i) {
            sb.append(byteToBinaryString(b[i]));
        }

        return sb.toString();
    }

    /**
     * Byte to bit
     * @param n
     * @return
     */
    public static String byteToBinaryString(byte n) {
        // Bit 0 goes to the last character, so the string reads most significant bit first.
        // Example: 5 gives "00000101".
        StringBuilder sb = new StringBuilder("00000000");
        for (int bit = 0; bit < 8; bit++) {
            if (((n >> bit) & 1) > 0) {
                sb.setCharAt(7 - bit, '1');
            }
        }
        return sb.toString();
    }

    /**
     * Little Endian 타입 변환 유틸
     */
    public static class LSB {
        /**
         * LSB 타입인 16진수 헥사값을 리턴받아 MSB타입으로 String 값을
         * 변환
         * @param bytes -> LSB타입 헥사 값
         * @return -> MSB타입으로 변환 된 String 값
         */
        public static String bytesToHex(byte[] bytes) {
            // index 스위칭 & 변환하기 위한 임시 버퍼 생성
            byte[] reversed = new byte[bytes.length];

            int last_idx = reversed.length - 1;

            // 바이트 순서를 뒤집는다
            for (int i = 0; i < reversed.length; i++) {
                reversed[last_idx - i] = bytes[i];
            }

            // hex값을 char 값으로 캐스팅하기 위해 reversed의  2배수 char 배열 생성
            char[] hexChars = new char[reversed.length * 2];

            for (int j = 0; j < reversed.length; j++) {
                // byte를 & 0xFF를 해줘야지만 부호 확장 없이 제대로 된 값이 들어온다
                int v = reversed[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }

            // Removes at most one leading '0'. Example: {0x34, 0x02} gives "0234", then "234".
            // Empty input throws on hexChars[0].
            String ret = new String(hexChars);

            // 앞 글자가 "0"이면 제거한다
            if (hexChars[0] == hexArray[0]) {
                ret = ret.substring(1);

                SLog.LogD("## cvt ret : " + ret);
            }

            return ret;
        }

        /**
         * LSB 타입인 16진수 헥사값을 리턴받아 MSB타입으로 String 값을
         * 변환
         * @param bytes -> LSB타입 헥사 값
         * @return -> MSB타입으로 변환 된 String 값
         */
        public static String bytesToHexEx(byte[] bytes) {
            // index 스위칭 & 변환하기 위한 임시 버퍼 생성
            byte[] reversed = new byte[bytes.length];

            int last_idx = reversed.length - 1;

            // 바이트 순서를 뒤집는다
            for (int i = 0; i < reversed.length; i++) {
                reversed[last_idx - i] = bytes[i];
            }

            // hex값을 char 값으로 캐스팅하기 위해 reversed의  2배수 char 배열 생성
            char[] hexChars = new char[reversed.length * 2];

            for (int j = 0; j < reversed.length; j++) {
                // byte를 & 0xFF를 해줘야지만 부호 확장 없이 제대로 된 값이 들어온다
                int v = reversed[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }

            // No trimming here. Example: {0x34, 0x02} gives "0234".
            return new String(hexChars);
        }

        /**
         * Little Endian 타입을 SHORT 타입으로 변환하는 메소드
         * @param bytes -> 변환 할 BYTE 배열
         * @return -> 변환 된 short 값
         */
        public static short byteToShort(byte[] bytes) {
            if (bytes == null) {
                return 0x0000;
            }

            short newValue = 0x0000;
            // bytes[1] is the high byte. Example: {0x34, 0x12} gives 0x1234.
            newValue |= ((bytes[1] << 8) & 0xFF00);
            newValue |= (bytes[0] & 0xFF);

            return newValue;
        }

        /**
         * Little Endian Unsigned Short
         * @param bytes
         * @return
         */
        public static int byteToUnsignedShort(byte[] bytes) {
            if (bytes == null) {
                return 0x0000;
            }

            // The short widens to int with sign extension, so the final mask keeps 0..65535.
            // Example: {0xFF, 0xFF} gives 65535, not -1.
            short newValue = 0x0000;
            newValue |= ((bytes[1] << 8) & 0xFF00);
            newValue |= (bytes[0] & 0xFF);

            // & 0xFFFF 없으면 newvalue값에 int형변환을 반영하지 않기 때문에 제대로 된 값이 나오지 않음
            return newValue & 0xFFFF;
        }

        /**
         * Little Endian 타입으로 short 변환
         * @param a
         * @return -> BYTE 배열 값
         */
        public static byte[] shortToByte(short a) {
            byte[] shortToByte = new byte[2];

            // 8비트씩 밀면서 1바이트씩으로 쪼갠다
            // 상위 바이트는 [1], 하위 바이트는 [0]에 들어간다
            shortToByte[1] |= (byte) (((a & 0xFF00) >>> 8));
            shortToByte[0] |= (byte) ((a & 0xFF) & 0xFF);

            return shortToByte;
        }


        /**
         * Little Endian 타입으로 내부 int 변환 및 byte 변환
         * @param a
         * @return -> BYTE 값 리턴
         */
        public static byte[] intToByte(int a) {
            // Inverse of byteToInt below. Example: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
            byte[] intToByte = new byte[4];

            // 8비트씩 밀면서 1바이트씩으로 쪼갠다
            intToByte[3] |= (byte) (((a & 0xff000000) >> 24));
            intToByte[2] |= (byte) (((a & 0xff0000) >> 16));
            intToByte[1] |= (byte) (((a & 0xff00) >> 8));
            intToByte[0] |= (byte) ((a & 0xff));

            return intToByte;
        }

        /**
         * Little Endian 타입으로 byte 배열 -> int 변환
         * @param bytes
         * @return
         */
        public static int byteToInt(byte[] bytes) {
            if (bytes == null) {
                return 0x00000000;
            }

            int newValue = 0x00000000;
            // Each term is masked so sign extension from a lower byte cannot reach higher bits.
            newValue |= ((bytes[3] << 24) & 0xFF000000);
            newValue |= ((bytes[2] << 16) & 0x00FF0000);
            newValue |= ((bytes[1] << 8) & 0x0000FF00);
            newValue |= (bytes[0] & 0x000000FF);

            return newValue;
        }

        /**
         * Little Endian 타입으로 String 타입 (hex 형식) -> byte 배열 변환
         * @param _hex -> 변환 할 hex 문자열
         * @return
         */
        public static byte[] hexToByteArray(String _hex) {

            // Only a 7-character string is padded. Other odd lengths lose their last character.
            StringBuilder hex_builder = new StringBuilder(_hex);

            // _hex 가 7 자리일 경우 앞에 0을 붙여 짝수 자리로 맞춘다
            if (_hex.length() == 7) {
                hex_builder.insert(0, "0");
            }

            String hex = hex_builder.toString();

            if (hex == null || hex.length() == 0) {
                return null;
            }

            byte[] ba = new byte[hex.length() / 2];

            int size = ba.length - 1;

            // Pairs are read from the end of the string, so the last pair lands at index 0.
            // Example: "00ABCDEF" gives {0xEF, 0xCD, 0xAB, 0x00}.
            for (int i = size; i >= 0; i--) {
                ba[size - i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }

            return ba;
        }

        /**
         * LONG -> BYTE
         * @param v
         * @return
         */
        public static byte[] longToByte(long v) {
            byte[] toByte = new byte[8];

            // Low byte at index 0. Example: 1L gives {1, 0, 0, 0, 0, 0, 0, 0}.
            toByte[7] = (byte) (v >>> 56);
            toByte[6] = (byte) (v >>> 48);
            toByte[5] = (byte) (v >>> 40);
            toByte[4] = (byte) (v >>> 32);
            toByte[3] = (byte) (v >>> 24);
            toByte[2] = (byte) (v >>> 16);
            toByte[1] = (byte) (v >>> 8);
            toByte[0] = (byte) (v >>> 0);

            return toByte;
        }

        /**
         * BYTE -> LONG
         * @param data
         * @return
         */
        public static long bytetoLong(byte[] data) {
            // null or any length other than 8 returns 0, the same as eight zero bytes.
            if (data == null || data.length != 8) return 0x0;

            // (long) bytes[i] 이렇게 하지 마시고, (0xff & bytes[i]) 이렇게 하세요.
            // 그래야 정확하게 계산 됩니다. 그리고 형변환을 주의 하세요. int 도 4바이트,
            // char 도 2 바이트 입니다. 마지막 연산 결과는 long 타입이므로 0x00 도
            // long 타입니다. 결과값에 기존 값을 더할 경우는 한번 long 형으로 캐스팅이 필요합니다.
            //
            return (
                    (long) (0xff & data[7]) << 56 |
                            (long) (0xff & data[6]) << 48 |
                            (long) (0xff & data[5]) << 40 |
                            (long) (0xff & data[4]) << 32 |
                            (long) (0xff & data[3]) << 24 |
                            (long) (0xff & data[2]) << 16 |
                            (long) (0xff & data[1]) << 8 |
                            (long) (0xff & data[0]) << 0
            );
        }
    }
}
