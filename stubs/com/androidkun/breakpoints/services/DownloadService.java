// Stand-in for the androidkun breakpoints download library: downloads a URL to savePath/fileName over one connection, resuming a partial file with a Range request, and posts EventMessages on EventBus. A pause stops it after the current block; starting again resumes.
package com.androidkun.breakpoints.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.androidkun.breakpoints.event.DownloadData;
import com.androidkun.breakpoints.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DownloadService extends Service {
    public static final String ACTION_START = "ACTION_START", ACTION_PAUSE = "ACTION_PAUSE";
    private static final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> pausing = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        final String url = intent.getStringExtra("url");
        if (ACTION_PAUSE.equals(intent.getAction())) {
            if (running.contains(url)) pausing.add(url);
        } else if (running.add(url)) {
            pausing.remove(url);
            final File file = new File(intent.getStringExtra("savePath"), intent.getStringExtra("fileName"));
            new Thread(new Runnable() {
                @Override public void run() { download(url, file); }
            }).start();
        }
        return START_NOT_STICKY;
    }

    private static void post(int type, int progress) {
        EventBus.getDefault().post(new EventMessage(type, new DownloadData(progress)));
    }

    private static void download(String url, File file) {
        try {
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) conn.setRequestProperty("Range", "bytes=" + done + "-");
            int code = conn.getResponseCode();
            if (code == 416) { post(EventMessage.TYPE_FINISHED, 100); return; }
            if (code == 200) done = 0;
            else if (code != 206) throw new java.io.IOException("HTTP " + code);
            long total = done + conn.getContentLength();
            int percent = total > 0 ? (int) (done * 100 / total) : 0;
            post(EventMessage.TYPE_START, percent);
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(done);
                out.seek(done);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (pausing.remove(url)) {
                        post(EventMessage.TYPE_PAUSE, percent);
                        return;
                    }
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    if (now != percent) post(EventMessage.TYPE_PROGRESS, percent = now);
                }
            }
            post(EventMessage.TYPE_FINISHED, 100);
        } catch (Exception e) {
            post(EventMessage.TYPE_ERROR, 0);
        } finally {
            running.remove(url);
            pausing.remove(url);
        }
    }
}
