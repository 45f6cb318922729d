/*
 * Pairs one chunk of print bytes with its position in the output, and orders chunks by that
 * position.
 */
package com.eltevia;

public class PrintingDataSlice implements Comparable<PrintingDataSlice> {
    /**
     * 该切片数据在整体数据中的顺序
     */
    public int index;

    /**
     * 切片打印数据
     */
    public byte[] data;

    public PrintingDataSlice(int index, byte[] data) {
        this.index = index;
        this.data = data;
    }

    @Override
    public int compareTo(PrintingDataSlice o) {
        // Compares in ascending index order; for example, index 2 sorts before index 5.
        return Integer.valueOf(index).compareTo(o.index);
    }
}
