package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Backend stand-in (not the tenant's server): the data it answers from, loaded from seed.json with
 * Gson and changed by its handlers. Callers hold its lock while they read or change it.
 */
class State {
    static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000L;

    List<User> users = new ArrayList<>();
    List<Token> tokens = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    JsonArray liveStreams = new JsonArray();
    List<JsonObject> chatMessages = new ArrayList<>();
    JsonArray mixFeeds = new JsonArray();
    JsonArray mixCategories = new JsonArray();
    JsonArray mixItems = new JsonArray();
    /** user id to the ids of the mix items that user likes */
    Map<String, Set<String>> mixReactions = new HashMap<>();
    List<JsonElement> telemetry = new ArrayList<>();
    /** the requests answered, "METHOD /path", in order */
    transient List<String> calls = new ArrayList<>();

    static class User {
        String id;
        String name;
        String cellNumber;
        String dateOfBirth;
        boolean isCompliant;
        boolean blocked;
    }

    static class Token {
        String accessToken;
        String refreshToken;
        String userId;
        long expiresAt;
    }

    static class Device {
        String registrationId;
        String pushToken;
        String userId;
    }

    static State load(Path seed) throws IOException {
        return new Gson().fromJson(Files.readString(seed, StandardCharsets.UTF_8), State.class);
    }

    User user(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * The user an access token signs in, or null for an unknown or expired token.
     */
    User userOf(String accessToken) {
        return tokens.stream()
            .filter(t -> t.accessToken.equals(accessToken) && t.expiresAt > System.currentTimeMillis())
            .map(t -> user(t.userId)).findFirst().orElse(null);
    }

    /**
     * Swaps a refresh token for a new pair; the old pair stops working. Null for an unknown token.
     */
    Token refresh(String refreshToken) {
        Token old = tokens.stream().filter(t -> t.refreshToken.equals(refreshToken)).findFirst().orElse(null);
        if (old == null)
            return null;
        tokens.remove(old);
        return newToken(old.userId);
    }

    /**
     * A new pair of tokens for a user.
     */
    Token newToken(String userId) {
        Token token = new Token();
        token.accessToken = UUID.randomUUID().toString();
        token.refreshToken = UUID.randomUUID().toString();
        token.userId = userId;
        token.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
        tokens.add(token);
        return token;
    }

    Device device(String registrationId) {
        return devices.stream().filter(d -> d.registrationId.equals(registrationId)).findFirst().orElse(null);
    }
}
