// Stand-in for the Flurry analytics SDK: no network, the events are kept in memory (see README).
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
	/** Each logged event: its name, then its parameters. */
	public static final List<String> eventos = new ArrayList<String>();
	public static final List<Map<String, String>> parametros = new ArrayList<Map<String, String>>();
	public static int paginasVistas;

	private FlurryAgent() {
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void logEvent(String evento) {
		logEvent(evento, new HashMap<String, String>());
	}

	public static void logEvent(String evento, Map<String, String> params) {
		eventos.add(evento);
		parametros.add(new HashMap<String, String>(params));
	}

	public static void onPageView() {
		paginasVistas++;
	}

	public static void onEndSession(Context context) {
	}
}
