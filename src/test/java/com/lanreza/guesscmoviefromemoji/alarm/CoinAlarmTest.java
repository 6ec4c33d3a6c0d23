/*
 * Tests the coins alarm under Robolectric. A boot broadcast must leave exactly one pending alarm,
 * due 12 hours ahead, whose intent carries the notification action. Firing that alarm must add 100
 * coins to the saved money and post one auto-cancel notification that opens Home. It must also
 * leave exactly one such alarm pending again. bootAndCheckTheOneAlarm sends the boot broadcast and
 * then delegates to theOneAlarm, which the second test calls again after firing.
 */
package com.lanreza.guesscmoviefromemoji.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lanreza.guesscmoviefromemoji.Home;
import com.lanreza.guesscmoviefromemoji.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CoinAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file whose money key the tests read; Robolectric gives each test a fresh
     * application, so money starts unset and reads as the default 0.
     */
    private final SharedPreferences save = app.getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    private ScheduledAlarm bootAndCheckTheOneAlarm() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        return theOneAlarm();
    }

    /** The one pending alarm: the coins broadcast, 12 hours from now. */
    private ScheduledAlarm theOneAlarm() {
        // Robolectric holds broadcasts on the paused main looper; idling it delivers them before
        // the pending alarms are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ScheduledAlarm> pending = alarms.getScheduledAlarms();
        assertEquals(1, pending.size());
        assertEquals("android.media.action.DISPLAY_NOTIFICATION", shadowOf(pending.get(0).operation).getSavedIntent().getAction());
        // ahead is measured after scheduling, so it can be at most 12 hours (43,200,000 ms); the
        // one-minute margin allows for time passing between scheduling and this read, giving an
        // exclusive floor of 43,140,000 ms.
        long ahead = pending.get(0).triggerAtTime - Calendar.getInstance().getTimeInMillis();
        assertTrue(ahead > 12 * 3600_000L - 60_000 && ahead <= 12 * 3600_000L);
        return pending.get(0);
    }

    @Test
    public void bootSetsTheAlarmWithoutCoins() {
        bootAndCheckTheOneAlarm();
        assertEquals(0, save.getInt("money", 0));
        assertEquals(0, notifications.size());
    }

    @Test
    public void alarmCreditsCoinsNotifiesAndRenewsItself() throws Exception {
        // commit writes synchronously, so the 250 is stored before the alarm fires; adding 100
        // coins gives the 350 checked below.
        save.edit().putInt("money", 250).commit();
        alarms.fireAlarm(bootAndCheckTheOneAlarm());
        // After firing, exactly one alarm, again 12 hours ahead, must still be pending.
        theOneAlarm();
        assertEquals(350, save.getInt("money", 0));
        assertEquals(1, notifications.size());
        Notification noti = notifications.getAllNotifications().get(0);
        assertEquals("Guess Movie form Emoji", shadowOf(noti).getContentTitle());
        assertEquals("You have received 100 coins!", shadowOf(noti).getContentText());
        assertEquals(R.drawable.icon, noti.icon);
        assertTrue((noti.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Sending the content intent, as a tap on the notification would, must start Home.
        noti.contentIntent.send();
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
