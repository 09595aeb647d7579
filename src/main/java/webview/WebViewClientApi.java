/*
 * Reaches the instance manager and the messenger through its ApiRegistrar.
 */
package webview;

import events.ApiRegistrar;

public class WebViewClientApi {
    public final ApiRegistrar registrar;

    public WebViewClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
