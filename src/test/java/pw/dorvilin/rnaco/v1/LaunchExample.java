/*
 * Walks MainActivity through the permission answer and the wait that follows, using
 * MainActivityTest's helpers. It then reads back the toolbar title, WebView URL, latest toast,
 * latest dialog and started activity.
 */
package pw.dorvilin.rnaco.v1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): Robolectric stands in for the device. Launches MainActivity as the launcher
 * does, grants the permission as a user would, lets the 4 s pass, prints what the screen shows and
 * renders the window to target/screen.png. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
	
	@Test
	public void launch() throws Exception {
		MainActivity activity = MainActivityTest.launch();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		System.out.println("Permission asked: " + Arrays.toString(request.requestedPermissions) + " with request code " + request.requestCode + "; the user grants it");
		// Granting in the shadow application makes later permission checks pass, and the explicit
		// result call then delivers the answer to the activity.
		shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		// Peeking leaves the intent queued, so started() below can still read it.
		MainActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// This is null when no dialog has been shown, which the Dialog line allows for.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id._toolbar)).getTitle());
		System.out.println("WebView: " + MainActivityTest.url(activity));
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Dialog: " + (dialog == null ? null : shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()));
		System.out.println("Started: " + MainActivityTest.started(activity));
		
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and a zero width or height would make
		// createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target directory must already
		// exist for the stream to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/screen.png");
	}
}
