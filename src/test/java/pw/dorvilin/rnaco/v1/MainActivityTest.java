/*
 * Drives MainActivity under Robolectric from the package's launcher intent and checks each control
 * through what the shadows recorded: permission requests, WebView URLs, toasts, dialogs and the
 * queue of started activities. The static helpers are shared with the other tests. Because started
 * consumes queue entries, each test reads them in the order the app produced them.
 */
package pw.dorvilin.rnaco.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/** Starts the activity that the manifest gives the launcher. */
	static MainActivity launch() {
		return launching().get();
	}
	
	/**
	 * Resolving the launcher intent through the package manager also checks that the manifest
	 * gives MainActivity to the launcher. The controller is returned so callers can drive later
	 * lifecycle steps.
	 */
	static ActivityController<MainActivity> launching() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// the permission dialog is an activity too: leave the tests only what the app starts
		shadowOf(controller.get()).clearNextStartedActivities();
		return controller;
	}
	
	/** Runs the main looper until the condition holds, for work that other threads post to it. */
	static void await(BooleanSupplier _done) throws InterruptedException {
		// The condition is checked before each sleep, so one that is already true returns at once.
		// Otherwise at most 200 rounds of 50 ms, about 10 s, pass before the assert below fails
		// the test.
		for (int i = 0; i < 200 && !_done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Sleeping gives background threads time to post, and idle then runs what they posted.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(_done.getAsBoolean());
	}
	
	/** The class of the activity that the app started last. */
	static String started(Activity _activity) {
		// Taking the next intent removes it from the queue. If nothing is queued, or the intent
		// has no component, this ends in a NullPointerException.
		return shadowOf(_activity).getNextStartedActivity().getComponent().getClassName();
	}
	
	static String url(Activity _activity) {
		// Gives the shadow's last loaded URL, which is null until a page is first loaded.
		return shadowOf((WebView) _activity.findViewById(R.id.webview4)).getLastLoadedUrl();
	}
	
	@Test
	public void launchAsksPermissionThenLoadsChecksNetworkAndStartsRnaActivity() throws Exception {
		MainActivity activity = launch();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		assertEquals("rnaco", toolbar.getTitle().toString());
		assertNotNull(toolbar.getNavigationIcon());
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Launch asks for external storage reading under request code 1000 and loads nothing until
		// the answer comes.
		assertEquals(1000, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
		assertNull(url(activity));
		
		// Even a denial leads on to loading the hosting page.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("https://hosting.example", url(activity));
		View linear5 = activity.findViewById(R.id.linear5);
		// linear5 turns visible after the answer and is gone again once RnaActivity has started.
		await(() -> linear5.getVisibility() == View.VISIBLE);
		// hosting.example does not resolve here, so the connectivity check fails
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network Error", shadowOf(dialog).getTitle());
		assertEquals("Check your internet connection ", shadowOf(dialog).getMessage());
		// The app moves on to RnaActivity despite the network error dialog.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(RnaActivity.class.getName(), started(activity));
		assertEquals(View.GONE, linear5.getVisibility());
		
		// RnaActivity's intent was consumed above, so the next one queued is the restart of
		// MainActivity from the dialog's positive button.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(MainActivity.class.getName(), started(activity));
	}
	
	@Test
	public void launchWithPermissionHeldLoadsAtOnceAndLeavingStopsTheTimer() throws Exception {
		// Granting before launch means no request is made and the page loads during setup.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		ActivityController<MainActivity> controller = launching();
		MainActivity activity = controller.get();
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertEquals("https://hosting.example", url(activity));
		
		activity.findViewById(R.id.aboutus).performClick();
		assertEquals(AboutusActivity.class.getName(), started(activity));
		// After destroy, 4.5 s pass and the looper is idled. AboutusActivity's intent was already
		// consumed, so an empty queue shows the delayed start did not fire.
		controller.pause().stop().destroy();
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void linuxHostingButtonLoadsPageWithToastAndTitle() {
		MainActivity activity = launch();
		activity.findViewById(R.id.button5).performClick();
		assertEquals("https://hosting.example/linux-cloud-website-hosting/", url(activity));
		assertEquals("Loading.....", ShadowToast.getTextOfLatestToast());
		assertEquals("Linux Web Hosting", ((Toolbar) activity.findViewById(R.id._toolbar)).getTitle().toString());
	}
	
	@Test
	public void drawerToggleOpensDrawer() {
		MainActivity activity = launch();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		DrawerLayout drawer = activity.findViewById(R.id._drawer);
		ArrayList<View> toggle = new ArrayList<>();
		// The navigation button has no id, so it is found by its content description, and get(0)
		// throws if none matched.
		toolbar.findViewsWithText(toggle, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		toggle.get(0).performClick();
		// the slide settles frame by frame, as it does while the drawer is drawn
		for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
			// At most 50 steps of 20 ms, one simulated second, are allowed for the slide to
			// finish.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			drawer.computeScroll();
		}
		assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id._nav_view)));
	}
	
	@Test
	public void drawerRowsAndLabelsStartTheirSection() {
		// Each section is reached from both its row and its label. Index i pairs the ids here with
		// the activity in sections, so both arrays must keep the same order.
		int[][] rowAndLabel = {{R.id.linearhome, R.id.home}, {R.id.linear11aboutus, R.id.aboutus},
			{R.id.linear7clientsportal, R.id.clientsportal}, {R.id.linear9contactus, R.id.contactus},
			{R.id.linear12developer, R.id.developer}, {R.id.linear14conactdev, R.id.contactdev}};
		Class<?>[] sections = {MainActivity.class, AboutusActivity.class, ControlpanelActivity.class,
			ContactusActivity.class, DeveloperActivity.class, ContactdeveloperActivity.class};
		for (int i = 0; i < sections.length; i++) {
			for (int id : rowAndLabel[i]) {
				// Every click finishes the activity, so each id gets a fresh launch.
				MainActivity activity = launch();
				activity.findViewById(id).performClick();
				Intent started = shadowOf(activity).getNextStartedActivity();
				assertEquals(sections[i].getName(), started.getComponent().getClassName());
				assertTrue(activity.isFinishing());
				// resolveActivity shows the target is declared in the manifest, and building it
				// shows it starts without finishing itself.
				assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
				assertFalse(Robolectric.buildActivity(sections[i].asSubclass(Activity.class), started).setup().get().isFinishing());
			}
		}
	}
	
	@Test
	public void lmsRowViewsLmsEvenAfterASectionWasChosen() {
		MainActivity activity = launch();
		// Choosing a section finishes MainActivity, yet the LMS row must still respond afterwards.
		activity.findViewById(R.id.aboutus).performClick();
		// Discards the AboutusActivity intent so the next one read is the LMS view.
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.linear8lms).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://lms.example"), started.getData());
		// The view intent names no component, so it is read directly rather than through
		// started().
		assertNull(started.getComponent());
	}
	
	@Test
	public void shareRowAndShareAppLabelOpenChooser() {
		MainActivity activity = launch();
		// Each case holds the clicked id, the view whose text becomes the subject, and the
		// expected body: bbb's text for the row and empty for the label. The cases are built after
		// launch because they read view text.
		Object[][] cases = {{R.id.linear13share, R.id.textview2aaa, ((TextView) activity.findViewById(R.id.bbb)).getText().toString()},
			{R.id.shareapp, R.id.textview1, ""}};
		for (Object[] c : cases) {
			activity.findViewById((int) c[0]).performClick();
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertEquals(((TextView) activity.findViewById((int) c[1])).getText().toString(), share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(c[2], share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}
	
	@Test
	public void exitRowLabelAndBackAskBeforeLeaving() {
		// The columns are where the dialog is opened from, its title, its message and the negative
		// button's label. The back key's dialog differs from the other two in all three texts.
		String[][] cases = {{"row", "Exit", "Are you sure you want to Exit ", "Cancel"},
			{"label", "Exit", "Are you sure you want to Exit ", "Cancel"},
			{"back", "Exit App!", "Are you sure you want to Exit ?", "No"}};
		for (String[] c : cases) {
			MainActivity activity = launch();
			AlertDialog dialog = exitDialog(activity, c[0]);
			assertEquals(c[1], shadowOf(dialog).getTitle());
			assertEquals(c[2], shadowOf(dialog).getMessage());
			assertEquals("Rate us!", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
			// Rate us! opens the store page as an implicit view and leaves the activity running,
			// so the same activity can open the dialog again.
			click(dialog, AlertDialog.BUTTON_NEUTRAL);
			Intent rate = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			assertEquals(Uri.parse("https://store.example/app"), rate.getData());
			assertNull(rate.getComponent());
			assertFalse(activity.isFinishing());
			
			dialog = exitDialog(activity, c[0]);
			assertEquals(c[3], dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			// The negative button restarts MainActivity and finishes this one, so the Yes case
			// needs a fresh launch.
			click(dialog, AlertDialog.BUTTON_NEGATIVE);
			assertEquals(MainActivity.class.getName(), started(activity));
			assertTrue(activity.isFinishing());
			
			activity = launch();
			dialog = exitDialog(activity, c[0]);
			assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			// Yes finishes the activity without starting anything.
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			assertTrue(activity.isFinishing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}
	
	/** A dialog button's listener runs from the main looper, as on a device. */
	static void click(AlertDialog _dialog, int _button) {
		_dialog.getButton(_button).performClick();
		// Idling runs the click's posted listener before the caller's asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static AlertDialog exitDialog(MainActivity _activity, String _from) {
		// back presses the back key, row clicks linear10exit, and any other value clicks the exit
		// label.
		if (_from.equals("back")) {
			_activity.onBackPressed();
		}
		else {
			_activity.findViewById(_from.equals("row") ? R.id.linear10exit : R.id.exit).performClick();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
	
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profileImageIsPickedAndShownSampledDown() throws Exception {
		MainActivity activity = launch();
		ImageView imageview1 = activity.findViewById(R.id.imageview1);
		imageview1.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		// The image view opens a multi-select image picker under request code 101.
		assertEquals(101, picker.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
		
		Drawable before = imageview1.getDrawable();
		// A cancelled result must leave the very same drawable in place.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		assertSame(before, imageview1.getDrawable());
		
		// the picker answers with content: URIs that the ContentResolver maps to files
		Uri first = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
		Uri second = Uri.parse("content://com.android.providers.media.documents/document/image%3A2");
		mediaFile(first, 2048, 1536);
		mediaFile(second, 200, 100);
		// The ClipData carries both URIs in pick order, under an empty label.
		ClipData picked = ClipData.newRawUri("", first);
		picked.addItem(new ClipData.Item(second));
		Intent data = new Intent();
		data.setClipData(picked);
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
		// 1024×768 is 2048×1536 sampled by 2, so the shown bitmap came from the first URI, since
		// the 200×100 second image could not produce that size.
		BitmapDrawable shown = (BitmapDrawable) imageview1.getDrawable();
		assertEquals(1024, shown.getBitmap().getWidth());
		assertEquals(768, shown.getBitmap().getHeight());
	}
	
	/** Writes a PNG of that size and gives its path. */
	static String png(int _width, int _height) throws Exception {
		File file = File.createTempFile("image", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(_width, _height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}
	
	/** Lets the ContentResolver give the path of a new PNG of that size for the URI. */
	static void mediaFile(Uri _uri, int _width, int _height) throws Exception {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.MediaColumns.DATA));
		// One row with one DATA column matches what convertUriToFilePath reads with moveToFirst
		// and getString(0).
		cursor.setResults(new Object[][]{{png(_width, _height)}});
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(_uri, cursor);
	}
	
	@Test
	public void checkedPositionsAreOnlyTheCheckedOnesAscending() {
		MainActivity activity = launch();
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, new String[]{"a", "b", "c", "d", "e", "f"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Checks are set out of order and position 2 is unchecked again, so the result must list
		// only the checked positions, in ascending order, as doubles.
		list.setItemChecked(5, true);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(2, false);
		assertEquals(Arrays.asList(0.0, 5.0), activity.getCheckedItemPositionsToArray(list));
	}
}
