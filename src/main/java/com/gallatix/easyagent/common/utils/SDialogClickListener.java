/*
 * Callback for the confirm and cancel buttons of the dialogs built in SUiUtils.
 */
package com.gallatix.easyagent.common.utils;

public interface SDialogClickListener {
    void onPositiveClick();

    void onNegativeClick();
}
