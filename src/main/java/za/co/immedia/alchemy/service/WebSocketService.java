/*
 * Keeps one WebSocket connection to the tenant's web socket URL open while the service lives, and
 * relays what arrives as app broadcasts. onCreate injects dependencies, registers a connectivity
 * receiver and starts an asynchronous connect. The listener built in establishWebSocketConnection
 * sends the access token once connected, routes text frames by their "type" field to the live
 * stream or chat broadcasts, and reports every connect, disconnect or error as a connection status
 * broadcast. The network receiver creates, recreates or disconnects the socket as connectivity
 * changes, and bound clients reach the service through WebSocketServiceBinder.
 */
package za.co.immedia.alchemy.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.websocket.AccessTokenRequest;
import za.co.immedia.alchemy.models.websocket.base.BaseWebSocketResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

public class WebSocketService extends Service {
    /**
     * Receivers filter on these actions; the live stream and chat extras carry JSON strings and
     * the status extra carries a boolean.
     */
    public static final String ACTION_LIVE_STREAM_RECEIVED = "za.co.immedia.fabrik.geekpatrol.service.WebSocketService.action.LIVE_STREAM_RECEIVED";
    public static final String ACTION_CHAT_MESSAGE_RECEIVED = "za.co.immedia.fabrik.geekpatrol.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED";
    public static final String ACTION_WEB_SOCKET_CONNECTION_STATUS = "za.co.immedia.fabrik.geekpatrol.service.WebSocketService.action.CONNECTION_STATUS";

    public static final String EXTRA_LIVE_STREAM_RESPONSE = "za.co.immedia.fabrik.geekpatrol.service.WebSocketService.extra.LIVE_STREAM_RESPONSE";
    public static final String EXTRA_CHAT_MESSAGE_RESPONSE = "za.co.immedia.fabrik.geekpatrol.service.WebSocketService.extra.CHAT_MESSAGE_RESPONSE";
    public static final String EXTRA_WEB_SOCKET_CONNECTION_STATUS = "za.co.immedia.fabrik.geekpatrol.service.WebSocketService.extra.CONNECTION_STATUS";

    @Inject
    Gson mGson;
    @Inject
    TenantConfigurationHelper mTenantConfigurationHelper;
    @Inject
    SettingsHelper mSettingsHelper;
    @Inject
    UserAccountInteractor mUserAccountInteractor;
    @Inject
    UrlHelper mUrlHelper;

    private WebSocketServiceBinder mWebSocketServiceBinder;
    /**
     * Replaced by a new instance on each reconnect, so code must read this field each time rather
     * than keep a reference; the factory below is kept and reused.
     */
    private WebSocket mWebSocket;
    private WebSocketFactory mWebSocketFactory;

    private NetworkStateChangeBroadcastReceiver mNetworkStateChangeBroadcastReceiver;

    private boolean mIsWebSocketConnected = false;

    @Override
    public void onCreate() {
        super.onCreate();

        mWebSocketServiceBinder = new WebSocketServiceBinder();
        mNetworkStateChangeBroadcastReceiver = new NetworkStateChangeBroadcastReceiver();

        // Injection must come before initializeWebSocketConnection, which reads
        // mTenantConfigurationHelper, and before any listener callback uses mGson, mSettingsHelper
        // or mUserAccountInteractor.
        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(this)).build().inject(this);

