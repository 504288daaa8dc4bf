package com.gallatix.easyagent.common.bean.commonbean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 面板链接 (no field is read)
 */
public class BlockLinkInfo extends BaseInfo {

}
