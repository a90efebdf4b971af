/*
 * Wraps a single AuthorizeEntity as the authorization result, with a plain getter and setter for
 * it.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.AuthorizeEntity;

/**
 * 授权结果
 */

public class ResAuthorize {
    
    private AuthorizeEntity authResponse;

    public AuthorizeEntity getAuthResponse() {
        return authResponse;
    }

    public void setAuthResponse(AuthorizeEntity authResponse) {
        this.authResponse = authResponse;
    }
}
