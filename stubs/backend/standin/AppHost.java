package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.helperkit.constant.Constants;

/**
 * The start's host (not part of the app; stands in for a device): starts the backend stand-in,
 * launches HomeActivity under Robolectric, lets it run a few seconds, then prints the screen's
 * view tree and the calls the app made to the stand-in. README, "Start".
 */
public class AppHost {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Creates the app's bound services and hands their binders to the intents the app binds them
     * with, as Android does; Robolectric binds only to binders it was given.
     */
    public static List<ServiceController<? extends Service>> startServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<ServiceController<? extends Service>> services = new ArrayList<>();
        // the player bar binds its service with the pause action
        services.add(bind(app, new Intent(app, RewindMediaPlayerService.class).setAction(Constants.ACTION_PAUSE)));
        services.add(bind(app, new Intent(app, WebSocketService.class)));
        return services;
    }

    /**
     * Stands in for Google Play services on the device, plainly: the package that FCM looks for and
     * its registration service, which answers each token request with this install's own token (a
     * random id, issued when the package is installed).
     */
    private static void installPlayServices() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(12_000_000);
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(gms);
        String token = UUID.randomUUID().toString();
        Messenger registration = new Messenger(new Handler(Looper.getMainLooper(), request -> {
            // The reply keeps only what and arg1 from the request and always carries the same
            // random UUID with no error case, so every registration in one launch succeeds with
            // one token, where Google Play services can also answer with an error.
            Message reply = Message.obtain(null, request.what, request.arg1, 0);
            Bundle data = new Bundle();
            data.putString("registration_id", token);
            reply.getData().putBundle("data", data);
            try {
                request.replyTo.send(reply);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }));
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(gms.packageName);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(register,
            new ComponentName(gms.packageName, "Registration"), registration.getBinder());
    }

    private static ServiceController<? extends Service> bind(Application app, Intent intent) {
        ServiceController<? extends Service> service = Robolectric.buildService(serviceClass(intent), intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
        return service;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main thread for a while, its clock keeping pace with the real one.
     */
    public static void run(Duration duration) {
        // Unlike a device, where the main looper runs by itself, the main looper here runs tasks
        // only inside idleFor, so work posted from other threads waits for the next 20 ms step.
        // Each step also moves the looper's clock just 20 ms while real time moves 20 ms plus the
        // tasks' run time, so with slow tasks the looper's clock falls behind: 5 s gives 250 steps
        // and exactly 5 s on the looper, but more than 5 s of real time.
        for (long step = 0; step < duration.toMillis(); step += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
            ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Starts the backend stand-in and the app's services, then launches HomeActivity in a process
     * as fresh as a device's: the player's singletons start empty. AppHelper is left as the app's
     * start (App.onCreate, which runs before this) set it.
     */
    public static Home launch() {
        return launch(backend -> {
        });
    }

    /**
     * As launch(), with a setup step (data for the stand-in, settings for the app) before the
     * launch.
     */
    public static Home launch(Consumer<Backend> setUp) {
        for (Class<?> type : List.of(RewindPlaybackState.class, RewindMediaPlayerJ.class)) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    try {
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return new Home(setUp);
    }

    /**
     * The backend stand-in, the services and the launched HomeActivity; close() ends them all.
     */
    public static class Home implements AutoCloseable {
        public final Backend backend;
        public final List<ServiceController<? extends Service>> services;
        public ActivityController<HomeActivity> activity;

        Home(Consumer<Backend> setUp) {
            backend = Backend.start();
            try {
                setUp.accept(backend);
                installPlayServices();
                services = startServices();
                activity = Robolectric.buildActivity(HomeActivity.class).setup();
            } catch (RuntimeException | Error e) {
                backend.stop();
                throw e;
            }
        }

        @Override
        public void close() {
            services.forEach(ServiceController::destroy);
            activity.pause().stop().destroy();
            backend.stop();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            try (Home home = launch()) {
                AppHost.run(Duration.ofSeconds(5));
                System.out.println("=== What the user sees (visible views) ===");
                print(home.activity.get().getWindow().getDecorView(), "");
                System.out.println("=== Calls the app made to the backend stand-in ===");
                home.backend.calls().forEach(System.out::println);
            }
        }
    }
}
