/*
 * Wraps a WebViewClientApi that is fixed at construction.
 */
package webview;

public class WebViewClientProxy {
    public final WebViewClientApi api;

    public WebViewClientProxy(WebViewClientApi api) {
        this.api = api;
    }
}
