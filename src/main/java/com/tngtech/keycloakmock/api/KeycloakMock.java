/*
 * Runs a mock Keycloak server and issues tokens for it. The constructor builds one
 * SignatureComponent from the config's token defaults, and getAccessToken signs with it whether or
 * not the server runs. start builds a fresh ServerComponent around a new Vert.x instance and hands
 * it that same public key, key id, key store and TokenGenerator, so the served keys match the
 * issued tokens. start and stop are synchronized and keyed on serverComponent, so repeated calls
 * do nothing and a stopped mock can start again.
 */
package com.tngtech.keycloakmock.api;

import com.tngtech.keycloakmock.impl.UrlConfigurationFactory;
import com.tngtech.keycloakmock.impl.dagger.DaggerServerComponent;
import com.tngtech.keycloakmock.impl.dagger.DaggerSignatureComponent;
import com.tngtech.keycloakmock.impl.dagger.ServerComponent;
import com.tngtech.keycloakmock.impl.dagger.SignatureComponent;

import io.vertx.core.Future;
import io.vertx.core.Vertx;

import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A local stand-in for a Keycloak server: {@link #start()} serves its endpoints, and {@link
 * #getAccessToken(TokenConfig)} signs tokens with its key, also while it is not running.
 */
public class KeycloakMock {
    @Nonnull
    private final ServerConfig serverConfig;
    @Nonnull
    private final SignatureComponent signatureComponent;
    @Nonnull
    private final UrlConfigurationFactory urlConfigurationFactory;
    /**
     * Set only while the server listens; null before start, after stop and after a failed start.
     */
    @Nullable
    private ServerComponent serverComponent;

    public KeycloakMock(@Nonnull ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
        this.signatureComponent = DaggerSignatureComponent.builder()
                .defaultScopes(serverConfig.getDefaultScopes())
                .defaultAudiences(serverConfig.getDefaultAudiences())
                .defaultTokenLifespan(serverConfig.getDefaultTokenLifespan())
                .build();
        this.urlConfigurationFactory = new UrlConfigurationFactory(serverConfig);
    }

    /** A token signed with the mock's key, issued by the config's default realm. */
    @Nonnull
    public String getAccessToken(@Nonnull TokenConfig tokenConfig) {
        return signatureComponent.tokenGenerator().getSignedToken(tokenConfig, urlConfigurationFactory.create(null));
    }

    /** Serves on the configured port; throws {@link MockServerException} if the server can't start. */
    public synchronized void start() {
        if (serverComponent != null) {
            return;
        }
        ServerComponent component = DaggerServerComponent.builder()
                .vertx(Vertx.vertx())
                .serverConfig(serverConfig)
                .publicKey(signatureComponent.publicKey())
                .keyId(signatureComponent.keyId())
                .keyStore(signatureComponent.keyStore())
                .tokenGenerator(signatureComponent.tokenGenerator())
                .build();
        try {
            await(component.server().listen());
        } catch (RuntimeException e) {
            // The new Vert.x instance is closed so that a failed start leaves no threads running;
            // a later start builds a fresh one.
            await(component.vertx().close());
            // Unwraps the IllegalStateException added by await, so the listen failure itself
            // becomes the cause, for example the bind error when the port is taken.
            throw new MockServerException("Failed to start server on port " + serverConfig.getPort(), e.getCause() == null ? e : e.getCause());
        }
        serverComponent = component;
    }

    /** Closes the server and frees its port. */
    public synchronized void stop() {
        if (serverComponent != null) {
            // The server is closed before its Vert.x instance. Clearing the field afterwards lets
            // start run again.
            await(serverComponent.server().close());
            await(serverComponent.vertx().close());
            serverComponent = null;
        }
    }

    /**
     * Blocks the calling thread until the Vert.x future completes. A failure becomes an
     * IllegalStateException carrying the original cause, and an interrupt restores the thread's
     * interrupt flag before throwing.
     */
    private static <T> T await(@Nonnull Future<T> future) {
        try {
            return future.toCompletionStage().toCompletableFuture().get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
