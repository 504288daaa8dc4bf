/*
 * Plain mutable holder that pairs a nested LogoBean with a service phone string, both extending
 * BaseInfo. Setters store whatever they receive with no checks, so every reference field stays
 * null until set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;
import com.gallatix.easyagent.common.bean.commonbean.BlockLinkInfo;

public class AboutInfo extends BaseInfo {

    private LogoBean logo;
    private String serviceCall;  //客服电话

    public LogoBean getLogo() {
        return logo;
    }

    public void setLogo(LogoBean logo) {
        this.logo = logo;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public void setServiceCall(String serviceCall) {
        this.serviceCall = serviceCall;
    }

    /**
     * Static nested class, so it can be created without an enclosing AboutInfo instance. It
     * carries a link, a block name, an image URL and a position for one logo entry.
     */
    public static class LogoBean extends BaseInfo {

        private BlockLinkInfo blockLink;
        private String blockName;
        private String imgUrl;
        /**
         * A primitive int, so it reads 0 when never set. No range is checked here.
         */
        private int position;

        public BlockLinkInfo getBlockLink() {
            return blockLink;
        }

        public void setBlockLink(BlockLinkInfo blockLink) {
            this.blockLink = blockLink;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }


    }
}
