/*
 * Gives EventBus a precomputed table that maps a subscriber class to its handler methods. The
 * static block fills the table once, when the class loads. getSubscriberInfo then only looks the
 * class up in that table.
 */
package com.download.events;

import com.androidkun.breakpoints.event.EventMessage;
import com.androidkun.breakpoints.services.DownloadService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index for the event handlers of DownloadService. */
public class DownloadServiceSubscriberIndex implements SubscriberInfoIndex {

    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();
        // DownloadService is registered with one handler, getEventMessage, which takes an
        // EventMessage and is delivered on the main thread. The true flag tells EventBus to check
        // its superclasses as well.
        addIndex(new SimpleSubscriberInfo(DownloadService.class,true, new SubscriberMethodInfo[] {
    new SubscriberMethodInfo("getEventMessage", EventMessage.class, ThreadMode.MAIN),
        }));
    }
    private static void addIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Any class that was not added gives null, because both branches return whatever the map
        // holds.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
