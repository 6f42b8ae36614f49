/*
 * Stand-in for the SMS billing service (cn.game189.sms.SMS). It is not the real service and sends
 * no message: every charge answers unpaid (the listener gets smsCancel and nothing is granted).
 * Only a test may switch it to pay, through setPaidForTest; then the listener gets smsOK.
 * As an Activity it is the billing screen that BriviroActivity.onRestart reopens while a purchase
 * is under way; it finishes at once.
 */
package cn.game189.sms;

import android.app.Activity;
import android.os.Bundle;

public class SMS extends Activity {
	/** The code smsCancel receives: the charge did not go through. */
	public static final int CODE_UNPAID = 1;

	private static boolean paid = false;

	/** For tests only: makes later charges go through. */
	public static void setPaidForTest(boolean pay) {
		paid = pay;
	}

	/** A line for the log. */
	public static String a() {
		return paid ? "SMS stand-in (test pay switch on)" : "SMS stand-in (unpaid)";
	}

	/**
	 * Asks for a charge. The outcome reaches the listener on the activity's UI thread; the return
	 * value says whether the charge went through at once, which it never does here.
	 */
	public static boolean a(final String orderId, Activity activity, final b listener,
			String smsContent, String description, String successText) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.smsOK(orderId);
				} else {
					listener.smsCancel(orderId, CODE_UNPAID);
				}
			}
		});
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
