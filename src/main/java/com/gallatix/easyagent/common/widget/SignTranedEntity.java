package com.gallatix.easyagent.common.widget;

import java.util.List;

/**
 * The traced points of a hand signature (view pixels, in drawing order) and the size of the pad
 * they were drawn on.
 */
public class SignTranedEntity {
    private final List<Integer> xList;
    private final List<Integer> yList;
    private final int width;
    private final int height;

    public SignTranedEntity(List<Integer> xList, List<Integer> yList, int width, int height) {
        this.xList = xList;
        this.yList = yList;
        this.width = width;
        this.height = height;
    }

    public List<Integer> getxList() {
        return xList;
    }

    public List<Integer> getyList() {
        return yList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
