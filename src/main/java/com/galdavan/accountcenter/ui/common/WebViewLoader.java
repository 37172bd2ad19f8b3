package com.galdavan.accountcenter.ui.common;

/**
 * Listed in the object graph of the plug-in; nothing in the plug-in asks it for anything yet.
 */
public class WebViewLoader {
}
