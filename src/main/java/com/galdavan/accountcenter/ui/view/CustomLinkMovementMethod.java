/*
 * A movement method for a TextView that, when a finger is released over a URLSpan, hands the link
 * to an OnTextLinkClicked listener instead of opening it. https links are passed whole. tel and
 * mailto links are passed with everything up to the first colon removed. Other schemes are
 * dropped. Touches that do not release on a link go to LinkMovementMethod unless callSuperOnTouch
 * is false.
 */
package com.galdavan.accountcenter.ui.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {

	/**
	 * When false, onTouchEvent returns false (except when a link is released) and
	 * LinkMovementMethod's own handling is skipped.
	 */
	protected boolean callSuperOnTouch = true;
	private OnTextLinkClicked listener;

	/**
	 * Instances come only from getInstance, and each call builds a new one holding its own
	 * listener, which may be null.
	 */
	private CustomLinkMovementMethod(OnTextLinkClicked listener) {
		this.listener = listener;
	}

	private boolean callSuperOnTouch(TextView widget, Spannable buffer, MotionEvent event) {
		boolean retVal = false;
		if (callSuperOnTouch) {
			retVal = super.onTouchEvent(widget, buffer, event);
		}
		return retVal;
	}

	public static MovementMethod getInstance(OnTextLinkClicked listener) {
		return new CustomLinkMovementMethod(listener);
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts view coordinates into text layout coordinates by removing the padding and
			// adding the scroll, so scrolled text still maps to the touched character.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);

			if (links.length != 0) {
				// Only the first span at the offset is used. Example: "tel:123" reaches the
				// listener as "123".
				String url = links[0].getURL();
				// Open only secure links or email or phone number
				if(url.startsWith("https")) {
					Log.d("Link", url);
					if(listener != null)
						listener.linkClicked(url);
				} else if (url.startsWith("tel") || url.startsWith("mailto")) {
					Log.d("Link", url);
					if(listener != null)
						listener.linkClicked(url.substring(url.indexOf(":") + 1, url.length()));
				}
				// The release is consumed for any link, including dropped schemes, so
				// LinkMovementMethod never opens it.
				return true;
			}
		}
		return callSuperOnTouch(widget, buffer, event);
	}
}
