/*
 * Receives Firebase Cloud Messaging messages and logs the notification body through
 * Outils.showLog. Messages without a notification payload return null from getNotification and
 * produce no log. The no-argument onBind passes a null intent to the inherited onBind.
 */
package com.ck.android.oera;

import android.os.IBinder;

import com.ck.android.oera.utils.Outils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Outils.showLog("NotificationService","NotificationService "+notification.getBody());
        }
    }

    public IBinder onBind() {
        return onBind(null);
    }
}
