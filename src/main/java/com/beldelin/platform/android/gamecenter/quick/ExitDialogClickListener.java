/*
 * Whatever button index it is handed, this dialog listener asks the SDK singleton to run its exit
 * flow for the stored activity.
 */
package com.beldelin.platform.android.gamecenter.quick;

import android.app.Activity;
import android.content.DialogInterface;

import com.quicksdk.Sdk;

/**
 * Confirming the game's own exit dialog exits through the SDK.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private final BeldelinProxyStubImpl4quick stub;
	private final Activity activity;

	ExitDialogClickListener(BeldelinProxyStubImpl4quick stub, Activity activity) {
		this.stub = stub;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so this listener has to be attached only to the
		// confirming button. Any button it is attached to will exit.
		Sdk.getInstance().exit(activity);
	}
}
