/*
 * Dagger component that assembles the HTTP server from instances bound through its Builder.
 * KeycloakMock fills them from its SignatureComponent, so the server serves the same key and
 * TokenGenerator that it signs tokens with.
 */
package com.tngtech.keycloakmock.impl.dagger;

import com.tngtech.keycloakmock.api.ServerConfig;
import com.tngtech.keycloakmock.impl.TokenGenerator;

import dagger.BindsInstance;
import dagger.Component;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServer;

import java.security.KeyStore;
import java.security.PublicKey;

import javax.inject.Named;
import javax.inject.Singleton;

/** The server's object graph: the HTTP server with every route, on the Vert.x instance it is given. */
@Singleton
@Component(modules = ServerModule.class)
public interface ServerComponent {
    /**
     * The server comes with its router attached but does not listen until listen is called.
     */
    HttpServer server();

    /**
     * Exposed so KeycloakMock can close the Vert.x instance after the server, or after a failed
     * listen.
     */
    Vertx vertx();

    @Component.Builder
    abstract static class Builder {
        @BindsInstance
        public abstract Builder vertx(Vertx vertx);

        @BindsInstance
        public abstract Builder serverConfig(ServerConfig serverConfig);

        @BindsInstance
        public abstract Builder publicKey(PublicKey publicKey);

        @BindsInstance
        public abstract Builder keyId(@Named("keyId") String keyId);

        @BindsInstance
        public abstract Builder keyStore(KeyStore keyStore);

        @BindsInstance
        public abstract Builder tokenGenerator(TokenGenerator tokenGenerator);

        public abstract ServerComponent build();
    }
}
