// Stand-in for com.hjq.bar.SelectorDrawable (TitleBar library): a state list of default / focused / pressed drawables.
package com.hjq.bar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorDrawable extends StateListDrawable {

    public static final class Builder {
        private Drawable defaultDrawable, focused, pressed;

        public Builder setDefault(Drawable d) {
            defaultDrawable = d;
            return this;
        }

        public Builder setFocused(Drawable d) {
            focused = d;
            return this;
        }

        public Builder setPressed(Drawable d) {
            pressed = d;
            return this;
        }

        public SelectorDrawable builder() {
            SelectorDrawable s = new SelectorDrawable();
            if (pressed != null) s.addState(new int[]{android.R.attr.state_pressed}, pressed);
            if (focused != null) s.addState(new int[]{android.R.attr.state_focused}, focused);
            if (defaultDrawable != null) s.addState(new int[]{}, defaultDrawable);
            return s;
        }
    }
}
