/*
 * Takes the registration result code from RegisterThread. On codes 0 or 1 it stores isRegister = 1
 * in the "user_register_info" preferences, so RegisterManager.sendRegister skips later calls.
 */
package com.pelrirel.charge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

final class RegisterHandler extends Handler {
	final RegisterManager owner;

	RegisterHandler(RegisterManager outer) {
		owner = outer;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
		// Codes 2, 3, 4 and -1 leave the flag unset, so registration is tried again on the next
		// sendRegister.
		case 1:
			SharedPreferences sharedPreferences = owner.context
					.getSharedPreferences("user_register_info", Context.MODE_PRIVATE);
			Editor editor = sharedPreferences.edit();
			editor.putInt("isRegister", 1);
			// commit writes synchronously on this handler's thread.
			editor.commit();
			break;
		case 2:
			break;
		case 3:
			break;
		default:
			break;
		}
	}
}
