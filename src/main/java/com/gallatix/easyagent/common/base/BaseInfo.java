package com.gallatix.easyagent.common.base;

import java.io.Serializable;

/**
 * 基础对象类
 */
public class BaseInfo implements Serializable {

}
