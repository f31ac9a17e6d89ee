/* Stand-in for the game server (a host that is not rebuilt here): an in-memory HTTP server on
 * loopback that answers the app's requests with data computed from them. */
package words2.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import words2.common.dto.ExceptionDto;
import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.UserDetailedDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;

public class StandInGameServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicLong nextUserId = new AtomicLong(1000);
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> googleAccounts = new ConcurrentHashMap<>();
    private final Map<Long, UserDetailedDto> users = new ConcurrentHashMap<>();

    public StandInGameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Makes every token issued so far invalid, as a server that forgot its sessions.
     */
    public void revokeTokens() {
        tokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/auth")) {
                authenticate(exchange, method, query, body);
                return;
            }
            Long userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-Auth-Token")));
            if (userId == null) {
                error(exchange, 401, ExceptionTypeDto.AUTHENTICATION_ERROR);
                return;
            }
            String[] parts = path.substring(1).split("/");
            if (method.equals("GET") && parts.length == 2 && parts[0].equals("users")) {
                UserDetailedDto user = users.get(Long.parseLong(parts[1]));
                if (user == null) {
                    error(exchange, 404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
                } else {
                    send(exchange, 200, gson.toJson(user));
                }
                return;
            }
            error(exchange, 404, ExceptionTypeDto.RESOURCE_NOT_FOUND);
        } catch (RuntimeException e) {
            error(exchange, 500, ExceptionTypeDto.SERVER_ERROR);
        }
    }

    /**
     * POST signs in (a guest gets a new account, a Google token its own account), PUT links the
     * signed-in user to the Google account.
     */
    private void authenticate(HttpExchange exchange, String method, String query, String body) throws IOException {
        String type = query == null ? "" : query.replace("type=", "");
        UserDetailedDto user;
        if (method.equals("POST") && type.equals("GUEST")) {
            user = newUser(null);
        } else if (type.equals("GOOGLE") && body.startsWith("google-id-token:")) {
            String email = body.substring("google-id-token:".length());
            Long existing = googleAccounts.get(email);
            if (method.equals("PUT")) {
                Long current = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-Auth-Token")));
                if (current == null) {
                    error(exchange, 401, ExceptionTypeDto.AUTHENTICATION_ERROR);
                    return;
                }
                if (existing != null && !existing.equals(current)) {
                    error(exchange, 409, ExceptionTypeDto.ACCOUNT_ALREADY_USED);
                    return;
                }
                googleAccounts.put(email, current);
                user = users.get(current);
            } else {
                user = existing != null ? users.get(existing) : newUser(email);
            }
        } else {
            error(exchange, 401, ExceptionTypeDto.AUTHENTICATION_ERROR);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        exchange.getResponseHeaders().add("X-Auth-Token", token);
        send(exchange, 200, gson.toJson(new UserDto(user.id, user.name, user.type)));
    }

    private UserDetailedDto newUser(String googleEmail) {
        long id = nextUserId.incrementAndGet();
        UserDetailedDto user = new UserDetailedDto();
        user.id = id;
        user.name = "Player" + id;
        user.type = UserTypeDto.HUMAN;
        user.settings = "{}";
        users.put(id, user);
        if (googleEmail != null) {
            googleAccounts.put(googleEmail, id);
        }
        return user;
    }

    private void error(HttpExchange exchange, int status, ExceptionTypeDto type) throws IOException {
        send(exchange, status, gson.toJson(new ExceptionDto(type)));
    }

    private void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
