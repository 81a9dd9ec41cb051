package com.dalvilin.store.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import storeserver.StoreServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, and no more: what a device gives and
 * Robolectric lacks. Used by the start harness and by the tests, which run the app the same way.
 */
public final class AppHost {
    /** The store server stand-in started for this run, unless -Dhost names one already running. */
    public static StoreServer server;
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intent each screen on the stack was started with, for handing its result back. */
    private static final List<Intent> started = new ArrayList<>();

    private AppHost() {
    }

    /** Runs before the application's own onCreate, as a device would have it ready. */
    static void prepare(Application app) {
        stack.clear();
        started.clear();
        // Static state a new process would not have: ARouter's once-only init (else it keeps the
        // previous run's application), ButterKnife's click guard (re-armed by a post on a looper
        // that is gone), the default EventBus.
        try {
            for (String c : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                java.lang.reflect.Field f = Class.forName(c).getDeclaredField("hasInit");
                f.setAccessible(true);
                f.set(null, false);
            }
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
            // Screens of an earlier run stay subscribed to the default EventBus: a new process has a new one.
            f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String host = System.getProperty("host");
        if (host == null || host.isEmpty()) {
            if (server != null) server.stop();
            server = StoreServer.start(0);
            host = "http://127.0.0.1:" + server.port();
        }
        // The app's own host setting, stored the way debug/ModifyHostActivity stores it.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putInt("hostUrlType", 99).putString("hostUrlCommon", host).commit();
        handRouteTables(app);
        // -Dreturning=true: a device where the app has run before (the guide was seen).
        if (Boolean.getBoolean("returning")) {
            app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_insurance_guide", false).commit();
        }
    }

    /**
     * ARouter looks for its generated route tables in the APK's dex, which Robolectric has none of.
     * arouter-compiler made them at build time; their names go into ARouter's own cache of that scan.
     */
    private static void handRouteTables(Application app) {
        Set<String> names = new HashSet<>();
        try {
            URL dir = AppHost.class.getClassLoader().getResource("com/alibaba/android/arouter/routes");
            File[] files = dir == null ? null : new File(dir.toURI()).listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().endsWith(".class")) {
                        names.add("com.alibaba.android.arouter.routes." + f.getName().replace(".class", ""));
                    }
                }
            }
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", names)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity from the manifest's MAIN/LAUNCHER entry and follows what it opens. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens a screen by its class name or router path, as an H5 page, a push or another app would. */
    public static Activity open(String screen, Intent extras) {
        if (screen.startsWith("/")) {
            ARouter.getInstance().build(screen).with(extras.getExtras()).navigation(RuntimeEnvironment.getApplication());
            settle(1000);
            return current();
        }
        return start(extras.setClassName(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // A singleTask screen already running comes back to the front with the new intent.
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            for (int i = stack.size() - 1; mode == ActivityInfo.LAUNCH_SINGLE_TASK && i >= 0; i--) {
                ActivityController<? extends Activity> found = stack.get(i);
                if (found.get().getClass() != c || found.get().isFinishing()) continue;
                boolean onTop = i == stack.size() - 1;
                while (stack.size() - 1 > i) pop().pause().stop().destroy();
                if (onTop) found.pause().newIntent(intent).resume();
                else found.newIntent(intent).restart().resume();
                settle(1000);
                return current();
            }
            if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(c, intent).setup());
            started.add(intent);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(1000);
        return current();
    }

    /** Lets the main looper and the network run for about ms of app time, following started screens. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Robolectric hands started intents back last first: drain them and start in order.
            List<Intent> opened = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) opened.add(0, next);
            }
            for (Intent next : opened) start(next);
            while (!stack.isEmpty() && top().isFinishing()) {
                Intent intent = started.get(started.size() - 1);
                Activity done = pop().pause().stop().destroy().get();
                if (stack.isEmpty()) continue;
                deliverResult(intent, done, top());
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private static ActivityController<? extends Activity> pop() {
        started.remove(started.size() - 1);
        return stack.remove(stack.size() - 1);
    }

    /** A device hands a finished screen's setResult to the screen that started it for a result. */
    private static void deliverResult(Intent intent, Activity done, Activity caller) {
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                    ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            java.lang.reflect.Method m = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            m.setAccessible(true);
            Object target = m.invoke(instrumentation, intent);
            java.lang.reflect.Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            if (code.getInt(target) < 0) return;
        } catch (ReflectiveOperationException e) {
            return; // not started by an activity for a result
        }
        shadowOf(caller).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps v as a finger does: only a view that is shown, enabled and of a size a finger can hit. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17)); // one frame: what was just shown is laid out
        if (!v.isShown() || !v.isEnabled() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("cannot be tapped (shown " + v.isShown() + ", enabled " + v.isEnabled() + ", "
                    + v.getWidth() + "x" + v.getHeight() + "): " + v);
        }
        v.performClick();
    }

    /** A finger on v at height fromY that moves to toY and lets go (a pull up or down of a spring view). */
    public static void swipe(View v, int fromY, int toY) {
        long t = android.os.SystemClock.uptimeMillis();
        int firstStep = fromY + Integer.signum(toY - fromY) * 100;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, firstStep}, {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
    }

    /** Taps the shown view under root whose text is text (or the clickable view that holds it). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no shown \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View && v != root) v = (View) v.getParent();
        tap(v);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Logs in with a password on the login screen, as a user types it. */
    public static void signIn(String phone, String password) {
        Activity login = open("com.dalvilin.store.activity.login.LoginActivity", new Intent());
        ((EditText) login.findViewById(com.dalvilin.store.R.id.et_login_username)).setText(phone);
        ((EditText) login.findViewById(com.dalvilin.store.R.id.et_login_password)).setText(password);
        tap(login.findViewById(com.dalvilin.store.R.id.tv_login_click_confirm));
        settle(2000);
    }

    /** The screen in front, or null. */
    public static Activity current() {
        return stack.isEmpty() ? null : top();
    }

    /** Which activity shows and the texts of its visible views (and of a showing dialog). */
    public static String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "none" : a.getClass().getName()).append('\n');
        if (a != null) texts(a.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("dialog: ").append(d.getClass().getName()).append('\n');
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** The visible texts under v, one a line. */
    public static List<String> texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        List<String> out = new ArrayList<>();
        for (String s : sb.toString().split("\n")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) t = ((EditText) v).getHint();
            if (t != null && t.toString().trim().length() > 0) sb.append("  ").append(t.toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
