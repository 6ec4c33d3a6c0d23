/*
 * Credits 100 coins to the SAVE_GAME preferences, posts a notification that opens Home with its
 * parent back stack, then schedules another DISPLAY_NOTIFICATION broadcast 12 hours ahead. The
 * fields are reassigned on every onReceive call and hold no state between broadcasts.
 */
package com.lanreza.guesscmoviefromemoji.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.lanreza.guesscmoviefromemoji.Home;
import com.lanreza.guesscmoviefromemoji.R;

import java.util.Calendar;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {
    private SharedPreferences save;
    private SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        save = context.getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE);
        editor = save.edit();
        // A missing balance reads as 0; e.g. 250 becomes 350, and commit writes it synchronously
        // before the notification is built.
        int money = save.getInt("money", 0);
        editor.putInt("money",money + 100);
        editor.commit();

        Intent notificationIntent = new Intent(context, Home.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(Home.class);
        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(notificationIntent);
        // Gets a PendingIntent containing the entire back stack
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        Notification noti = new NotificationCompat.Builder(context)
                .setContentTitle("Guess Movie form Emoji")
                .setContentText("You have received 100 coins!")
                .setTicker("New Message Alert!").setSmallIcon(R.drawable.icon)
                .setContentIntent(pendingIntent).build();

        // Assigning flags replaces the builder's own: tapping removes the notification, and its
        // sound repeats until it is handled.
        noti.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        // Posting under fixed id 0 replaces the previous reward notification instead of stacking a
        // new one.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Hide the notification after its selected
        notificationManager.notify(0,noti); // 0 is id of notification


        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent nIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        nIntent.addCategory("android.intent.category.DEFAULT");
        // Request code 100, this action and this category match BootReceiver's PendingIntent, so
        // this alarm replaces any pending one rather than adding a second.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, nIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar cal = Calendar.getInstance();
        // Adds to the current time; e.g. a grant at 09:00 schedules the next for 21:00.
        cal.add(Calendar.HOUR, 12);
        // From KitKat on, set may be deferred, so setExact keeps the 12-hour spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
        }


    }
}
