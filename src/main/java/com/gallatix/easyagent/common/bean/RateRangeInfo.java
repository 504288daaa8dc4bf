/*
 * Min and max bounds for the return and share fees, plus a parallel set of four bounds for the
 * extract variants, making eight String fields in all. Nothing here parses them or checks that min
 * is no greater than max. Callers must convert to numbers before comparing a fee to a range, since
 * string order differs from numeric order; for example, "10" sorts before "9".
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class RateRangeInfo extends BaseInfo{

    private String maxReturnFee;
    private String maxShareFee;
    private String minReturnFee;
    private String minShareFee;

    /**
     * Kept apart from the first four fields, so setting a fee bound never touches its extract
     * counterpart.
     */
    private String maxReturnExtractFee;
    private String maxShareExtractFee;
    private String minReturnExtractFee;
    private String minShareExtractFee;


    public String getMaxReturnFee() {
        return maxReturnFee;
    }

    public void setMaxReturnFee(String maxReturnFee) {
        this.maxReturnFee = maxReturnFee;
    }

    public String getMaxShareFee() {
        return maxShareFee;
    }

    public void setMaxShareFee(String maxShareFee) {
        this.maxShareFee = maxShareFee;
    }

    public String getMinReturnFee() {
        return minReturnFee;
    }

    public void setMinReturnFee(String minReturnFee) {
        this.minReturnFee = minReturnFee;
    }

    public String getMinShareFee() {
        return minShareFee;
    }

    public void setMinShareFee(String minShareFee) {
        this.minShareFee = minShareFee;
    }

    public String getMaxReturnExtractFee() {
        return maxReturnExtractFee;
    }

    public void setMaxReturnExtractFee(String maxReturnExtractFee) {
        this.maxReturnExtractFee = maxReturnExtractFee;
    }

    public String getMaxShareExtractFee() {
        return maxShareExtractFee;
    }

    public void setMaxShareExtractFee(String maxShareExtractFee) {
        this.maxShareExtractFee = maxShareExtractFee;
    }

    public String getMinReturnExtractFee() {
        return minReturnExtractFee;
    }

    public void setMinReturnExtractFee(String minReturnExtractFee) {
        this.minReturnExtractFee = minReturnExtractFee;
    }

    public String getMinShareExtractFee() {
        return minShareExtractFee;
    }

    public void setMinShareExtractFee(String minShareExtractFee) {
        this.minShareExtractFee = minShareExtractFee;
    }
}
