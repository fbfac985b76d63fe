/*
 * Each server gets one handler holding pending authorization codes and live refresh tokens, and
 * register wires the authorize, token and logout routes to it. A POST to authorize checks the
 * client, the redirect URI and the S256 challenge, then stores a Grant under a random code. The
 * token route removes that code, rechecks the client and redirect URI, and compares the SHA-256 of
 * code_verifier with the stored challenge before it issues tokens. Each token call also swaps the
 * refresh token it used for a new one, so a code or refresh token works once. signIn drives the
 * form post over HTTP without following the redirect.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the sign-in service (OpenID Connect with PKCE), a plain one that issues tokens:
 * GET oidc/authorize shows a sign-in form; POST oidc/authorize with a user name redirects (302) to the
 * redirect_uri with a code and the state; POST oidc/token exchanges the code (the code_verifier must match
 * the S256 code_challenge) or a refresh token for tokens; GET oidc/logout redirects to the
 * post_logout_redirect_uri. Tokens are unsigned JWTs whose claims name the user (user_id, member_id).
 * WebView loads no pages here: the start and the tests call {@link #signIn} to get the callback URL the
 * page would redirect to.
 */
public final class SignInHandler {

    /** The app's login callback (redirect URI); it must be one the app's client lists. */
    public static final String REDIRECT_URI = "com.pelnoren.store://login/callback";
    public static final String CLIENT_ID = "calgary-app";

    private static final Map<StandInServer, SignInHandler> BY_SERVER = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Grant {
        final String user;
        final String clientId;
        final String redirectUri;
        final String challenge;
        final String nonce;

        Grant(String user, String clientId, String redirectUri, String challenge, String nonce) {
            this.user = user;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
            this.nonce = nonce;
        }
    }

    private final Map<String, Grant> codes = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();

