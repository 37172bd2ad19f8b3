/*
 * Receives a page's body HTML through the JavaScript bridge, optionally wraps it in a classed div,
 * and rewrites relative href values against a base address. It then applies the styled template,
 * loads the result into the given web view on the UI thread, and unblocks the screen. The plugin
 * is injected on each processHTML call because instances are made with new.
 */
package com.galdavan.accountcenter.ui.common;

import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoadHtmlListener {

    private ADSWebView webView;
    private FragmentActivity fragmentActivity;
    private String baseURL;
    /**
     * Must be non-null, since processHTML calls isEmpty on it; an empty value means no wrapper
     * div.
     */
    private String baseClass;
    private String content;

    @Inject protected ADSNACPlugin plugin;

    public LoadHtmlListener(FragmentActivity activity, ADSWebView webContent) {
        this(activity, webContent, "", "");
    }

    public LoadHtmlListener(FragmentActivity activity, ADSWebView webContent, String baseUrl) {
        this(activity, webContent, baseUrl, "");
    }

    public LoadHtmlListener(FragmentActivity activity, ADSWebView webContent, String baseUrl, String rootClass) {
        webView = webContent;
        fragmentActivity = activity;
        baseURL = baseUrl;
        baseClass = rootClass;
    }

    String createReplacement(String url, MatchResult matchResult) {
        StringBuilder buildReplacement = new StringBuilder();
        int originalLength = matchResult.groupCount();
        if (originalLength == 4) {
            buildReplacement.append(matchResult.group(1));
            buildReplacement.append(matchResult.group(2));
            buildReplacement.append(url);
            buildReplacement.append(matchResult.group(3));
            buildReplacement.append(matchResult.group(4));
        }
        return buildReplacement.toString();
    }

    public String getContent() {
        return content;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void processHTML(final String html) {
        // Bridge calls arrive on a background thread; injecting here fills plugin before it is
        // read below.
        Injector.inject(this);
        String content = html;
        if (!baseClass.isEmpty()) {
            content = "<div class=\"" + baseClass + "\">" + html + "</div>";
        }
        String replacedHref = replaceRelativeLinksWithAbsolute(content, baseURL);
        final String processedHtml = Utility.applyTemplate(fragmentActivity, replacedHref, plugin.getContentConfiguration().getStyles());

        // WebView methods must be called on the UI thread, so the load is posted to it.
        fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadDataWithBaseURL(null, processedHtml, "text/html", "UTF-8", null);
            }
        });
        // Saves the wrapped HTML before links are rewritten and before the template is applied,
        // not the HTML that is displayed. unblockScreen runs right after posting, possibly before
        // rendering ends.
        this.content = content;
        plugin.getFragmentController().unblockScreen();
    }

    String replaceRelativeLinksWithAbsolute(String content, String url) {
        // Matches href=, a quote, then the shortest run of text not starting with "http" up to the
        // next quote of either kind. Absolute http and https links are left as they are.
        Pattern getHref = Pattern.compile("(href=)(\"|')((?!http).*?)(\"|')");
        Matcher matchHrefs = getHref.matcher(content);
        StringBuffer result = new StringBuffer();
        boolean found;

        found = matchHrefs.find();
        while (found) {
            // quoteReplacement keeps any $ or backslash in the URL from being read as group
            // references by appendReplacement.
            matchHrefs.appendReplacement(result, Matcher.quoteReplacement(createReplacement(url, matchHrefs)));
            found = matchHrefs.find();
        }
        matchHrefs.appendTail(result);
        return result.toString();
    }
}
