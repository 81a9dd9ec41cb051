// Stand-in for the NetEase IM (nimlib) SDK: there is no IM server here; services are inert and report nothing.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NIMClient {
    public static void init(Context context, LoginInfo info, SDKOptions options) {}
    public static void toggleNotification(boolean on) {}
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {}

    /** A service whose calls do nothing and return nothing. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                Class<?> r = method.getReturnType();
                return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? (Object) 0 : null;
            }
        });
    }
}
