/*
 * Overrides withResponse only to narrow its return type, so chained calls keep the federated type.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.login.Response;

public class FederatedLoginDTO extends LoginDTO
{

    @Override public FederatedLoginDTO withResponse(Response loginResponse)
    {
        // The cast throws ClassCastException unless the parent call returns a FederatedLoginDTO.
        return (FederatedLoginDTO)super.withResponse(loginResponse);
    }

}
