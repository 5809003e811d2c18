/*
 * Builds a plain Dialog from a Builder that holds the context, theme, inflated content view,
 * cancel-on-outside flag and window size; show applies the size. The Builder's view must be set
 * before addViewOnclick or build, since both use it.
 */
package com.lanrilia.media.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog of a given layout, size and style, built with its Builder.
 */
public class CustomDialog extends android.app.Dialog {
    private final Builder builder;

    private CustomDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        this.builder = builder;
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
    }

    @Override
    public void show() {
        super.show();
        // The size is applied on every show, after super.show(); the pixel values are written as
        // they are, so WindowManager.LayoutParams constants such as MATCH_PARENT can be passed
        // too.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = builder.width;
        params.height = builder.height;
        getWindow().setAttributes(params);
    }

    public static final class Builder {
        private final Context context;
        private int width;
        private int height;
        private boolean cancelTouchout;
        private View view;
        private int resStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // Inflated with no parent, so the layout's root size attributes are not used; the
            // window size comes from widthpx and heightpx instead.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
