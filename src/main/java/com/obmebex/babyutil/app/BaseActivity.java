package com.obmebex.babyutil.app;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens; a FragmentActivity, since the screens host support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
