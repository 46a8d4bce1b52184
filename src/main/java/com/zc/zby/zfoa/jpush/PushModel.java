/*
 * Plain holder for a push message's id, redirect value and notification id, each a String with a
 * getter and setter and no checks.
 */
package com.zc.zby.zfoa.jpush;

public class PushModel
{
	private String id;
	private String redirect;
	private String notifyId;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getRedirect()
	{
		return redirect;
	}

	public void setRedirect(String redirect)
	{
		this.redirect = redirect;
	}

	public String getNotifyId() {
		return notifyId;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}
}
