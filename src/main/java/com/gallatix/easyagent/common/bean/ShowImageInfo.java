/*
 * Carries one private url string, with no accessor declared here.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class ShowImageInfo extends BaseInfo {

    private String url;
}
