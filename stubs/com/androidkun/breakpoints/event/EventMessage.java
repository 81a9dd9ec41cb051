// Stand-in for the androidkun breakpoints download library: a download event posted on EventBus (type 4 started, 5 progress, 6 finished, 7 failed, 8 paused).
package com.androidkun.breakpoints.event;

public class EventMessage {
    public static final int TYPE_START = 4, TYPE_PROGRESS = 5, TYPE_FINISHED = 6, TYPE_ERROR = 7, TYPE_PAUSE = 8;
    private final int type;
    private final Object object;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() { return type; }
    public Object getObject() { return object; }
}
