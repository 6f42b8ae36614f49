/*
 * Stand-in for the SMS billing service's listener interface (cn.game189.sms.b). The billing
 * service is not part of this project: this file only gives the callbacks that BriviroActivity
 * implements.
 */
package cn.game189.sms;

public interface b {
	void smsOK(String orderId);

	void smsCancel(String orderId, int code);

	void smsFail(String orderId, int code);
}
