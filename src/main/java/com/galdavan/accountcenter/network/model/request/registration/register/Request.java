/*
 * Registration payload. The flat constructor arguments become a nested shape: the client name and
 * device id go into an AccountIdentifier, and the username and password go into a WebUser. The id
 * type enum is turned into text, and the other values are kept as given. Getters and setters
 * expose each field; they do no conversion or checking.
 */
package com.galdavan.accountcenter.network.model.request.registration.register;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

public class Request extends BaseRequest {
    /**
     * Created in the constructor even when the client name is null, so the field itself is
     * non-null unless a setter replaces it.
     */
    private AccountIdentifier accountIdentifier;
    private String division;
    private String accountNo;
    private String zip;
    /**
     * Stored as text, not as IdentificationType; the constructor does the conversion.
     */
    private String idType;
    private String idValue;
    /**
     * Holds the username and password together; like the account identifier, it is created in the
     * constructor and is never null after it unless a setter clears it.
     */
    private WebUser webUser;
    private String email;
    private String savedEmail;
    private String emailStatus;
    /**
     * A primitive boolean, so it is never null and defaults to false; mobilePhone and
     * savedMobilePhone, by contrast, may be null.
     */
    private boolean skipMobilePhone;
    private MobilePhone mobilePhone;
    private MobilePhone savedMobilePhone;

    /**
     * Takes fifteen positional parameters, several of them adjacent Strings of the same type, so
     * callers must keep the order exact: the compiler cannot catch two swapped strings.
     */
    public Request(final String clientName, final String deviceId, final String division, final String accountNo, final String zip,
                   final IdentificationType idType, final String idValue, final String userName, final String password,
                   final String email, final String savedEmail, final String emailStatus, final boolean skipMobilePhone,
                   final MobilePhone mobilePhone, final MobilePhone savedMobilePhone) {
        // A new identifier is built for each request, so changing this body does not affect
        // another.
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(deviceId);
        this.division = division;
        this.accountNo = accountNo;
        this.zip = zip;
        // A null id type stays null instead of throwing. Any other value becomes its toString()
        // text.
        this.idType = idType == null ? null : idType.toString();
        this.idValue = idValue;
        // The credentials are nested in their own object, not kept as top-level fields of the
        // payload.
        webUser = new WebUser();
        webUser.setUsername(userName);
        webUser.setPassword(password);
        this.email = email;
        this.savedEmail = savedEmail;
        this.emailStatus = emailStatus;
        this.skipMobilePhone = skipMobilePhone;
        this.mobilePhone = mobilePhone;
        this.savedMobilePhone = savedMobilePhone;
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getIdType() {
        return idType;
    }

    /**
     * Takes raw text, so a value set here skips the enum conversion the constructor applies.
     */
    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSavedEmail() {
        return savedEmail;
    }

    public void setSavedEmail(String savedEmail) {
        this.savedEmail = savedEmail;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public boolean isSkipMobilePhone() {
        return skipMobilePhone;
    }

    public void setSkipMobilePhone(boolean skipMobilePhone) {
        this.skipMobilePhone = skipMobilePhone;
    }

    public MobilePhone getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(MobilePhone mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public MobilePhone getSavedMobilePhone() {
        return savedMobilePhone;
    }

    public void setSavedMobilePhone(MobilePhone savedMobilePhone) {
        this.savedMobilePhone = savedMobilePhone;
    }
}
