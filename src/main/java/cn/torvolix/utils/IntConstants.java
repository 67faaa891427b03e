/*
 * Holds int constants written in different literal forms: each VALUE_1x equals 1, each VALUE_2x
 * equals 2, each VALUE_3x equals 3, and VALUE_4 equals 4.
 */
package cn.torvolix.utils;

public interface IntConstants {
    public static final int VALUE_1A = 0x0001;
    public static final int VALUE_1B = 0001;
    public static final int VALUE_1C = 01;
    public static final int VALUE_2A = 0x0002;
    public static final int VALUE_2B = 0002;
    public static final int VALUE_2C = 02;
    public static final int VALUE_3A = 0x0003;
    public static final int VALUE_3B = 03;
    public static final int VALUE_4 = 0B100;
}
