package com.quaronor.freegiftcards;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Calendar;

public class BroadcastReceiverClass extends BroadcastReceiver {
	private Calendar _calendar;
	ArrayList<String> dtEventDate;
	Context context;

	public static final String ONE_TIME = "onetime";
	String url;
	private int year, month;
	ArrayList<String> stMsg;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);
		// Notify only at the fixed times of day
		if (hour == 6 && min == 10 || hour == 12 && min == 10
				|| hour == 18 && min == 10 || hour == 23 && min == 59) {
			createNotification();
		}
	}

	private void createNotification() {
		String msgText = "Data Base has been Updated, Get Your Gift Code !!";
		NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(this.context,Gift_Categories.class);
		Bitmap bitm = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.logo);
		PendingIntent contentIntent = PendingIntent.getActivity(this.context,1, intent, PendingIntent.FLAG_CANCEL_CURRENT );
		Notification.Builder builder = new Notification.Builder(this.context);
		builder.setContentTitle("").setContentText("")
				.setSmallIcon(R.drawable.logo).setLargeIcon(bitm)
				.setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
				.setContentIntent(contentIntent);
		Notification notification = new Notification.BigTextStyle(
				builder).bigText(msgText).build();
		notificationManager.notify(0, notification);
	}
}
