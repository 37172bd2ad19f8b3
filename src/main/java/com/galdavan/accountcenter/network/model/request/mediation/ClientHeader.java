/*
 * Gson-mapped header block naming the calling client, a correlation value, a timestamp and a
 * version, all held as plain strings; each field can be set either through a void setter or
 * through a with-method that returns this so calls can be chained.
 */
package com.galdavan.accountcenter.network.model.request.mediation;

import com.google.gson.annotations.SerializedName;

public class ClientHeader {

    /**
     * The SerializedName keys match the field names, so the JSON keys stay fixed even if the
     * fields are renamed.
     */
    @SerializedName("clientName")
    private String clientName;
    @SerializedName("correlationData")
    private String correlationData;
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("version")
    private String version;

    /**
     * @return The clientName
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * @return The correlationData
     */
    public String getCorrelationData() {
        return correlationData;
    }

    /**
     * @return The timeStamp
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param clientName
     *            The clientName
     */
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * @param correlationData
     *            The correlationData
     */
    public void setCorrelationData(String correlationData) {
        this.correlationData = correlationData;
    }

    /**
     * @param timeStamp
     *            The timeStamp
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * @param version
     *            The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the same instance rather than a copy, so a chained call such as new
     * ClientHeader().withClientName(n).withVersion(v) fills one object.
     */
    public ClientHeader withClientName(String clientName) {
        this.clientName = clientName;
        return this;
    }

    public ClientHeader withCorrelationData(String correlationData) {
        this.correlationData = correlationData;
        return this;
    }

    public ClientHeader withTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public ClientHeader withVersion(String version) {
        this.version = version;
        return this;
    }

}
