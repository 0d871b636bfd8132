/*
 * Stand-in for the Firebase push service (see FirebaseMessaging): a message made from the extras
 * of its intent; the extra "notification.body" makes its notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    public static final String NOTIFICATION_BODY = "notification.body";
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public Notification getNotification() {
        return data.containsKey(NOTIFICATION_BODY) ? new Notification(data.getString(NOTIFICATION_BODY)) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
