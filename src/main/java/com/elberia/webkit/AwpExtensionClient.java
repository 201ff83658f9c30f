package com.elberia.webkit;

import android.webkit.WebView;

import com.dodola.rocoo.Hack;

/**
	 * Receives AWP-related callbacks from a WebView.
	 */
	public abstract class AwpExtensionClient {

		public AwpExtensionClient() {
			// Never runs, since Boolean.FALSE unboxes to false; it only references Hack.class.
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Called on the first visually non-empty paint of a page.
		 *
		 * @param view The WebView that initiated the callback.
		 * @param url The URL of the page being loaded.
		 */
		public void onFirstVisuallyNonEmptyPaint(WebView view, String url) {
		}

		/**
		 * Indicates that the onDocumentConstructed is called.
		 *
		 * @param isMainFrame Whether this navigation is in main frame or sub frame
		 */
		public void onDocumentConstructed(WebView view, boolean isMainFrame) {
		}

		/**
		 * Lets the client decide whether a navigation is ignored.
		 *
		 * @param view The WebView that initiated the callback.
		 * @param requestUrl The request url.
		 * @param oldUrl The original url.
		 * @param isLoad Whether this navigation is due to a document load action.
		 * @param isMainFrame Whether this load originates from the main frame, rather than a subframe.
		 * @param isAwpProtocolHandled Whether this load's protocol is handled by Awp.
		 *
		 * @return Whether this navigation should be ignored.
		 */
		public boolean shouldIgnoreNavigation(WebView view, String requestUrl,
				String oldUrl, boolean isLoad, boolean isMainFrame, boolean isAwpProtocolHandled) {
			// By default no navigation is ignored, whatever the frame, protocol or URLs.
			return false;
		}

		/**
		 * @param view The WebView that initiated the callback.
		 * @param offset The back/forward offset.
		 */
		public boolean navigationBackForward(WebView view, int offset) {
			// By default this returns true for every offset, including zero and out-of-range
			// values. An override decides its own result, because the base class checks nothing.
			return true;
		}

		/**
		 * Indicates the title bar has changed.
		 *
		 * @param dis dest height before changed
		 * @param cur cur height after changed
		 */
		public void onTitleBarChanged(float dis, float cur) {
		}
	}
