package com.gallatix.easyagent.common.base;

/**
 * 回调参数View
 */

public interface BaseView<T> extends BaseShowView {

    /**
     * 设置presenter
     *
     * @param presenter
     */
    void setPresenter(T presenter);
}
