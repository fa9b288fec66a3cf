/*
 * Computes a 16-bit CRC over a string's bytes, starting from 0xFFFF and using the reflected
 * polynomial 0xA001 as in Modbus, and returns it as upper-case hex.
 */
package pl.com.valtator.shltcaliper.common.frame;

public class Crc16 {

    public static String checksum(String txt) {

        byte[] bytes = txt.getBytes();
        int length = txt.length();

        int i;
        int crc;
        int index = 0;
        crc = 0xFFFF;

        while (length-- != 0) {
            int temp = bytes[index++] & 0xFF;
            crc = crc ^ temp;
            for (i = 8; i != 0; i--) {
                if ((crc & 0x0001) != 0) {
                    crc >>= 1;
                    crc ^= 0xA001;
                } else
                    crc >>= 1;
            }
        }
        // toHexString drops leading zeros, so the result has one to four characters; for example
        // 0x0A1F gives "A1F".
        return Integer.toHexString(crc).toUpperCase();
    }

}
