/*
 * Request envelope pairing a ClientHeader with Credentials; the constructor fills the header and
 * creates credentials from a username, so a new instance is ready to serialize without further
 * setters.
 */
package com.galdavan.accountcenter.network.model.request.mediation;

import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.utility.Utility;

public class Mediation {

    /**
     * Created when the field is declared, because field initializers run before the constructor
     * body, which then writes into this header.
     */
    @SerializedName("clientHeader")
    private ClientHeader clientHeader = new ClientHeader();
    @SerializedName("credentials")
    private Credentials credentials;

    public Mediation(String clientName,String version, String username){
        clientHeader.setClientName(clientName);
        // Set to an empty string rather than left null, so Gson (which skips null fields by
        // default) still writes the key.
        clientHeader.setCorrelationData("");
        clientHeader.setVersion(version);
        // Read once at construction, so the header carries the time the object was built, not the
        // time it is sent.
        clientHeader.setTimeStamp(Utility.getDateTime());
        credentials = new Credentials();
        credentials.setUsername(username);
    }
    /**
     * @return The clientHeader
     */
    public ClientHeader getClientHeader() {
        return clientHeader;
    }

    /**
     * @return The credentials
     */
    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * @param clientHeader
     *            The clientHeader
     */
    public void setClientHeader(ClientHeader clientHeader) {
        this.clientHeader = clientHeader;
    }

    /**
     * @param credentials
     *            The credentials
     */
    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public Mediation withClientHeader(ClientHeader clientHeader) {
        this.clientHeader = clientHeader;
        return this;
    }

    public Mediation withCredentials(Credentials credentials) {
        this.credentials = credentials;
        return this;
    }

}
