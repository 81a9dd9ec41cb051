package com.dalvilin.store.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): boots the app the way a device does and
 * prints the screen. -Dscreen=class name or router path opens that screen instead, with
 * -Dextras=key=value,i:count=2,b:flag=true; -Dhost=http://127.0.0.1:8080 uses a server stand-in
 * already running (else one starts in-process); -Dreturning=true starts as on a device that ran
 * the app before; -Dwait=ms; -Dpng=file saves a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {
    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            AppHost.launch();
        } else {
            AppHost.open(screen, extras(System.getProperty("extras", "")));
        }
        AppHost.settle(Long.getLong("wait", 4000L));
        System.out.println(AppHost.describe());
        String png = System.getProperty("png", "");
        Activity a = AppHost.current();
        if (!png.isEmpty() && a != null) {
            View v = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }
    }

    private static Intent extras(String spec) {
        Intent i = new Intent();
        for (String kv : spec.split(",")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            if (k.startsWith("i:")) i.putExtra(k.substring(2), Integer.parseInt(v));
            else if (k.startsWith("b:")) i.putExtra(k.substring(2), Boolean.parseBoolean(v));
            else i.putExtra(k, v);
        }
        return i;
    }
}
