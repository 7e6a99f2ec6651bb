package com.beldelin.platform.android.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A piece of SDK screen logic that runs on the activity of BeldelinControlActivity; subclasses
 * extend the two calls the host forwards.
 */
public class BeldelinActivityControl {
    /**
     * Set by BeldelinControlActivity before onCreate, so overrides can already use it there.
     */
    protected Activity activity;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
