/*
 * SignInServer: a local stand-in for the club's sign-in service (the OAuth 2 token endpoint that
 * SportsAllianceLoginActivity and SportsAllianceAuth post to, and the registration endpoint that
 * SportsAllianceRegistrationActivity posts its form to). Not a rebuilt service: it knows the users
 * that the run gives it, checks the client's Basic key:secret, answers a password grant with the
 * right password (or a refresh grant with a refresh token it issued) with an access token (a JWT
 * carrying id, forename, surname, email, exp) and a refresh token, and any other grant with a 400 and
 * an error Description. A registration (the form's FirstName, LastName, EmailAddress, Password) adds
 * that user unless the email is known (then a 400 with a Description). JDK HttpServer + Gson only,
 * on 127.0.0.1.
 */
package signin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignInServer {

    /** A user the run knows: the credentials and the names the token carries. */
    public record User(String id, String email, String password, String forename, String surname) { }

    private final HttpServer http;
    private final String tokenPath;
    private final String registrationPath;
    private final String clientAuthorization;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
    private final List<String> grants = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private final byte[] signingKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private SignInServer(int port, String tokenPath, String registrationPath, String clientKey, String clientSecret) throws IOException {
        this.tokenPath = tokenPath;
        this.registrationPath = registrationPath;
        this.clientAuthorization = "basic " + Base64.getEncoder()
                .encodeToString((clientKey + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts on 127.0.0.1:port, answering POSTs to tokenPath and registrationPath from the client with
     * this key and secret.
     */
    public static SignInServer start(int port, String tokenPath, String registrationPath, String clientKey, String clientSecret) throws IOException {
        return new SignInServer(port, tokenPath, registrationPath, clientKey, clientSecret);
    }

    public SignInServer addUser(User user) {
        users.put(user.email().toLowerCase(), user);
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The grant types asked for so far, oldest first ("password", "refresh_token", ...). */
    public List<String> grants() { return List.copyOf(grants); }

    /** The registration forms posted so far, oldest first (field id to value). */
    public List<Map<String, String>> registrations() { return List.copyOf(registrations); }

    public void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!ex.getRequestMethod().equalsIgnoreCase("POST") || !(path.equals(tokenPath) || path.equals(registrationPath))) {
                send(ex, 404, error("not_found", "No such endpoint"));
                return;
            }
            if (!clientAuthorization.equalsIgnoreCase(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")))) {
                send(ex, 401, error("invalid_client", "The client is not known"));
                return;
            }
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals(registrationPath)) {
                register(ex, form);
                return;
            }
            String grant = String.valueOf(form.get("grant_type"));
            grants.add(grant);
            User user = null;
            if (grant.equals("password")) {
                User known = users.get(String.valueOf(form.get("username")).toLowerCase());
                if (known != null && known.password().equals(form.get("password"))) user = known;
            } else if (grant.equals("refresh_token")) {
                user = refreshTokens.get(String.valueOf(form.get("refresh_token")));
            }
            if (user == null) {
                send(ex, 400, error("invalid_grant", grant.equals("password")
                        ? "The email address or password is incorrect" : "The refresh token is not valid"));
                return;
            }
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", jwt(user, 3600));
            answer.addProperty("refresh_token", refresh);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("expires_in", 3600);
            send(ex, 200, answer);
        }
    }

    /** Adds the registered user (ids u2001, u2002 ...) unless the email is known. */
    private void register(HttpExchange ex, Map<String, String> form) throws IOException {
        String email = String.valueOf(form.get("EmailAddress")).toLowerCase();
        if (users.containsKey(email)) {
            send(ex, 400, error("email_taken", "An account with this email address already exists"));
            return;
        }
        registrations.add(Map.copyOf(form));
        addUser(new User("u" + (2000 + registrations.size()), form.get("EmailAddress"), form.get("Password"),
                form.get("FirstName"), form.get("LastName")));
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", "Registered; a confirmation email is on its way");
        send(ex, 200, answer);
    }

    /** An HS256 JWT for the user, valid for the given seconds. */
    private String jwt(User user, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("id", user.id());
        claims.addProperty("sub", user.id());
        claims.addProperty("email", user.email());
        claims.addProperty("forename", user.forename());
        claims.addProperty("surname", user.surname());
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + seconds);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("Error", code);
        o.addProperty("Description", description);
        return o;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }
}
