/*
 * Builds the mobile enrolment request: an AccountIdentifier plus a MobileData payload, filled by
 * one of two constructors. The first takes a ready Phone and fixes progress and enrolment; the
 * second fills more identifier fields and takes progress and enrolment from the caller. Phone text
 * is reduced to digits and split into three parts by two private helpers.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.response.common.Phone;

import java.util.ArrayList;
import java.util.List;

public class Request extends BaseRequest {

    /**
     * Created at declaration so both constructors can write into it straight away.
     */
    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    private MobileData mobileData;
    private  Phone phone;

    /**
     * The same sourceCode goes into both accessCode and confirmAccessCode, so the two always
     * match; progress is fixed at 3 and enrolled at false.
     */
    public Request(String sourceCode, Boolean termsAgreed, String contractId,String clientName,Phone phone){
        accountIdentifier.setAccountId(contractId);
        accountIdentifier.setClientName(clientName);
        mobileData = new MobileData();
        mobileData.setTermsAgreed(termsAgreed);
        mobileData.setAccessCode(sourceCode);
        mobileData.setConfirmAccessCode(sourceCode);
        mobileData.setProgress(3);
        mobileData.setEnrolled(false);
        mobileData.setPhone(phone);
    }

    public Request (String clientName, String deviceId, String accountNo, String accountId, String phoneNumber, String sourceCode, int progress, boolean enrolled, String resourceId){
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setAccountNo(accountNo);
        accountIdentifier.setDeviceId(deviceId);
        // resourceId is stored as the identifier's access token.
        accountIdentifier.setAccessToken(resourceId);

        getPhoneNumberArray(phoneNumber);

        mobileData = new MobileData();
        // Terms are always marked as agreed in this form.
        mobileData.setTermsAgreed(true);
        mobileData.setPhone(this.phone);
        mobileData.setAccessCode(sourceCode);
        mobileData.setConfirmAccessCode(sourceCode);
        mobileData.setProgress(progress);
        mobileData.setEnrolled(enrolled);
    }

    /**
     * Splits a phone string into three digit groups. For "(555) 123-4567" the digits are
     * "5551234567", giving "555", "123", "4567"; any digit count other than 10, such as 11, gives
     * three empty strings, so the list always has three entries.
     */
    private List<String> getPhoneNumberArray(String phoneNumber)
    {
        String phoneNumberString = normalizePhoneNumber(phoneNumber);
        List<String> phoneNumberArray = new ArrayList<>();

        if (phoneNumberString.length() == 10) {
            phoneNumberArray.add(0, phoneNumberString.substring(0,3));
            phoneNumberArray.add(1, phoneNumberString.substring(3, 6));
            phoneNumberArray.add(2, phoneNumberString.substring(6));
        } else {
            phoneNumberArray.add(0,"");
            phoneNumberArray.add(1, "");
            phoneNumberArray.add(2, "");
        }

        return phoneNumberArray;
    }

    /**
     * Strips every non-digit character, so "555.123.4567" becomes "5551234567"; a null argument
     * throws because replaceAll is called on it.
     */
    private String normalizePhoneNumber(String phoneNumber)
    {
        return phoneNumber.replaceAll("[^\\d]", "");
    }

    /**
     * @return The accountIdentifier
     */
    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     * @return The mobileData
     */
    public MobileData getMobileData() {
        return mobileData;
    }

    /**
     * @return The phone
     */
    public Phone getPhone() {
        return phone;
    }

    /**
     * @param accountIdentifier
     *            The accountIdentifier
     */
    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     * @param mobileData
     *            The mobileData
     */
    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

    /**
     * @param phone
     *            The phone
     */
    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
