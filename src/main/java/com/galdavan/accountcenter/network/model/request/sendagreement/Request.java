/*
 * Agreement payload. The constructor nests the client name, device id and session id in an
 * AccountIdentifier and keeps the title and HTML content as top-level fields; the getters and
 * setters pass values through unchanged.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    /**
     * Created in the constructor, so it is non-null unless a setter replaces it.
     */
    private AccountIdentifier accountIdentifier;
    private String title;
    private String htmlContent;

    public Request(final String clientName, final String deviceId, final String jSessionId, final String title,
                   final String htmlContent) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(deviceId);
        // The session id argument is stored in the identifier's access token slot;
        // AccountIdentifier has no session field in use here.
        accountIdentifier.setAccessToken(jSessionId);
        this.title = title;
        this.htmlContent = htmlContent;
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
