/*
 * Performs one HTTP request per call on a fresh thread, buffers the whole body and decodes it as
 * UTF-8. It then posts the outcome to the held Activity's UI thread, where the listener runs. The
 * Activity is used only for that posting.
 */
package pw.dorvilin.rnaco.v1;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	/** Makes the request on its own thread and hands the tag with the body, or with the error's message, to the listener on the UI thread. */
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection _connection = (HttpURLConnection) new URL(_url).openConnection();
					_connection.setRequestMethod(_method);
					ByteArrayOutputStream _body = new ByteArrayOutputStream();
					// getInputStream throws IOException for error statuses such as 404, so those
					// reach onErrorResponse instead of onResponse.
					try (InputStream _in = _connection.getInputStream()) {
						byte[] _buffer = new byte[8192];
						for (int _n; (_n = _in.read(_buffer)) != -1; ) {
							_body.write(_buffer, 0, _n);
						}
					}
					final String _response = _body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, _response);
						}
					});
				}
				catch (final IOException _e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onErrorResponse(_tag, _e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response);
		void onErrorResponse(String _tag, String _message);
	}
}
