/*
 * Runs the device registration calls against the backend: add, validate, update and delete. Each
 * method subscribes to the matching NetworkManager observable and routes the result to the
 * listener's onSuccess and any error to onError. Each subscription is added to the
 * CompositeSubscription given at construction. Because all four calls share that holder,
 * unsubscribing it cancels every call still pending.
 */
package za.co.immedia.alchemy.interactors;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;
import za.co.immedia.alchemy.network.NetworkManager;

public class DeviceInteractorImpl implements DeviceInteractor {
    /**
     * Owned by whoever passes it in; this class only adds to it and never clears it.
     */
    private final CompositeSubscription mCompositeSubscription;
    private final NetworkManager mNetworkManager;

    public DeviceInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        mCompositeSubscription = compositeSubscription;
        mNetworkManager = networkManager;
    }

    @Override
    public void addDevice(String pushToken, CreateDeviceOnFinishedListener listener) {
        // The listener must be non-null, since the method references are bound when this call runs
        // and throw on null.
        mCompositeSubscription.add(mNetworkManager.addDevice(pushToken).subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void validateDevice(String registrationId, ValidateDeviceOnFinishedListener listener) {
        mCompositeSubscription.add(mNetworkManager.validateDevice(registrationId).subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void updateDevice(String registrationId, String pushToken, UpdateDeviceOnFinishedListener listener) {
        mCompositeSubscription.add(mNetworkManager.updateDevice(registrationId, pushToken).subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void deleteDevice(String registrationId, DeleteDeviceOnFinishedListener listener) {
        mCompositeSubscription.add(mNetworkManager.deleteDevice(registrationId).subscribe(listener::onSuccess, listener::onError));
    }
}
