import static com.tngtech.keycloakmock.api.ServerConfig.aServerConfig;
import static com.tngtech.keycloakmock.api.TokenConfig.aTokenConfig;

import com.tngtech.keycloakmock.api.KeycloakMock;

import java.util.List;

/** Starts the mock on the port given as argument (8000 if none), prints a token and serves until ended. */
public class KeycloakMockExample {
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        KeycloakMock mock = new KeycloakMock(aServerConfig().withPort(port).build());
        mock.start();
        Runtime.getRuntime().addShutdownHook(new Thread(mock::stop));
        System.out.println("Keycloak mock serving on http://localhost:" + port + " (routes: http://localhost:" + port + "/docs)");
        System.out.println(mock.getAccessToken(aTokenConfig().withSubject("alice").withRealmRoles(List.of("reader")).build()));
        Thread.currentThread().join();
    }
}
