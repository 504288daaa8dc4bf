// Stand-in for QrCodeScan's QrConfig (cn.bertsir.zbar): the scanner's settings. The camera stand-in (see QrManager)
// uses the title, the description text and whether to vibrate; the camera-only settings are accepted and unused.
package cn.bertsir.zbar;

public class QrConfig {
    String titleText = "扫描", desText;
    boolean showDes, showVibrator;

    public static class Builder {
        private final QrConfig c = new QrConfig();

        public Builder setDesText(String v) {
            c.desText = v;
            return this;
        }

        public Builder setShowDes(boolean v) {
            c.showDes = v;
            return this;
        }

        public Builder setTitleText(String v) {
            c.titleText = v;
            return this;
        }

        public Builder setShowVibrator(boolean v) {
            c.showVibrator = v;
            return this;
        }

        /**
         * Each of these setters drops its argument and hands back the builder as is, whereas the
         * QrCodeScan library's Builder stores every such setting on the QrConfig it builds.
         */
        public Builder setShowLight(boolean v) { return this; }
        public Builder setShowTitle(boolean v) { return this; }
        public Builder setShowAlbum(boolean v) { return this; }
        public Builder setCornerColor(int v) { return this; }
        public Builder setLineColor(int v) { return this; }
        public Builder setLineSpeed(int v) { return this; }
        public Builder setScanType(int v) { return this; }
        public Builder setScanViewType(int v) { return this; }
        public Builder setPlaySound(boolean v) { return this; }
        public Builder setIsOnlyCenter(boolean v) { return this; }
        public Builder setTitleBackgroudColor(int v) { return this; }
        public Builder setTitleTextColor(int v) { return this; }
        public Builder setShowZoom(boolean v) { return this; }
        public Builder setAutoZoom(boolean v) { return this; }
        public Builder setFingerZoom(boolean v) { return this; }
        public Builder setScreenOrientation(int v) { return this; }
        public Builder setDoubleEngine(boolean v) { return this; }
        public Builder setOpenAlbumText(String v) { return this; }
        public Builder setLooperScan(boolean v) { return this; }
        public Builder setScanLineStyle(int v) { return this; }
        public Builder setAutoLight(boolean v) { return this; }

        public QrConfig create() {
            return c;
        }
    }
}
