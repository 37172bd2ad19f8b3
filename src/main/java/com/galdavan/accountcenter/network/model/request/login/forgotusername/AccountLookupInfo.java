package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The AccountLookupInfo is the wrapper JSON object for the identification used to look up an account.
 */

public class AccountLookupInfo implements Serializable {

    /**
     * Gson serializes these fields directly, so the JSON carries identificationType in the case it
     * was given; only the getter upper-cases it.
     */
    @SerializedName("identificationType")
    @Expose
    private String identificationType;
    @SerializedName("identificationValue")
    @Expose
    private String identificationValue;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("userNameOrAccountNumber")
    @Expose
    private String userNameOrAccountNumber;
/**
     *
     * @param userNameOrAccountNumber This is the user name or account number associated with the account being accessed.
     * @param identificationType This is the type of identification information being provided.
     * @param identificationValue This is the information entered in the field and completes the identification for the service.
     * @param postalCode This is the postal code associated with the account.
     */
    public AccountLookupInfo(String userNameOrAccountNumber, String identificationType, String identificationValue, String postalCode) {
        // Arguments are stored as given, with no null or format checks.
        this.userNameOrAccountNumber = userNameOrAccountNumber;
        this.identificationType = identificationType;
        this.identificationValue = identificationValue;
        this.postalCode = postalCode;
    }



    /**
     * This is the type of identification information being provided, in upper case.
     */
    public String getIdentificationType() {
        // Throws NullPointerException when identificationType is null. For example, "ssn" is
        // returned as "SSN" while the stored field stays "ssn".
        return identificationType.toUpperCase();
    }
    /**
     * This is the information that completes the identification for the service.
     */
    public String getIdentificationValue() {
        return identificationValue;
    }
    /**
     * This is the postal code associated with the account.
     */
    public String getPostalCode() {
        return postalCode;
    }
    /**
     * This is the user name or account number associated with the account being accessed.
     */
    public String getUserNameOrAccountNumber() {
        return userNameOrAccountNumber;
    }
    /**
     * This is the type of identification information being provided
     */
    public void setIdentificationType(String identificationType) {
        // The value is stored in its original case; getIdentificationType upper-cases it on each
        // read.
        this.identificationType = identificationType;
    }
    /**
     * This is the information that completes the identification for the service.
     */
    public void setIdentificationValue(String identificationValue) {
        this.identificationValue = identificationValue;
    }
    /**
     * This is the postal code associated with the account.
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
    /**
     * This is the user name or account number associated with the account being accessed.
     */
    public void setUserNameOrAccountNumber(String userNameOrAccountNumber) {
        this.userNameOrAccountNumber = userNameOrAccountNumber;
    }
}
