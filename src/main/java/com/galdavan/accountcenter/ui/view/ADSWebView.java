package com.galdavan.accountcenter.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSWebView extends ADSWebViewBase {

    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private RelativeLayout.LayoutParams relativeLayoutParams;
    private int usableHeightPrevious;
    private int rlWrapperHeight;

    public ADSWebView(Context context) {
        super(context, null);
        initializeWebView();
    }

    public ADSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeWebView();
    }

    public ADSWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeWebView();
    }

    /**
     * Runs after the base constructor, so injection has already happened. The layout listener is
     * created here but not added to any ViewTreeObserver.
     */
    private void initializeWebView() {
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //Initialize the global layout state listener, which will reference the instance variables
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                resizeChildViews();
            }
        };
    }

    private void loadHTMLBlob(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    //Visible window height minus the container's action bar
    protected int computeUsableHeight() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        // Example: a visible frame from 0 to 1800 with a 150-pixel action bar gives 1650. Needs
        // the injected plugin and its container's action bar.
        return (r.bottom - r.top) - plugin.getFragmentController().getContainerFragment().getActionBar().getHeight();
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSWebView)
                .withAttributeKey(R.styleable.ADSWebView_htmlContentKey)
                .withAttributeKey(R.styleable.ADSWebView_cssStyleKey)
                .build();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A ViewTreeObserver that is no longer alive throws on removal, so that is checked
            // first.
            if (getViewTreeObserver().isAlive()) {
                getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    /**
     * Resizes this view when the usable height of the window changes,
     * such as when the keyboard is opened and closed
     */
    protected void resizeChildViews() {
        // Assumes the parent is a RelativeLayout; other layout params throw ClassCastException
        // here.
        relativeLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        int usableHeightCurrent = computeUsableHeight();
        //If this is the first time being called

        if (usableHeightPrevious == 0) {
            //Initialize the height of the rlWrapper
            rlWrapperHeight = getHeight();
        }

        //If the usable height has changed
        if (usableHeightCurrent != usableHeightPrevious) {
            int heightCurrent = getHeight();
            int heightDifference = (heightCurrent - usableHeightCurrent);

            //Make sure that the difference is more than a quarter of the current height
            if (heightDifference > (heightCurrent / 4)) {
                //then the keyboard is likely open
                //subtract the height difference from the best measured height
                relativeLayoutParams.height = heightCurrent - heightDifference;

            } else {
                //Otherwise, the keyboard is likely closed
                //reset to the best measured height
                relativeLayoutParams.height = rlWrapperHeight;

            }

            requestLayout();
            usableHeightPrevious = usableHeightCurrent;
        }
    }

    @Override
    public void setConfiguration(Map<Integer, String> config) {
        String htmlContent = config.get(R.styleable.ADSWebView_htmlContentKey);
        String cssContent = config.get(R.styleable.ADSWebView_cssStyleKey);

        if (htmlContent != null) {
            // A web URL is loaded as a page. Anything else is treated as markup, wrapped with the
            // CSS when present. Null content leaves the view unchanged.
            if (Patterns.WEB_URL.matcher(htmlContent).matches()) {
                loadUrl(htmlContent);
            } else if (cssContent != null) {
                loadHTMLBlob(Utility.applyTemplate(getContext(), htmlContent, cssContent));
            } else {
                loadHTMLBlob(htmlContent);
            }
        }
    }
}
