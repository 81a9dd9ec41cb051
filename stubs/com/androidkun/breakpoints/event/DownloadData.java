// Stand-in for the androidkun breakpoints download library: the state of one download carried by its events.
package com.androidkun.breakpoints.event;

public class DownloadData {
    private final int progress;

    public DownloadData(int progress) { this.progress = progress; }

    /** Percent done, 0 to 100. */
    public int getProgress() { return progress; }
}