    public static void register(StandInServer s) {
        SignInHandler h = new SignInHandler();
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, h);
        }
        s.handle("oidc/authorize", req -> req.method.equals("POST") ? h.authorize(form(req.body)) : page(req.query, null));
        s.handle("oidc/token", h::token);
        s.handle("oidc/logout", req -> {
            // Any post_logout_redirect_uri is followed as given, whereas OpenID Connect
            // RP-Initiated Logout accepts only a URI registered for the client.
            String to = req.query.get("post_logout_redirect_uri");
            if (to == null) return ShopJson.error(400, "invalid_request", "post_logout_redirect_uri missing");
            return new StandInServer.Response(302, "text/plain", "").header("Location", to);
        });
    }

    /** The "oidc" entry of the app configuration: the endpoints on this server and the app's client. */
    static JsonObject oidcData(StandInServer s) {
        String base = s.baseUrl() + "oidc/";
        JsonObject configuration = new JsonObject();
        configuration.addProperty("issuer", base);
        configuration.addProperty("authorizationEndpoint", base + "authorize");
        configuration.addProperty("tokenEndpoint", base + "token");
        configuration.addProperty("endSessionEndpoint", base + "logout");
        JsonObject client = new JsonObject();
        client.addProperty("clientId", CLIENT_ID);
        JsonArray uris = new JsonArray();
        uris.add(REDIRECT_URI);
        client.add("redirectUris", uris);
        JsonObject oidc = new JsonObject();
        oidc.add("configuration", configuration);
        oidc.add("client", client);
        return oidc;
    }

    /**
     * Does what the sign-in page does for a user who types the user name and submits: loads the
     * authorization URL, posts the form, and returns the Location it redirects to (the app's callback URL
     * with code and state, or with error=access_denied for an empty user name).
     */
    public static String signIn(String authorizationUrl, String user) throws Exception {
        URI uri = URI.create(authorizationUrl);
        StringBuilder body = new StringBuilder("user=").append(URLEncoder.encode(user, StandardCharsets.UTF_8));
        if (uri.getRawQuery() != null) body.append('&').append(uri.getRawQuery());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                uri.getScheme() + "://" + uri.getAuthority() + uri.getRawPath()).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        int status = c.getResponseCode();
        String location = c.getHeaderField("Location");
        c.disconnect();
        if (status != 302 || location == null) throw new IllegalStateException("Sign-in page answered " + status);
        return location;
    }

    private static StandInServer.Response page(Map<String, String> q, String error) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>Sign in</h1>");
        if (error != null) html.append("<p class=\"error\">").append(error).append("</p>");
        html.append("<form method=\"post\" action=\"authorize\"><input name=\"user\" placeholder=\"User name\">");
        for (Map.Entry<String, String> e : q.entrySet()) {
            html.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"")
                    .append(esc(e.getValue())).append("\">");
        }
        html.append("<button type=\"submit\">Sign in</button></form></body></html>");
        return StandInServer.Response.html(html.toString());
    }

    private synchronized StandInServer.Response authorize(Map<String, String> f) {
        String redirect = f.get("redirect_uri");
        if (!CLIENT_ID.equals(f.get("client_id")) || !REDIRECT_URI.equals(redirect)) {
            return ShopJson.error(400, "invalid_client", "Unknown client or redirect_uri");
        }
        // Only S256 is accepted here; RFC 7636 also lets a server take plain, and treats a missing
        // code_challenge_method as plain.
        if (!"code".equals(f.get("response_type")) || !"S256".equals(f.get("code_challenge_method"))
                || f.get("code_challenge") == null) {
            return ShopJson.error(400, "invalid_request", "response_type=code with an S256 code_challenge is required");
        }
        String state = f.get("state");
        String user = f.getOrDefault("user", "").trim();
        String location;
        if (user.isEmpty()) {
            location = redirect + "?error=access_denied&error_description=" + enc("User name missing")
                    + (state != null ? "&state=" + enc(state) : "");
        } else {
            String code = token(24);
            codes.put(code, new Grant(user, CLIENT_ID, redirect, f.get("code_challenge"), f.get("nonce")));
            location = redirect + "?code=" + enc(code) + (state != null ? "&state=" + enc(state) : "");
        }
        return new StandInServer.Response(302, "text/plain", "").header("Location", location);
    }

    private synchronized StandInServer.Response token(StandInServer.Request req) throws Exception {
        if (!req.method.equals("POST")) return ShopJson.error(405, "MethodNotAllowed", req.method);
        Map<String, String> f = form(req.body);
        String grantType = f.get("grant_type");
        String user;
        String nonce = null;
        if ("authorization_code".equals(grantType)) {
            Grant g = codes.remove(f.get("code"));
            if (g == null) return oauthError("invalid_grant", "Unknown or used code");
            if (!g.clientId.equals(f.get("client_id")) || !g.redirectUri.equals(f.get("redirect_uri"))) {
                return oauthError("invalid_grant", "client_id or redirect_uri does not match");
            }
            String verifier = f.get("code_verifier");
            if (verifier == null || !g.challenge.equals(s256(verifier))) {
                return oauthError("invalid_grant", "code_verifier does not match the code_challenge");
            }
            user = g.user;
            nonce = g.nonce;
        } else if ("refresh_token".equals(grantType)) {
            user = refreshTokens.remove(f.get("refresh_token"));
            if (user == null || !CLIENT_ID.equals(f.get("client_id"))) return oauthError("invalid_grant", "Unknown refresh token");
        } else {
            return oauthError("unsupported_grant_type", String.valueOf(grantType));
        }
        String refresh = token(32);
        refreshTokens.put(refresh, user);
        // The ID token carries no iss, aud or exp claim, though OpenID Connect Core requires all
        // three in an ID token.
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user);
        claims.addProperty("user_id", user);
        claims.addProperty("member_id", "member-" + user);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        if (nonce != null) claims.addProperty("nonce", nonce);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token(32));
        answer.addProperty("id_token", jwt(claims));
        answer.addProperty("refresh_token", refresh);
        answer.addProperty("expires_in", 3600);
        answer.addProperty("token_type", "Bearer");
        return StandInServer.Response.json(answer.toString());
    }

    private static StandInServer.Response oauthError(String error, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        e.addProperty("error_description", description);
        return StandInServer.Response.json(400, e.toString());
    }

    private static String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        return header + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static String s256(String verifier) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return m;
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
