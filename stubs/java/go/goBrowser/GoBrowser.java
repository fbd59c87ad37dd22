/*
 * Stand-in for go.goBrowser.GoBrowser, the entry class of the browser's native Go core (a gomobile
 * library that can't be built or loaded here). It keeps the start options given to onStartup (the
 * JSON fields of IRunOptions: URL, SystemInfo, SystemHash, Count, Major, Minor, Hash, Debug) and
 * answers from them and its inputs: search pages of the engines, suggestion addresses on the
 * configured server (URL), the client key (SystemHash) and update hash (Hash). Pages are never
 * rewritten: onNavigation, hasChangeReferer, onCompleted and hasClearCookies answer "".
 */
package go.goBrowser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class GoBrowser {

	private static volatile JSONObject options = new JSONObject();
	private static volatile boolean started;

	private GoBrowser() {
	}

	/**
	 * Called by the static blocks of the other go.goBrowser classes; the native library would be
	 * loaded here.
	 */
	public static void touch() {
	}

	public static void onStartup(String json) {
		try {
			options = new JSONObject(json);
			started = true;
		} catch (JSONException e) {
			started = false;
		}
	}

	/**
	 * The stand-in writes no debug output.
	 */
	public static void setDebugout(boolean on) {
	}

	public static boolean getStatus() {
		return started;
	}

	public static long onCleanup() {
		started = false;
		return 0;
	}

	public static String onNavigation(String url) {
		return "";
	}

	public static String onCompleted(String url, long number) {
		return "";
	}

	public static String hasChangeReferer(String url) {
		return "";
	}

	public static String hasClearCookies(String url) {
		return "";
	}

	/**
	 * The engine's search page for the keyword; unknown domains search with baidu.com.
	 */
	public static String getSearchURL(String domain, String keyword) {
		String kw = encode(keyword);
		if ("so.com".equals(domain)) {
			return "https://www.so.com/s?q=" + kw;
		} else if ("sogou.com".equals(domain)) {
			return "https://www.sogou.com/web?query=" + kw;
		} else if ("sm.cn".equals(domain)) {
			return "https://m.sm.cn/s?q=" + kw;
		} else if ("bing.com".equals(domain)) {
			return "https://www.bing.com/search?q=" + kw;
		}
		return "https://www.baidu.com/s?wd=" + kw;
	}

	/**
	 * The suggestion address for the engine on the configured server: URL + su?domain=&wd=.
	 */
	public static String getKeyWord(String domain, String keyword) {
		return options.optString("URL") + "su?domain=" + domain + "&wd=" + encode(keyword);
	}

	/**
	 * The newest version the core knows of is the app's own (Major.Minor of the options), so an
	 * update is offered only to an older version; "" means none.
	 */
	public static String checkoutUpdate(long major, long minor) {
		long newMajor = options.optLong("Major");
		long newMinor = options.optLong("Minor");
		if (major < newMajor || (major == newMajor && minor < newMinor)) {
			return getNewVersion();
		}
		return "";
	}

	public static String getNewVersion() {
		if (!options.has("Major")) {
			return "";
		}
		return options.optLong("Major") + "." + options.optLong("Minor");
	}

	public static String getUpdateHash() {
		return options.optString("Hash");
	}

	public static String getClientKey() {
		return options.optString("SystemHash");
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