        // Registered on the application context, so onDestroy must unregister on that same
        // context.
        getApplicationContext().registerReceiver(mNetworkStateChangeBroadcastReceiver, new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION));

        initializeWebSocketConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The connection is opened in onCreate, so start commands add nothing, and the system does
        // not recreate the service for them after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mWebSocketServiceBinder;
    }

    /**
     * If createSocket throws, mWebSocket stays null and only the stack trace is printed; the
     * network receiver later builds a socket from scratch in that case.
     */
    private void initializeWebSocketConnection() {
        mWebSocketFactory = initializeWebSocketFactory();

        try {
            mWebSocket = establishWebSocketConnection(mWebSocketFactory);
            // Returns at once; the outcome arrives later through onConnected or onConnectError.
            mWebSocket.connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private WebSocketFactory initializeWebSocketFactory() {
        WebSocketFactory webSocketFactory = new WebSocketFactory();
        // A connection not established within 5000 ms fails and ends in onConnectError.
        webSocketFactory.setConnectionTimeout(5000);
        return webSocketFactory;
    }

    /**
     * Assigns mWebSocket itself as well as returning it, and does not connect; callers must call
     * connectAsynchronously on the result.
     */
    private WebSocket establishWebSocketConnection(WebSocketFactory webSocketFactory) throws IOException {
        mWebSocket = webSocketFactory.createSocket(mTenantConfigurationHelper.getWebSocketUrl(this));
        mWebSocket.addListener(new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                super.onConnected(websocket, headers);

                Log.d("WS - onConnected", String.valueOf(websocket.isOpen()));
                // The status is broadcast first, then the access token is sent as the first
                // message on the new connection; with no stored token nothing is sent.
                setWebSocketConnectionStatus(websocket.isOpen());

                sendMessageAccessToken();
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                super.onTextMessage(websocket, text);

                // Frames are parsed twice: once untyped here to read "type", then again with a
                // TypeToken so that "data" becomes the right generic type.
                if (TextUtils.isEmpty(text)) return;

                BaseWebSocketResponse baseWebSocketResponse = mGson.fromJson(text, BaseWebSocketResponse.class);

                Log.d("RESPONSE", String.valueOf(baseWebSocketResponse.data));
                Log.d("RESPONSE", String.valueOf(baseWebSocketResponse.type));

                // A frame with no type is dropped, as is any type other than the two below.
                if (TextUtils.isEmpty(baseWebSocketResponse.type)) {
                    return;
                }

                // Type matching ignores case, so {"type":"ChatMessage","data":{...}} takes the
                // chat branch and its data becomes a ChatItemResponse.
                if (baseWebSocketResponse.type.equalsIgnoreCase("livestream1_9")) {
                    Type type = new TypeToken<BaseWebSocketResponse<List<MultiStreamResponse>>>() {
                    }.getType();
                    BaseWebSocketResponse<List<MultiStreamResponse>> streamResponse = mGson.fromJson(text, type);
                    broadcastLiveStreamResponseReceived(streamResponse.data);
                } else if (baseWebSocketResponse.type.equalsIgnoreCase("chatmessage")) {
                    Type type = new TypeToken<BaseWebSocketResponse<ChatItemResponse>>() {
                    }.getType();
                    BaseWebSocketResponse<ChatItemResponse> chatResponse = mGson.fromJson(text, type);
                    broadcastChatMessageResponseReceived(chatResponse.data);
                }
            }

            @Override
            public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                super.onPingFrame(websocket, frame);

                // Ping and pong frames are only logged; they change no state.
                Log.d("WS - onPingFrame", String.valueOf(websocket.isOpen()));
            }

            @Override
            public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                super.onPongFrame(websocket, frame);

                Log.d("WS - onPongFrame", String.valueOf(websocket.isOpen()));
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                super.onConnectError(websocket, exception);

                Log.d("WS - onConnectError", exception.getMessage());
                // After a failed connect isOpen() is false, so listeners receive a false status.
                setWebSocketConnectionStatus(websocket.isOpen());
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);

                Log.d("WS - onDisconnected", String.valueOf(websocket.isOpen()));
                setWebSocketConnectionStatus(websocket.isOpen());
            }

            @Override
            public void onUnexpectedError(WebSocket websocket, WebSocketException cause) throws Exception {
                super.onUnexpectedError(websocket, cause);

                Log.d("WS - onUnexpectedError", cause.getMessage());
                setWebSocketConnectionStatus(websocket.isOpen());
            }
        });

        // The interval comes from an integer resource in milliseconds; zero or less leaves pings
        // off in this library.
        mWebSocket.setPingInterval(getResources().getInteger(R.integer.ping_pong_interval_in_milliseconds));

        return mWebSocket;
    }

    @Override
    public void onDestroy() {
        // Null when the socket was never created because createSocket failed.
        if (mWebSocket != null) {
            mWebSocket.disconnect();
        }
        getApplicationContext().unregisterReceiver(mNetworkStateChangeBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Every connect, disconnect and error callback goes through here, so the stored flag and the
     * broadcast always hold the same value.
     */
    private void setWebSocketConnectionStatus(boolean isWebSocketConnected) {
        mIsWebSocketConnected = isWebSocketConnected;
        broadcastWebSocketConnectionStatus(mIsWebSocketConnected);
    }

    private void broadcastLiveStreamResponseReceived(List<MultiStreamResponse> multiStreamResponse) {
        Intent intent = new Intent(ACTION_LIVE_STREAM_RECEIVED);
        // The list is turned back into JSON, so the extra is a plain String that receivers parse
        // again with Gson.
        intent.putExtra(EXTRA_LIVE_STREAM_RESPONSE, mGson.toJson(multiStreamResponse));
        sendBroadcast(intent);
    }

    private void broadcastChatMessageResponseReceived(ChatItemResponse chatMessageResponse) {
        // Unread state is written before the broadcast, so it is recorded even when no receiver is
        // registered.
        mSettingsHelper.updateUnreadCount(chatMessageResponse.groupId, false);
        mSettingsHelper.addUnreadIndicator(true);

        // Chat content stays inside this app.
        Intent intent = new Intent(ACTION_CHAT_MESSAGE_RECEIVED).setPackage(getPackageName());
        intent.putExtra(EXTRA_CHAT_MESSAGE_RESPONSE, mGson.toJson(chatMessageResponse));
        sendBroadcast(intent);
    }

    private void broadcastWebSocketConnectionStatus(boolean isWebSocketConnected) {
        Intent intent = new Intent(ACTION_WEB_SOCKET_CONNECTION_STATUS);
        intent.putExtra(EXTRA_WEB_SOCKET_CONNECTION_STATUS, isWebSocketConnected);
        sendBroadcast(intent);
    }

    /**
     * Public so that bound clients can resend the token through the binder; a null or empty token
     * sends nothing.
     */
    public void sendMessageAccessToken() {
        String accessToken = mUserAccountInteractor.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) return;

        AccessTokenRequest accessTokenRequest = new AccessTokenRequest(accessToken);
        sendMessage(mGson.toJson(accessTokenRequest));
    }

    private void sendMessage(String message) {
        if (TextUtils.isEmpty(message)) return;

        // Null only when no socket has been created yet; the message is then dropped, not queued.
        if (mWebSocket == null) return;

        mWebSocket.sendText(message);
    }

    /**
     * With network present it connects when no socket exists or reconnects when the current one is
     * closed, and leaves an open socket alone; with no network it disconnects.
     */
    public class NetworkStateChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Utils.isNetworkAvailable(context)) {
                if (mWebSocket == null) {
                    if (mWebSocketFactory == null) {
                        mWebSocketFactory = initializeWebSocketFactory();
                    }

                    try {
                        mWebSocket = establishWebSocketConnection(mWebSocketFactory);
                        mWebSocket.connectAsynchronously();
                    } catch (IOException e) {
                        Log.e("WebSocketService", "Cannot establish web socket connection");
                    }
                } else if (!mWebSocket.isOpen()) {
                    try {
                        // A socket of this library connects only once, so a closed one is replaced
                        // by recreate(), a new instance with the same settings, which then
                        // connects.
                        mWebSocket = mWebSocket.recreate();
                        mWebSocket.connectAsynchronously();
                    } catch (IOException e) {
                        Log.e("WebSocketService", "Cannot establish web socket connection");
                    }
                }
            } else if (mWebSocket != null) {
                // Disconnecting fires onDisconnected, which broadcasts a false status; when the
                // network returns, the socket is no longer open and the recreate branch reconnects
                // it.
                mWebSocket.disconnect();
            }
        }
    }

    /**
     * Lets clients bound through onBind reach the running service instance, for example to call
     * sendMessageAccessToken.
     */
    public class WebSocketServiceBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }
}
