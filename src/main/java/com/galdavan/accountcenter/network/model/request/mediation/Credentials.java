/*
 * Holds only a username; with no constructor, it stays null until setUsername is called.
 */
package com.galdavan.accountcenter.network.model.request.mediation;

public class Credentials {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
