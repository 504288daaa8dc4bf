/*
 * Exposes one custom permission name as a string constant.
 */
package com.gallatix.easyagent;

public final class Manifest {
  public static final class permission {
    public static final String bridge = "com.gallatix.easyagent.andpermission.bridge";
  }
}
