/*
 * Immutable holder for one message string, fixed at construction.
 */
package com.garrator.ocrsdk;

/**
 * Function：对焦成功后通过事件总线发送的拍照事件
 */
class CaptureEvent {
    final String msg;

    CaptureEvent(String msg) {
        this.msg = msg;
    }
}
