// Stand-in for the Umeng push SDK: the service pushed messages come through; with no push server nothing comes.
package com.umeng.message;

public abstract class UmengNotificationService extends android.app.Service {
}
