/*
 * Declares the app-wide Dagger component over AlchemyModule. It fills the injected fields of the
 * WebSocket service and the two Firebase services, and hands out NetworkManager directly. App
 * builds the one instance, and PlaybackComponent depends on it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;

@Component(modules = AlchemyModule.class)
public interface AlchemyComponent {
    void inject(WebSocketService webSocketService);

    void inject(AlchemyFirebaseMessagingService alchemyFirebaseMessagingService);

    void inject(AlchemyUpdatePushTokenService alchemyUpdatePushTokenService);

    NetworkManager networkManager();
}
