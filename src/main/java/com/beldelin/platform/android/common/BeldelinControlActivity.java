package com.beldelin.platform.android.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity that hosts a BeldelinActivityControl: a game starts it with start(activity,
 * control), and it forwards onCreate and onActivityResult to the control.
 */
public class BeldelinControlActivity extends Activity {
    /**
     * The control cannot travel in the Intent, so it waits here until the started activity takes
     * it. A second start before that onCreate replaces the first control.
     */
    private static BeldelinActivityControl pending;
    private BeldelinActivityControl control;

    public static void start(Activity from, BeldelinActivityControl control) {
        pending = control;
        from.startActivity(new Intent(from, BeldelinControlActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        control = pending;
        // Cleared so a later creation does not pick up the same control.
        pending = null;
        // Set before the control's onCreate runs.
        control.activity = this;
        control.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        control.onActivityResult(requestCode, resultCode, data);
    }
}
