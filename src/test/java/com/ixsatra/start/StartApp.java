/*
 * Drives the app screen by screen. start launches the launcher activity and, for at most eight
 * screens, waits, lets act make up to five user moves, prints and saves the screen, then moves to
 * the next activity the app started. The shared fields carry state across screens: shot numbers
 * the PNG files, answered remembers the permission request already allowed, and services supplies
 * the start id for every service run. waitAsUser is the only place app time advances, and it also
 * drains started services, so a service the app starts is run within the next 100 ms step.
 */
package com.ixsatra.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app under Robolectric as a user would meet it. IuApp is created from the
 * manifest (as TestIuApp, which starts the server stand-in first), and the launcher activity is
 * started with the launcher intent. The app's timers run while the user waits; services the app
 * starts are run as the system runs them; each screen the app opens is followed, its visible
 * texts are printed and a PNG of it is saved under target/start/. The user's only acts are a
 * user's taps: agree on the privacy dialog, allow the permissions the system asks for, and on the
 * login screen the agreement tick, the phone number and the SMS code that reaches the phone.
 *
 * Run: mvn -B test-compile surefire:test@launch-jobs -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /** The phone the user logs in with: an account the server stand-in has, on a new device. */
    private static final String PHONE = "13800000001";

    /**
     * A path relative to the working directory the test runs in.
     */
    private final File outDir = new File("target/start");
    private int shot;
    /**
     * Compared by identity in act, so the same request object is answered only once. A new request
     * is answered even when it names the same permissions.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Incremented before use, so the first service gets start id 1.
     */
    private int services;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Prints which Application class the manifest produced and the server property StubServer
        // sets.
        System.out.println("== app: " + app.getClass().getName() + ", server " + System.getProperty(StubServer.PROPERTY));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(launcher);
        // The loop also ends early when launch gives null, which happens when a screen fails to
        // open.
        for (int screens = 0; screens < 8 && current != null; screens++) {
            waitAsUser(4000);
            // act returns false when it finds nothing to do. The cap of five stops a screen whose
            // dialog or request keeps coming back.
            for (int taps = 0; taps < 5 && act(current); taps++) {
                waitAsUser(3000);
            }
            show(current);
            // getNextStartedActivity removes each intent from the queue. Intents with no component
            // name no class to build, so they are skipped until an explicit one turns up.
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("\n== the app opens no further screen");
                break;
            }
            // The previous controller is not kept, so the earlier screen is never paused or
            // destroyed here. Only the newest screen is driven.
            current = launch(next);
        }
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("\n== the app opens " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        try {
            // setup takes the activity through create, start, post-create, resume and visible. Any
            // RuntimeException on the way is printed, and null then ends the loop in start.
            controller.setup();
        } catch (RuntimeException e) {
            System.out.println("   " + name + " failed to open: " + e);
            e.printStackTrace(System.out);
            return null;
        }
        return controller.get();
    }

    /**
     * The user's taps: agree on a shown privacy dialog; on a login screen, the phone number, the
     * code from the SMS, and the login button.
     */
    private boolean act(Activity activity) {
        // The last request stays the same object until the activity asks again, which is why
        // answered can tell old from new.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            System.out.println("   the system asks for " + String.join(", ", asked.requestedPermissions) + "; the user taps: allow");
            shadowOf((Application) activity.getApplicationContext()).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
            // requested permission reports as granted.
            int[] granted = new int[asked.requestedPermissions.length];
            // The permission is granted on the shadow first and the activity's callback is then
            // called directly. The app therefore sees the granted state both when it checks and in
            // the result.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            return true;
        }
        for (Dialog dialog : shownDialogs()) {
            View agree = find(dialog.getWindow().getDecorView(), "tv_sure");
            // A dialog counts as the privacy dialog only when both the sure button and the privacy
            // title are visible. Other dialogs with a sure button are left alone.
            if (agree != null && find(dialog.getWindow().getDecorView(), "tv_privacy_title") != null) {
                // The screen is saved before the tap so the dialog appears in the picture.
                show(activity);
                System.out.println("   the user taps: " + ((TextView) agree).getText());
                agree.performClick();
                return true;
            }
        }
        View root = activity.getWindow().getDecorView();
        EditText phone = (EditText) find(root, "et_phone");
        View sendCode = find(root, "tv_send_code");
        // Once the number is typed the field is no longer empty. The next call then returns false
        // instead of repeating the login steps.
        if (phone != null && sendCode != null && phone.length() == 0) {
            show(activity);
            View agree = find(root, "view_agree_privacy_placeholder");
            if (agree != null) {
                System.out.println("   the user ticks the agreement");
                agree.performClick();
            }
            System.out.println("   the user types " + PHONE + " and taps: " + text(sendCode));
            phone.setText(PHONE);
            // Lets work posted by the text change run before the send-code tap.
            waitAsUser(500);
            sendCode.performClick();
            waitAsUser(2000);
            // When no code is known for the number, the login tap is skipped, but act still
            // reports that it acted.
            String code = StubServer.smsCode(PHONE);
            EditText codeField = (EditText) find(root, "et_code");
            if (code != null && codeField != null) {
                System.out.println("   the SMS brings " + code + "; the user types it");
                codeField.setText(code);
                View login = find(root, "tv_login");
                if (login != null) {
                    System.out.println("   the user taps: " + text(login));
                    login.performClick();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the main looper through delayMs of app time, letting network answers arrive; services
     * the app starts are run as the system would run them.
     */
    private void waitAsUser(long delayMs) {
        // Steps of 100 ms: 4000 ms gives 40 steps, and 150 ms rounds up to two steps, or 200 ms.
        // Each step first runs pending services, then advances the looper clock and sleeps 10 ms
        // of real time so network threads can post their answers.
        for (long t = 0; t < delayMs; t += 100) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever is due at the current clock without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains the queue, so each started service is built and run once. A class that cannot be
        // found is only logged.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                System.out.println("   the app starts service " + type.getSimpleName());
                // Each service gets a fresh create followed by one startCommand with flags 0 and
                // the next start id.
                Robolectric.buildService(type, intent).create().startCommand(0, ++services);
            } catch (ClassNotFoundException e) {
                System.out.println("   no service " + intent.getComponent());
            }
        }
    }

    private void show(Activity activity) {
        System.out.println("-- " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Dialog texts follow a "[dialog]" marker, after the activity's own texts.
        for (Dialog dialog : shownDialogs()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (String t : texts) {
            System.out.println("   " + t);
        }
        save(activity, root);
    }

    private void save(Activity activity, View root) {
        // A root that has not been laid out has zero size, so the picture falls back to 1080 by
        // 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres each dialog. For example, a 900-pixel-wide dialog on a 1080 width is shifted
            // right by 90.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        outDir.mkdirs();
        // shot is incremented before formatting, so the first file is named like
        // 01-SomeActivity.png and later ones 02, 03 and so on.
        File file = new File(outDir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   saved " + file.getPath());
        } catch (IOException e) {
            System.out.println("   could not save " + file + ": " + e);
        }
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static void collect(View view, List<String> texts) {
        // off-screen pages (a ViewPager keeps its neighbours laid out beside the screen) are not seen
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextView covers its subclasses such as EditText and Button. An empty text falls back to
        // the hint in parentheses, and a view with neither text nor hint adds nothing.
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            } else if (((TextView) view).getHint() != null) {
                texts.add("(" + ((TextView) view).getHint() + ")");
            }
        }
        // Only visible groups are reached, because the early return cuts hidden subtrees off
        // whole.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static View find(View root, String idName) {
        // getIdentifier gives 0 for a name the app's package does not define, and that case
        // returns null. A view that exists but is not shown is also treated as absent, so acts
        // only touch what the user could see.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    private static String text(View view) {
        // Views that are not TextViews are named by their resource entry, or by class name when
        // they have no id.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : idName(view);
    }

    private static String idName(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
