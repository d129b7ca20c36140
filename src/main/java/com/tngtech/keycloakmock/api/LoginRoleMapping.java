package com.tngtech.keycloakmock.api;

/**
 * Chooses where login roles land in the token: realm roles, resource roles per audience, or both.
 */
public enum LoginRoleMapping {
    /** The roles given to the user in login via the Keycloak mock are made RealmRoles */
    TO_REALM,

    /** The roles given to the user in login via the Keycloak mock are added as a ResourceRole for all configured audiences. */
    TO_RESOURCE,

    /** The roles given to the user in login via the Keycloak mock are added to both the list of RealmRoles and as a ResourceRole for all configured audiences. */
    TO_BOTH,
}
