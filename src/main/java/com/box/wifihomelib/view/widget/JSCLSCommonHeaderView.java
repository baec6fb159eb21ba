/*
 * Builds a horizontal title bar in code: a 48 dp back icon followed by a title text. The title is
 * read from android:text at inflation and can be changed later. Clicks on the icon go through
 * onBackClick to the listener set by setOnIconClickListener, and are ignored while none is set.
 */
package com.box.wifihomelib.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * Title bar with a back icon. The title comes from android:text in the layout or setTitle; a click
 * on the icon goes to the listener set with setOnIconClickListener.
 */
public class JSCLSCommonHeaderView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public OnIconClickListener listener;

    public JSCLSCommonHeaderView(Context context) {
        this(context, null);
    }

    public JSCLSCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp square for the icon, converted to pixels.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        // Fixed ids let code find the icon and the title with findViewById.
        iconView.setId(R.id.iv_header_back);
        iconView.setImageResource(R.drawable.ic_header_back_jscls);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setOnClickListener(this::onBackClick);
        addView(iconView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setId(R.id.tv_header_title);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF222222);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Reads only android:text, so index 0 is that attribute; with no attrs or no text, getText
        // returns null and the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public void onBackClick(View view) {
        // With no listener set, the click does nothing.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /** Click on the back icon; subclasses override onIconClick or onClick. */
    public abstract static class OnIconClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onIconClick(v);
        }

        /**
         * Empty by default, so a subclass that overrides neither method does nothing on click.
         */
        public void onIconClick(View v) {
        }
    }
}
