// Stand-in for the Facebook SDK sign-in and Graph requests: authorize signs in at once and posts
// are kept in memory (see README).
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
	/** Every post made to me/feed, with its parameters. */
	public static final List<Bundle> muro = new ArrayList<Bundle>();

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = appId + "-" + System.nanoTime();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) throws JSONException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws JSONException {
		// A Graph request goes over the network, which Android refuses on the main thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new NetworkOnMainThreadException();
		}
		if (!isSessionValid()) {
			throw new FacebookError("No hay sesion");
		}
		if ("me/feed".equals(graphPath) && "POST".equals(httpMethod)) {
			synchronized (muro) {
				muro.add(parameters);
				return new JSONObject().put("id", accessToken + "_" + muro.size()).toString();
			}
		}
		if ("me".equals(graphPath)) {
			return new JSONObject().put("id", accessToken).toString();
		}
		throw new FacebookError("Ruta no disponible: " + graphPath);
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
