/*
 * Checks the sampled decode on blank PNGs, using native graphics so decoded bitmaps report real
 * pixel sizes.
 */
package pw.dorvilin.rnaco.v1;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileUtilTest {
	
	@Test
	public void decodeSamplesByPowersOfTwoOnlyUntilBothSidesFit() throws Exception {
		Bitmap small = FileUtil.decodeSampleBitmapFromPath(MainActivityTest.png(300, 200), 1024, 1024);
		assertEquals(300, small.getWidth());
		assertEquals(200, small.getHeight());
		// For 64×4096 the loop tries samples 1, 2 and 4, and only at 4 does the height, 1024, stop
		// exceeding the limit.
		Bitmap tall = FileUtil.decodeSampleBitmapFromPath(MainActivityTest.png(64, 4096), 1024, 1024);
		assertEquals(16, tall.getWidth());
		assertEquals(1024, tall.getHeight());
	}
}
