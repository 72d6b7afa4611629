/*
 * Sends a new push token to the server for the stored device registration and then stops. It is
 * started with the token as an extra; onStartCommand checks that both token and registration id
 * are present, calls DeviceInteractor.updateDevice, stores the registration id the server returns
 * on success, and stops itself on success, on error and when input is missing. Binding is not
 * supported.
 */
package za.co.immedia.alchemy.service.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.network.NetworkManager;

public class AlchemyUpdatePushTokenService extends Service {
    public static final String EXTRA_PUSH_TOKEN = "za.co.immedia.fabrik.geekpatrol.service.firebase.AlchemyUpdatePushTokenService.extra.push.token";

    @Inject
    CompositeSubscription mCompositeSubscription;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    UserAccountInteractor mUserAccountInteractor;

    private DeviceInteractor mDeviceInteractor;

    @Override
    public void onCreate() {
        super.onCreate();

        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(this)).build().inject(this);

        // Built by hand after injection because it needs the injected subscription and network
        // manager; moving this above the inject call would pass nulls.
        mDeviceInteractor = new DeviceInteractorImpl(mCompositeSubscription, mNetworkManager);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, and so no token.
        String pushToken = intent != null ? intent.getStringExtra(EXTRA_PUSH_TOKEN) : null;

        final String deviceRegistrationId = mUserAccountInteractor.getDeviceRegistrationId();

        // Both values are required; an empty registration id or a missing token, as with the null
        // intent above, stops the service without calling the server.
        if (TextUtils.isEmpty(deviceRegistrationId) || TextUtils.isEmpty(pushToken)) {
            stopSelf();
            // The default return of Service asks for a sticky restart, which is the case where the
            // intent arrives as null.
            return super.onStartCommand(intent, flags, startId);
        }

        mDeviceInteractor.updateDevice(deviceRegistrationId, pushToken, new UpdateDeviceOnFinishedListener() {
            @Override
            public void onError(Throwable throwable) {
                stopSelf();
            }

            @Override
            public void onSuccess(DeviceIdResponse deviceIdResponse) {
                // The registration id the server returns replaces the stored one, so later token
                // updates use it.
                mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
                stopSelf();
            }
        });

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
