package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 验证码发送结果 (no field is read)
 */
public class VerifyInfo extends BaseInfo {

}
