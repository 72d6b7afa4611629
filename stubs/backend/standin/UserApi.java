package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in (not the tenant's server): users and their tokens, under /api/users.
 */
class UserApi extends Api {
    UserApi(State state) {
        super(state);
    }

    @Override
    Object answer(Request request) throws Failure {
        if (request.is("POST", 1) && request.path.get(0).equals("token")) {
            State.Token token = state.refresh(request.form("refresh_token"));
            if (token == null)
                throw new Failure(401, "unknown refresh token");
            Map<String, String> tokens = new HashMap<>();
            tokens.put("accessToken", token.accessToken);
            tokens.put("refreshToken", token.refreshToken);
            return tokens;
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
}
