// Stand-in for BGAQRCode's core.BarcodeType: which kinds of code a scanner view looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONE_DIMENSION, TWO_DIMENSION, ALL
}
