package com.belnenex.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner's sliding panel (layouts picto_banner_topdown / picto_banner_downtop): a handle
 * (picto_banner_panelHandle) and the content (picto_banner_panelContent), which shows only while
 * the panel is open.
 */
public class Panel extends LinearLayout {

    View mHandle;
    View mContent;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String packageName = getContext().getPackageName();
        mHandle = findViewById(getResources().getIdentifier("picto_banner_panelHandle", "id", packageName));
        mContent = findViewById(getResources().getIdentifier("picto_banner_panelContent", "id", packageName));
    }

    /**
     * A top banner has its handle under the content, a bottom banner above it.
     */
    public void setBannerPosition(boolean isTop) {
        if (mHandle != null) {
            removeView(mHandle);
            addView(mHandle, isTop ? getChildCount() : 0);
        }
    }

    public void setOpen(boolean open) {
        mContent.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
