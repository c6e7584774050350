/*
 * Lists four OAuth flow names as plain enum constants, carrying no extra data.
 */
package uk.obdadex.swagger.auth;

public enum OAuthFlow {
    accessCode, implicit, password, application
}
