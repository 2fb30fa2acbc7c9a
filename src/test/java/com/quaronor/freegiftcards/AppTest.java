/*
 * Robolectric tests that drive the app through the main looper and shadowed system services. They
 * cover the category list, the card screen with its code generation, menu items and ad gating, the
 * result screen, and the alarm receiver's notification. cardScreen builds Choose_Gift_Cards with
 * the same extras Gift_Categories sends. generate waits out a background run, and fireReceiverAt
 * shifts the default time zone so the receiver sees a chosen wall-clock time. Tests share the
 * static Utils.totalClick and the JVM default time zone, so each test that depends on them resets
 * them.
 */
package com.quaronor.freegiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * This is captured when JUnit makes the per-test instance, before the test body runs.
	 * restoreTimeZone puts it back, so a zone set by fireReceiverAt never leaks into later tests.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	private static Choose_Gift_Cards cardScreen(String category, String card, boolean online) {
		ActivityController<Choose_Gift_Cards> controller = Robolectric.buildActivity(Choose_Gift_Cards.class,
				new Intent().putExtra("categories", category).putExtra("selected_company", card).putExtra("codelength", 15));
		if (!online) {
			// This is set before setup(), so the activity is already offline while it is being
			// created, not only afterwards.
			shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		controller.setup();
		// Runs work posted during creation, so the views are in their settled state before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Taps Generate and runs the main looper until the run starts Code_Success and frees the button; a busy main thread runs it only once the worker is done. */
	private static Intent generate(Choose_Gift_Cards activity, boolean busy) throws InterruptedException {
		activity.card_button.performClick();
		// The disabled button marks a run in progress. The loop below ends only when a started
		// activity exists and the button is enabled again.
		assertFalse(activity.card_button.isEnabled());
		// The 60-second cap stops a hung run from blocking the suite. On timeout no activity has
		// started, generate returns null and the caller's asserts fail.
		long deadline = System.currentTimeMillis() + 60000;
		while ((shadowOf(activity).peekNextStartedActivity() == null || !activity.card_button.isEnabled()) && System.currentTimeMillis() < deadline) {
			// With busy=false, posted updates are drained every 10 ms. With busy=true, they pile
			// up until pStatus reaches 100, so the result must still arrive in one late burst.
			if (!busy || activity.pStatus >= 100) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			Thread.sleep(10);
		}
		// getNextStartedActivity also removes the intent it returns, so a later call sees only
		// newer starts.
		return shadowOf(activity).getNextStartedActivity();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private ShadowAlarmManager.ScheduledAlarm receiverAlarm() {
		// Exactly one alarm is expected. Scheduling the receiver twice would fail every test that
		// uses this helper.
		assertEquals(1, alarms().getScheduledAlarms().size());
		return alarms().getScheduledAlarms().get(0);
	}

	@Test
	public void launcherListsCategoriesAndSchedulesReceiverEveryMinute() {
		Gift_Categories activity = Robolectric.setupActivity(Gift_Categories.class);
		assertEquals(10, activity.lv_list.getAdapter().getCount());
		assertEquals("Kids & Baby", activity.lv_list.getItemAtPosition(9));
		ShadowAlarmManager.ScheduledAlarm alarm = receiverAlarm();
		// 60000 ms means the alarm repeats every minute, and its PendingIntent must target
		// BroadcastReceiverClass.
		assertEquals(60000, alarm.interval);
		assertEquals(BroadcastReceiverClass.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void categoryListsItsCardsChristmasTheFreeOnesAndBackReturns() {
		Gift_Categories activity = Robolectric.setupActivity(Gift_Categories.class);
		ListView list = activity.lv_list;
		// Position 4 is Restaurant. The listener reads only position and parentView, so a null
		// view is enough.
		list.performItemClick(null, 4, 4);
		assertEquals(Utils.restaurant_gift_cards.length, list.getAdapter().getCount());
		assertEquals("KFC Gift Cards", list.getItemAtPosition(7));
		activity.onBackPressed();
		assertEquals("Christmas Gift Cards", list.getItemAtPosition(0));
		// Position 0, Christmas, uses the free-cards row, so it shows the same count and items as
		// Free Gift Cards.
		list.performItemClick(null, 0, 0);
		assertEquals(Utils.free_gift_cards.length, list.getAdapter().getCount());
		assertEquals("Skype Gift Cards", list.getItemAtPosition(13));
	}

	@Test
	public void pickingCardStartsItsScreen() {
		Gift_Categories activity = Robolectric.setupActivity(Gift_Categories.class);
		activity.lv_list.performItemClick(null, 6, 6);
		// Position 6 picked Fashion, so this second click takes the card branch and picks
		// Fashion's third card.
		activity.lv_list.performItemClick(null, 2, 2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Choose_Gift_Cards.class.getName(), started.getComponent().getClassName());
		assertEquals("Fashion", started.getStringExtra("categories"));
		assertEquals("Bling Bling Gift Cards", started.getStringExtra("selected_company"));
		assertEquals(15, started.getIntExtra("codelength", 0));
	}

	@Test
	public void cardScreenShowsCardBackgroundAmountsAndBannerOnline() {
		Choose_Gift_Cards activity = cardScreen("Branded Gift Cards", "eBay Gift Cards", true);
		assertEquals("eBay Gift Cards", activity.tv_generate.getText().toString());
		// eBay is a branded card, and getCreatedFromResId tells which drawable resource the
		// background was built from.
		assertEquals(R.drawable.back2, shadowOf(activity.lv_setbackground.getBackground()).getCreatedFromResId());
		assertEquals(4, activity.sp_view.getCount());
		assertEquals("$100", activity.sp_view.getItemAtPosition(3));
		// Online and before any run, the banner area is visible and the progress area is hidden.
		assertEquals(View.VISIBLE, activity.lv_adview.getVisibility());
		assertEquals(View.GONE, activity.lv_progressbar.getVisibility());
	}

	@Test
	public void bannerAreaHiddenOffline() {
		Choose_Gift_Cards activity = cardScreen("Restaurant", "KFC Gift Cards", false);
		assertEquals(View.GONE, activity.lv_adview.getVisibility());
	}

	@Test
	public void generateEndsInCodeAndOpensCodeSuccess() throws Exception {
		Choose_Gift_Cards activity = cardScreen("Fashion", "Jeans Gift Cards", true);
		// busy=true makes the result arrive only after the worker has finished, with every queued
		// update run at once.
		Intent started = generate(activity, true);
		assertNotNull(started);
		// generate already took the first start, so a null here means one tap started exactly one
		// Code_Success.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Code_Success.class.getName(), started.getComponent().getClassName());
		String code = activity.tv_pr_val.getText().toString();
		// The code has 15 symbols, as many as the codelength extra, plus two hyphens. The same
		// string must reach Code_Success as its code extra.
		assertTrue(code, code.matches("[0-9A-Z]{5}-[0-9A-Z]{5}-[0-9A-Z]{5}"));
		assertEquals(code, started.getStringExtra("code"));
		assertEquals("$10", started.getStringExtra("selected_promocode"));
		assertEquals("Jeans Gift Cards", started.getStringExtra("selected_company"));
		assertEquals("Success!", activity.tv_code_msg.getText().toString());
		assertEquals(100, activity.pbar.getProgress());
		// A second run on the same screen must also succeed. connecting_string is checked after
		// both runs, so the first run's entries must not add up with the second's.
		assertNotNull(generate(activity, false));
		assertEquals(9, activity.connecting_string.size());
	}

	@Test
	public void tapOnCodeCopiesIt() throws Exception {
		Choose_Gift_Cards activity = cardScreen("Fun & Games", "Xbox Gift Cards", true);
		// A code must exist before the tap, so a full run finishes first.
		generate(activity, false);
		activity.tv_pr_val.performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(activity.tv_pr_val.getText().toString(), clipboard.getText().toString());
		assertEquals("Copy Code", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuItemsShareRateAndShowMoreApps() {
		Choose_Gift_Cards activity = cardScreen("Home & Garden", "Lowes Gift Cards", true);
		// clickMenuItem runs the options-item handling for that id. Each item starts one intent,
		// which is read and removed in turn.
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The share text and the Rate us VIEW URI both end in this package's store details query.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quaronor.freegiftcards"));
		shadowOf(activity).clickMenuItem(R.id.rateus);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().endsWith("details?id=com.quaronor.freegiftcards"));
		shadowOf(activity).clickMenuItem(R.id.moreapps);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/developer?id="));
	}

	@Test
	public void codeSuccessShowsCardAmountAndCode() {
		// Extras are set directly, so Code_Success is tested on its own. It shows any text as it
		// is, here an 11-character code.
		Code_Success activity = Robolectric.buildActivity(Code_Success.class, new Intent().putExtra("code", "ABCDE-12345")
				.putExtra("selected_promocode", "$50").putExtra("selected_company", "Steam Gift Cards")).setup().get();
		assertEquals("Steam Gift Cards", activity.tv_company.getText().toString());
		assertEquals("$50", activity.tv_promocode.getText().toString());
		assertEquals("ABCDE-12345", activity.tv_code.getText().toString());
	}

	/** Sets the default time zone so that the wall clock reads hour:minute (and 30 seconds), then fires the receiver's alarm. */
	private void fireReceiverAt(int hour, int minute) {
		long now = System.currentTimeMillis();
		// The offset is the target time of day, plus 30 s, minus the current UTC time of day. At
		// 06:00 UTC (21,600,000 ms) with a target of 18:10 (65,400,000 ms), the offset is
		// 43,830,000 ms, and local time reads 18:10:30. The 30 s margin keeps the minute unchanged
		// while the receiver runs. The offset stays within ±24 h, so it fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 60 + minute) * 60000L + 30000 - now % 86400000), "test"));
		// The receiver's alarm is the only one scheduled, so firing it runs the receiver once, and
		// idle then delivers its work.
		alarms().fireAlarm(receiverAlarm());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void receiverNotifiesAtItsTimesOnly() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		fireReceiverAt(18, 11);
		assertEquals(0, shadowOf(notifications).size());
		// 18:11 posted nothing, so being one minute late is not enough. 18:10 itself posts one
		// notification.
		fireReceiverAt(18, 10);
		assertEquals(1, shadowOf(notifications).size());
		// android.bigText is the extras key of a big-text style, so the notification must use that
		// style or this lookup fails.
		assertEquals("Data Base has been Updated, Get Your Gift Code !!",
				shadowOf(notifications).getNotification(0).extras.getCharSequence("android.bigText").toString());
		PendingIntent tap = shadowOf(notifications).getNotification(0).contentIntent;
		assertEquals(Gift_Categories.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void everyFifthCountedClickAsksForInterstitial() {
		Choose_Gift_Cards activity = cardScreen("Digital Gift Cards", "Paypal Gift Cards", true);
		// totalClick is static and outlives each test, so it is zeroed before counting starts.
		Utils.totalClick = 0;
		// Only log entries from the five calls below are looked at.
		ShadowLog.clear();
		for (int i = 0; i < 4; i++) {
			activity.loadAds();
		}
		assertTrue(ShadowLog.getLogsForTag("").isEmpty());
		// The fifth counted call requests an interstitial. The stub fails it at once, which logs
		// Ad fail, and the counter then reads 0 again.
		activity.loadAds();
		assertEquals("Ad fail", ShadowLog.getLogsForTag("").get(0).msg);
		assertEquals(0, Utils.totalClick);
	}
}
