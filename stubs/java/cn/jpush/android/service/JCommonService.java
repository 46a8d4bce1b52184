/*
 * Stand-in for JCommonService of the JPush client SDK (cn.jpush.android.service, not on Maven Central).
 * The real service keeps the push connection alive; this one has nothing to run and binds no one.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
