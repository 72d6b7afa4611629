package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in (not the tenant's server): users and their tokens, under /api/users. A new
 * user registers with a country code and cell number and gets its tokens.
 */
class UserApi extends Api {
    UserApi(State state) {
        super(state);
    }

    @Override
    Object answer(Request request) throws Failure {
        if (request.is("POST", 0)) {
            String countryCode = request.field("countryCode");
            String cellNumber = request.field("cellNumber");
            if (countryCode == null || countryCode.isEmpty() || cellNumber == null || cellNumber.isEmpty())
                throw new Failure(400, "a country code and cell number are required");
            State.User user = new State.User();
            user.id = UUID.randomUUID().toString();
            user.cellNumber = countryCode + cellNumber;
            user.isCompliant = true;
            state.users.add(user);
            request.status = 201;
            return tokens(state.newToken(user.id));
        }
        if (request.is("POST", 1) && request.path.get(0).equals("token")) {
            State.Token token = state.refresh(request.form("refresh_token"));
            if (token == null)
                throw new Failure(401, "unknown refresh token");
            return tokens(token);
        }
        State.User user = user(request, true);
        if (request.is("GET", 1)) {
            String id = request.path.get(0);
            State.User found = id.equals("me") ? user : state.user(id);
            if (found == null)
                throw new Failure(404, "no such user");
            return found;
        }
        if (request.is("PUT", 1) && request.path.get(0).equals("me")) {
            user.dateOfBirth = request.field("dateOfBirth");
            return user;
        }
        throw new Failure(404, "no such endpoint");
    }

    private static Map<String, String> tokens(State.Token token) {
        Map<String, String> tokens = new HashMap<>();
        tokens.put("accessToken", token.accessToken);
        tokens.put("refreshToken", token.refreshToken);
        return tokens;
    }
}
