package com.eltevia;

import java.util.List;

/**
 * Callback form of generateH5Images; exactly one of these methods is called per request.
 */
public interface GenerateImageListener {
    /**
     * 成功生成打印数据
     *
     * @param imageSlices 打印数据切片
     */
    void onSuccess(List<byte[]> imageSlices);

    /**
     * 生成打印数据出错
     */
    void onError(Throwable e);
}
