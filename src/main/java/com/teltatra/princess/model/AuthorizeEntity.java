/*
 * Read-only pair of token strings. The getter keeps the underscored field name, and both values
 * are null until filled.
 */
package com.teltatra.princess.model;

/**
 * 授权返回的 token 与 refresh_token
 */
public class AuthorizeEntity {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
