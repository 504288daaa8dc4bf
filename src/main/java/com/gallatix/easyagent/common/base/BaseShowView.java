package com.gallatix.easyagent.common.base;

/**
 * 回调参数View
 */

public interface BaseShowView {
    /**
     * 显示加载页面
     */
    void showLoading();

    /**
     * 隐藏加载页面
     */
    void dismissLoading();

    /**
     * 显示错误
     *
     * @param throwable
     */
    void showError(Throwable throwable);
}
