/*
 * Holds shared static serial port and baud settings for the 58mm and 80mm printers, plus one
 * shared SerialPortTools instance.
 */
package com.example.printer_demo_58mm;

public class C {

    /* 58mm打印机设置 */
    public static String printPort_58mm = ""; // 串口号
    public static int printBaudrate_58mm = 115200; // 波特率

    /* 80mm打印机设置 */
    public static String printPort_80mm = ""; // 串口号
    public static int printBaudrate_80mm = 9600; // 波特率

    /* 串口工具类 */
    public static SerialPortTools printSerialPortTools;

}
