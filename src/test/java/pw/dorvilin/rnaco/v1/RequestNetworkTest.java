/*
 * Sends one request to a local server that answers hello and one to a port with no listener. It
 * checks that both outcomes reach the listener in order, on the main looper.
 */
package pw.dorvilin.rnaco.v1;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {
	
	@Test
	public void answerAndRefusalReachTheListenerOnTheMainThread() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", _exchange -> {
			byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
			_exchange.sendResponseHeaders(200, body.length);
			_exchange.getResponseBody().write(body);
			_exchange.close();
		});
		int refused;
		// Binding port 0 and then closing the socket yields a free port with nothing listening, so
		// the second request is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			refused = socket.getLocalPort();
		}
		List<String> calls = new ArrayList<>();
		RequestNetwork.RequestListener listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response) {
				// Each entry records whether the callback ran on the main looper, then the tag and
				// the outcome.
				calls.add((Looper.myLooper() == Looper.getMainLooper()) + " " + _tag + " " + _response);
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				calls.add((Looper.myLooper() == Looper.getMainLooper()) + " " + _tag + " error");
			}
		};
		RequestNetwork net = new RequestNetwork(MainActivityTest.launch());
		server.start();
		try {
			net.startRequestNetwork("GET", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "up", listener);
			// await idles the main looper so posted callbacks run. Waiting here keeps the second
			// request from starting before the first answer is recorded.
			MainActivityTest.await(() -> calls.size() == 1);
			net.startRequestNetwork("GET", "http://127.0.0.1:" + refused + "/", "down", listener);
			MainActivityTest.await(() -> calls.size() == 2);
		}
		finally {
			server.stop(0);
		}
		assertEquals(Arrays.asList("true up hello", "true down error"), calls);
	}
}
