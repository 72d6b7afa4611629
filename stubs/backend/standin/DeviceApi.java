package standin;

import java.util.Collections;
import java.util.UUID;

/**
 * Backend stand-in (not the tenant's server): devices registered for push, under /api/devices.
 * Signed-out devices may register; a bad access token still gets 401.
 */
class DeviceApi extends Api {
    DeviceApi(State state) {
        super(state);
    }

    @Override
    Object answer(Request request) throws Failure {
        State.User user = user(request, false);
        if (request.is("POST", 0)) {
            State.Device device = new State.Device();
            device.registrationId = UUID.randomUUID().toString();
            device.pushToken = request.field("pushToken");
            device.userId = user == null ? null : user.id;
            state.devices.add(device);
            request.status = 201;
            return Collections.singletonMap("registrationId", device.registrationId);
        }
        State.Device device = request.path.isEmpty() ? null : state.device(request.path.get(0));
        if (request.is("GET", 2) && request.path.get(1).equals("valid"))
            return Collections.singletonMap("valid", device != null);
        if (device == null)
            throw new Failure(404, "no such device");
        if (request.is("PUT", 1)) {
            device.pushToken = request.field("pushToken");
            return Collections.singletonMap("registrationId", device.registrationId);
        }
        if (request.is("DELETE", 1)) {
            state.devices.remove(device);
            return null;
        }
        throw new Failure(404, "no such endpoint");
    }
}
