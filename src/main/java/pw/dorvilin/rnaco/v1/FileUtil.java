/*
 * Maps a picked image's URI to a file path and decodes that file at a reduced size. It reads the
 * image bounds first, so an oversized image is decoded sampled down.
 */
package pw.dorvilin.rnaco.v1;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {
	
	public static String convertUriToFilePath(Context _context, Uri _uri) {
		// Comparing from the literal keeps a null scheme from throwing, and such URIs go on to the
		// query.
		if ("file".equals(_uri.getScheme())) {
			return _uri.getPath();
		}
		Cursor _cursor = _context.getContentResolver().query(_uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		if (_cursor == null) {
			return null;
		}
		try {
			// Only the first row's DATA value counts, and a cursor with no rows gives null. The
			// finally block closes the cursor on every path.
			return _cursor.moveToFirst() ? _cursor.getString(0) : null;
		}
		finally {
			_cursor.close();
		}
	}
	
	public static Bitmap decodeSampleBitmapFromPath(String _path, int _reqWidth, int _reqHeight) {
		BitmapFactory.Options _options = new BitmapFactory.Options();
		_options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(_path, _options);
		// Halve until both sides fit, as the decoder samples by powers of two.
		int _sample = 1;
		while (_options.outWidth / _sample > _reqWidth || _options.outHeight / _sample > _reqHeight) {
			_sample *= 2;
		}
		_options.inSampleSize = _sample;
		_options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(_path, _options);
	}
}
