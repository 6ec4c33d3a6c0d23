package com.lanreza.guesscmoviefromemoji;

import android.app.Activity;

/**
 * The game's home screen, opened by the launcher and by the coins notification.
 */
public class Home extends Activity {
}
