package com.dalvilin.store.bean;

/**
 * One download: where from, where to, and how many threads; downState is the button's label.
 */
public class DownloadInfo {
    private String url, savePath, fileName, downState;
    private int threadCount;

    public DownloadInfo(String url, String savePath, String fileName, int threadCount) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
        this.threadCount = threadCount;
    }

    public String getUrl() { return url; }
    public String getSavePath() { return savePath; }
    public String getFileName() { return fileName; }
    public int getThreadCount() { return threadCount; }
    public void setDownState(String downState) { this.downState = downState; }
}
