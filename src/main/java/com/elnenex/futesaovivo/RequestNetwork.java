package com.elnenex.futesaovivo;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestNetwork {

	private final Activity activity;
	private HashMap<String, Object> params = new HashMap<>();

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	// Type 0, the only one the screen uses, sends the params as form fields.
	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = params;
	}

	// Makes the request off the main thread and answers the listener on the UI thread, unless the
	// screen has been destroyed by then.
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					if (method.equals("POST")) {
						StringBuilder form = new StringBuilder();
						for (Map.Entry<String, Object> param : params.entrySet()) {
							if (form.length() > 0) form.append('&');
							form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
									.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
						}
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(form.toString().getBytes(StandardCharsets.UTF_8));
						}
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
					}
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if (header.getKey() != null) headers.put(header.getKey(), String.join(", ", header.getValue()));
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!activity.isDestroyed()) listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!activity.isDestroyed()) listener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
