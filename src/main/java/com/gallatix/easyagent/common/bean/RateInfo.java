/*
 * Declares no members; it serves only as a distinct BaseInfo subtype.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class RateInfo extends BaseInfo {
}
