// Stand-in for the game's and the publisher's servers (game data, billing, purchase agent, push, gift box, notice, terms, promo banner, ad server) on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * One HTTP handler for every host in stubs/hosts, dispatching on the path and the "action"
 * parameter. Plain http on 127.0.0.1:80; https (the ad server, the ad log collector and the terms
 * pages) on 127.0.0.1:443 with a self-signed certificate made by keytool at start.
 * All state is in memory, per player id, and every answer is computed from it.
 */
public class GameServer implements HttpHandler {

	static final String END = "du!m!my";
	/** Star record fields 1..32 in the order the list parsers read them (AppDelegate get_star*). */
	static final String[] STAR_KEYS = {"UDID", "FB_Id", "S_Name", "Star_Name", "Star", "Acting", "Attraction",
		"Skin_Id", "HairStyle_Id", "Top_Id", "Pants_Id", "Onepiece_Id", "Shoes_Id", "Neck_Id", "Bag_Id", "Home_Level",
		"Like_it", "Movie1_Cnt", "Movie2_Cnt", "Movie3_Cnt", "Movie4_Cnt", "Movie_Earning", "Trophy_Cnt", "Pants_UP",
		"HairStyle_DW", "Neck_UP", "Onepiece_DW", "Shoes_UP", "Version", "Level", "Ments", "ZTYPE"};
	/** insert_star2 fields in the order init_first_server reads get_star2 (tokens 2..18). */
	static final String[] STAR2_KEYS = {"MAX_ENERGY", "Now_Quest_Id", "Quest_Status", "Is_Quest_Auto", "Quest_num",
		"Now_Story_Id", "Story_Status", "Story_num", "Quest_Movie_Money", "Quest_Send_Like", "OwnerClothArr",
		"buff_audition_pass", "buff_energy_fast", "buff_movie_coin", "buff_movie_star", "Coin", "Cash"};
	/** update_add_data fields in the order get_add_data reads get_add_data4 (fields 1..12). */
	static final String[] ADD_KEYS = {"INTRO_DONE", "FIRST_RUN", "DELAY_ENERGY_ADJUST_TIME", "GET_REVIEW_REWARD",
		"IS_REVIEW_POPUP", "PASS_CITY", "FIRST_VISIT_GARLIC", "TSTORE", "INIT_GARLIC", "NOW_CITY", "INIT_VENUS",
		"PASS_CITY_VENUS"};
	/** The billing server's product list: code, quantity, price, description (AppDelegate reads cash/noads/coin). */
	static final String[][] PRODUCTS = {{"ms_cash_10", "10", "1100", "cash 10"}, {"ms_cash_60", "60", "5500", "cash 60"},
		{"ms_coin_1000", "1000", "1100", "coin 1000"}, {"ms_coin_6000", "6000", "5500", "coin 6000"},
		{"ms_noads", "1", "2200", "noads"}};
	static final long AWARD_SECONDS = 7L * 24 * 3600;
	static final int RANK_PAGE = 5;
	static final String MASTER = "GALRIVEL";

	static HttpServer http;
	static HttpsServer https;
	/** The https key and certificate (PKCS12, password "stubpass"); a trust store for other JVMs. */
	static File keyStore;

	// game server
	static final Map<String, Map<String, String>> stars = new HashMap<String, Map<String, String>>();
	static final Map<String, Map<String, String>> addData = new HashMap<String, Map<String, String>>();
	static final Map<String, byte[]> blobs = new HashMap<String, byte[]>();
	static final Map<String, Integer> dataNumbers = new HashMap<String, Integer>();
	static final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	static final List<Map<String, String>> mails = new ArrayList<Map<String, String>>();
	static final Map<String, Integer> likes = new HashMap<String, Integer>();
	static final List<Map<String, String>> gifts = new ArrayList<Map<String, String>>();
	static final Map<String, List<Map<String, String>>> books = new HashMap<String, List<Map<String, String>>>();
	static final Map<String, Integer> playerNos = new HashMap<String, Integer>();
	/** Operator money adjustments per UserID (coin, cash), paid once by do_adjust_user_money. */
	public static final Map<String, int[]> adjustments = new HashMap<String, int[]>();
	/** Players whose ad-free purchase the server logged (is_buy_ad2). */
	public static final Set<String> adBuyers = new LinkedHashSet<String>();
	/** Event switches 1..12 of chk_VenusEvent: "ENABLE" or "DISABLE". */
	public static final String[] events = {"DISABLE", "DISABLE", "DISABLE", "DISABLE", "DISABLE", "DISABLE",
		"DISABLE", "DISABLE", "DISABLE", "DISABLE", "DISABLE", "DISABLE"};
	static final Set<String> kakaoBlocked = new LinkedHashSet<String>();
	static final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
	static final Map<Integer, Map<String, Map<String, String>>> nominees = new HashMap<Integer, Map<String, Map<String, String>>>();
	static final Map<String, int[]> voteResults = new HashMap<String, int[]>();
	static long awardStart = System.currentTimeMillis();
	static int awardOffset;
	// billing, purchase agent, gift box, push, notice, terms
	static final Map<String, Integer> billingSeqs = new HashMap<String, Integer>();
	static final Map<Integer, String> marketTypes = new HashMap<Integer, String>();
	static final Map<Integer, String[]> chargeKeys = new HashMap<Integer, String[]>();
	/** Every purchase the agent accepted: "mac|code". */
	public static final List<String> purchases = new ArrayList<String>();
	static final Map<String, List<String[]>> presents = new HashMap<String, List<String[]>>();
	static int presentSeq;
	static final Map<String, String> pushTokens = new HashMap<String, String>();
	/** Every push message sent through gcm_message.php: deviceuid, title, ticker, msg. */
	public static final List<String[]> pushSent = new ArrayList<String[]>();
	/** The notice page's text; chk_banner.php answers "1" while there is one. */
	public static String notice;
	static final Map<String, String> termsResults = new HashMap<String, String>();
	// ad server
	static final Map<String, Long> adPoints = new HashMap<String, Long>();
	static final Map<String, Long> adRewards = new HashMap<String, Long>();
	static final Set<String> adsDone = new LinkedHashSet<String>();
	static final SecureRandom random = new SecureRandom();

	static {
		// The master account every player sees first (AppDelegate.Master_Friend_init holds the same values).
		Map<String, String> m = new HashMap<String, String>();
		String[] v = {MASTER, "MASTER", "TopGirl", "TopGirl", "900000", "90000", "90000", "skin10", "hair22", null, null,
			"one34", "shoes24", "acc8", "bag8", "5", "100", "100", "150", "200", "170", "500000", "50", "NO", "NO", "YES",
			"NO", "NO", "32", "Level8", "I'll be Top Star", "Android"};
		for (int i = 0; i < v.length; i++) {
			if (v[i] != null) {
				m.put(STAR_KEYS[i], v[i]);
			}
		}
		m.put("Pet_Id", "pet1");
		stars.put(MASTER, m);
	}

	//----------------------------------------------------------------------------
	// start / stop

	/** Starts the server once per JVM (daemon threads); a port already served is left as it is. */
	public static synchronized void start() {
		if (http != null) {
			return;
		}
		try {
			InetAddress lo = InetAddress.getByName(System.getProperty("stub.server.address", "127.0.0.1"));
			HttpServer h = HttpServer.create();
			try {
				h.bind(new InetSocketAddress(lo, 80), 50);
			} catch (BindException e) {
				System.err.println("GameServer: 127.0.0.1:80 already served, not started again");
				return;
			}
			h.createContext("/", new GameServer());
			h.setExecutor(Executors.newCachedThreadPool(daemons()));
			h.start();
			http = h;
			startHttps(lo);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (https != null) {
			https.stop(0);
			https = null;
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("GameServer on http://127.0.0.1:80" + (https != null ? " and https://127.0.0.1:443, trust store "
			+ keyStore + " (PKCS12, stubpass)" : ""));
		Thread.currentThread().join();
	}

	static ThreadFactory daemons() {
		return new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "GameServer");
				t.setDaemon(true);
				return t;
			}
		};
	}

	/**
	 * The ad SDK always speaks https (NewADBaseRequest.PROTOCOL_MODE is final "https"; the
	 * preferences only replace host and port), and so do its log upload and the terms pages, so they
	 * get a TLS port. The key is made by keytool for their hosts and 127.0.0.1, and this JVM's
	 * HttpsURLConnection is set to trust it.
	 */
	static void startHttps(InetAddress lo) {
		try {
			File dir = new File(System.getProperty("java.io.tmpdir"), "gameserver-tls");
			File ks = new File(dir, "stub-hosts.p12");
			char[] pw = "stubpass".toCharArray();
			if (!ks.exists()) {
				dir.mkdirs();
				String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
				Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=ad-server.example", "-ext", "SAN=dns:ad-server.example,dns:collector.sample-ads.example,dns:m.vendor.example,ip:127.0.0.1",
					"-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "stubpass", "-keypass", "stubpass")
					.redirectErrorStream(true).start();
				readAll(p.getInputStream());
				if (p.waitFor() != 0) {
					ks.delete();
					System.err.println("GameServer: keytool failed, no https");
					return;
				}
			}
			KeyStore store = KeyStore.getInstance("PKCS12");
			FileInputStream in = new FileInputStream(ks);
			store.load(in, pw);
			in.close();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, pw);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(store);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			HttpsServer s = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
			s.setHttpsConfigurator(new HttpsConfigurator(ctx));
			s.createContext("/", new GameServer());
			s.setExecutor(Executors.newCachedThreadPool(daemons()));
			s.start();
			https = s;
			keyStore = ks;
			// This replaces the default for every HttpsURLConnection in this JVM. From here on,
			// such connections trust only this self-signed key store and no longer the usual
			// certificate authorities, so https requests to any other host fail the handshake.
			HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		} catch (Exception e) {
			System.err.println("GameServer: no https: " + e);
		}
	}

	//----------------------------------------------------------------------------
	// HTTP plumbing

	public void handle(HttpExchange ex) throws IOException {
		Object reply;
		try {
			byte[] body = readAll(ex.getRequestBody());
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			Map<String, String> p = params(ex, body, files);
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host;
			synchronized (GameServer.class) {
				reply = answer(host, ex.getRequestURI().getPath(), p, files, body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = e;
		}
		int code = reply == null ? 404 : reply instanceof Exception ? 500 : 200;
		byte[] out;
		String type;
		if (reply instanceof byte[]) {
			out = (byte[]) reply;
			type = out.length > 1 && out[1] == 'P' && out[0] == (byte) 0x89 ? "image/png" : "application/octet-stream";
		} else {
			String s = reply == null ? "not found" : String.valueOf(reply);
			out = s.getBytes(StandardCharsets.UTF_8);
			type = s.startsWith("{") || s.startsWith("[") ? "application/json" : s.startsWith("<") ? "text/html" : "text/plain";
			type += "; charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			bo.write(buf, 0, n);
		}
		return bo.toByteArray();
	}

	/** Query string plus the form body, url-encoded or multipart (file parts go to files). */
	static Map<String, String> params(HttpExchange ex, byte[] body, Map<String, byte[]> files) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		decodeForm(ex.getRequestURI().getRawQuery(), "UTF-8", p);
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		ct = ct == null ? "" : ct;
		Matcher cs = Pattern.compile("charset=\"?([^;\"]+)").matcher(ct);
		String charset = cs.find() ? cs.group(1).trim() : "UTF-8";
		Matcher b = Pattern.compile("boundary=\"?([^;\"]+)").matcher(ct);
		if (ct.startsWith("multipart/") && b.find()) {
			multipart(body, ("--" + b.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1), charset, p, files);
		} else if (body.length > 0 && !ct.startsWith("application/json")) {
			decodeForm(new String(body, StandardCharsets.ISO_8859_1), charset, p);
		}
		return p;
	}

	static void decodeForm(String s, String charset, Map<String, String> p) throws IOException {
		if (s == null || s.length() == 0) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
			if ("receipt".equals(k)) {
				p.put("raw:receipt", v);
			}
		}
	}

	static void multipart(byte[] body, byte[] boundary, String charset, Map<String, String> p, Map<String, byte[]> files)
			throws IOException {
		int at = indexOf(body, boundary, 0);
		while (at >= 0) {
			int start = at + boundary.length + 2;
			int next = indexOf(body, boundary, start);
			if (next < 0 || start >= body.length) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
				int dataEnd = next - 2;
				byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
				System.arraycopy(body, headEnd + 4, data, 0, data.length);
				Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (n.find()) {
					if (head.contains("filename=") || head.toLowerCase().contains("application/octet-stream")) {
						files.put(n.group(1), data);
					} else {
						p.put(n.group(1), new String(data, charset));
					}
				}
			}
			at = next;
		}
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Returns a String (text, html or json), a byte[] (data or png) or null for 404. */
	static Object answer(String host, String path, Map<String, String> p, Map<String, byte[]> files, byte[] body)
			throws Exception {
		if (path.startsWith("/api/")) {
			return ad(host, path.substring(5), p);
		}
		if (host.startsWith("collector.")) {
			// Every path on a collector host gets this fixed success answer, and the uploaded log
			// is neither kept nor checked.
			return "{\"error\":0}"; // NewADUserPattern reads "error" as a number
		}
		if (path.equals("/service") || path.equals("/movieStarSng") || path.equals("/sng") || path.equals("/sync")) {
			return game(get(p, "action"), p);
		}
		if (path.equals("/DataSource")) {
			byte[] blob = blobs.get(get(p, "UDID") + "/" + get(p, "TYPE"));
			if ("YES".equals(p.get("Check"))) {
				return blob == null ? "NODATA" : "DATA";
			}
			return blob == null ? "NODATA" : blob;
		}
		if (path.equals("/movieStarData")) {
			return saveData(p, files);
		}
		if (path.equals("/buy")) {
			logs.add(p);
			return "BUY_LOG!Done";
		}
		if (path.startsWith("/APP_DBIN/")) {
			return billing(path.substring(10), p, body);
		}
		if (path.startsWith("/gcm/")) {
			return push(path.substring(5), p);
		}
		if (path.startsWith("/tools/gift_box/")) {
			return giftBox(path.substring(16), p);
		}
		if (path.equals("/frontpop/chk_banner.php")) {
			return notice != null ? "1" : "0";
		}
		if (path.equals("/frontpop/banner.php")) {
			return page("Notice", notice != null ? notice : "No notice.");
		}
		if (path.equals("/link/term/term.php")) {
			return "2".equals(p.get("flag")) ? page("SMS permission", "The game may send you text messages about events.")
				: page("Terms of use", "Playing this game means you accept these terms of use.");
		}
		if (path.equals("/link/term/term_result_proc.php")) {
			termsResults.put(get(p, "pmid"), get(p, "sms_permission"));
			return "OK";
		}
		if (path.equals("/cross/banner.php")) {
			String html = page("Promotion", "More games from the publisher.");
			return "{\"src\":\"" + Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))
				+ "\",\"dwidth\":" + num(p.get("dwidth"), 480) + ",\"dheight\":" + num(p.get("dheight"), 90) + "}";
		}
		if (path.equals("/snotice/notice.php") || path.equals("/link/review/index.php")
				|| (host.startsWith("m.publisher.example") && path.equals("/"))) {
			return page("Notice", notice != null ? notice : "No notice.");
		}
		// StarMaker_res (server movie tables and banners), res/*.png, profile pictures: none held.
		return null;
	}

	static String page(String title, String text) {
		return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
	}

	static String get(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	//----------------------------------------------------------------------------
	// game server: /service, /movieStarSng, /sng, /sync

	static String game(String action, Map<String, String> p) {
		String udid = get(p, "UDID");
		boolean extra = "YES".equals(p.get("EXTRA"));
		if ("get_server_load".equals(action)) {
			return hasData(udid) || hasData("gg" + udid) || hasData("a" + udid) ? "YES" : "NO";
		}
		if ("do_adjust_user_money".equals(action)) {
			int[] a = adjustments.remove(get(p, "UserID"));
			return "AdjustGetMoneyData!" + (a == null ? 0 : a[0]) + "!" + (a == null ? 0 : a[1]) + "!x";
		}
		if ("chk_VenusEvent".equals(action)) {
			StringBuilder sb = new StringBuilder("VenusEvent");
			for (String e : events) {
				sb.append('!').append(e);
			}
			return sb.append("!dummy").toString();
		}
		if ("chk_NewAd_kakao".equals(action)) {
			return "NewAd!ENABLE!dummy";
		}
		if ("chk_choco_event".equals(action)) {
			return "ChocoEvent!DISABLE!dummy";
		}
		if ("get_kakao_fuck".equals(action)) {
			return kakaoBlocked.contains(udid) ? "YES_KAKAO_BLOCK" : "NO_KAKAO_BLOCK";
		}
		if ("delete_kakao".equals(action) || "insert_kakao_fuck".equals(action) || "kakao_posting".equals(action)) {
			logs.add(p);
			return "OK";
		}
		if ("get_version".equals(action)) {
			int v = 0;
			for (Map<String, String> s : stars.values()) {
				v = Math.max(v, num(s.get("Version"), 0));
			}
			return "GET!Get_Version " + v;
		}
		if ("get_data_number".equals(action)) {
			Integer n = dataNumbers.get(udid);
			return "GDN!NUMBER|" + (n == null ? 0 : n) + "|" + END;
		}
		if ("update_add_data".equals(action)) {
			addData.put(udid, p);
			return "Add_Data!Done";
		}
		if ("get_add_data4".equals(action)) {
			Map<String, String> a = addData.get(udid);
			if (a == null) {
				return "Add_Data_Fail!Done";
			}
			StringBuilder sb = new StringBuilder("ADD_DATA");
			for (String k : ADD_KEYS) {
				String v = a.get(k);
				sb.append('|').append(v != null ? v : "DELAY_ENERGY_ADJUST_TIME".equals(k) ? "300" : "0");
			}
			return sb.append('|').append("du!mm!y").toString();
		}
		if ("insert_star".equals(action) || "insert_star2".equals(action)) {
			star(udid).putAll(p);
			playerNo(udid);
			return "INSERT!STAR_DONE";
		}
		if ("get_star".equals(action)) {
			if ("MASTER".equals(p.get("ZTYPE"))) {
				return "GET!MASTER_DATA " + record(MASTER, extra ? 34 : 33) + " " + END;
			}
			return stars.containsKey(udid) && stars.get(udid).containsKey("Star")
				? "GET!UDID_DATA " + record(udid, 33) + " " + END : "GET!UDID_NODATA_LAST";
		}
		if ("get_star2".equals(action)) {
			Map<String, String> s = stars.get(udid);
			if (s == null || !s.containsKey("MAX_ENERGY")) {
				return "GET!UDID2_NODATA_LAST";
			}
			StringBuilder sb = new StringBuilder("GET!UDID2 ").append(token(udid));
			for (String k : STAR2_KEYS) {
				String v = s.get(k);
				sb.append(' ').append(v == null || v.length() == 0 ? ("OwnerClothArr".equals(k) ? "null" : "0") : token(v));
			}
			return sb.append(' ').append(END).toString();
		}
		if ("get_star_list2".equals(action)) {
			List<String> ids = new ArrayList<String>();
			for (String f : friendsOf(udid)) {
				if (stars.containsKey(f)) {
					ids.add(f);
				}
			}
			return ids.isEmpty() ? "GET!3NODATA_LAST" : list("GET!3DATA", ids, extra ? 44 : 33, 0);
		}
		if ("get_star_list".equals(action)) {
			List<String> ids = new ArrayList<String>();
			for (String fb : get(p, "FB_Id_List").split("[,! ]+")) {
				for (Map<String, String> s : stars.values()) {
					if (fb.length() > 0 && fb.equals(s.get("FB_Id")) && !ids.contains(s.get("UDID"))) {
						ids.add(s.get("UDID"));
					}
				}
			}
			return ids.isEmpty() ? "GET!KAKO_DATA!" + END : list("GET!KAKO_DATA", ids, extra ? 44 : 33, 0);
		}
		if ("insert_friend".equals(action)) {
			String f = get(p, "FRIEND_UDID");
			if (f.equals(udid) || !stars.containsKey(f)) {
				return "INSERT!FRIEND FAIL";
			}
			if (!friendsOf(udid).add(f)) {
				return "INSERT!FRIEND EXIST";
			}
			return "INSERT!FRIEND " + token(stars.get(f).get("Star_Name"));
		}
		if ("is_buy_ad2".equals(action)) {
			return adBuyers.contains(udid) ? "ADBUY_LOG!YES" : "ADBUY_LOG!NO";
		}
		if ("insert_moviebook".equals(action)) {
			List<Map<String, String>> b = books.get(udid);
			if (b == null) {
				books.put(udid, b = new ArrayList<Map<String, String>>());
			}
			b.add(p);
			return "MovieBook!InsertDone";
		}
		if ("del_moviebook".equals(action)) {
			List<Map<String, String>> b = books.get(udid);
			for (Iterator<Map<String, String>> it = b == null ? null : b.iterator(); it != null && it.hasNext();) {
				if (get(p, "TIMESTAMP").equals(it.next().get("TIMESTAMP"))) {
					it.remove();
				}
			}
			return "MovieBook!DelDone";
		}
		if ("get_moviebook".equals(action)) {
			return movieBook(udid, num(p.get("MB_MAX"), 5));
		}
		if ("insert_network".equals(action)) {
			return insertNetwork(p);
		}
		if ("get_network".equals(action)) {
			return getNetwork(get(p, "GET_UDID"));
		}
		if ("get_my_likeit".equals(action)) {
			return "MY!_LIKE_IT " + likeCount(udid) + " " + playerNo(udid);
		}
		if ("insert_gift".equals(action)) {
			return insertGift(p);
		}
		if ("get_gift2".equals(action)) {
			return getGifts(get(p, "GET_UDID"), "YES".equals(p.get("AIR_ENABLE")));
		}
		if ("set_gift_status".equals(action)) {
			Map<String, String> g = gift(get(p, "GET_UDID"), get(p, "TIME_STAMP"));
			if (g == null) {
				return "GiftStatus!Fail";
			}
			g.put("GIFT_STATUS", get(p, "GIFT_STATUS"));
			return "GiftStatus!Done";
		}
		if ("get_gift_status".equals(action)) {
			String to = get(p, "GET_UDID");
			String ts = get(p, "TIMESTAMP");
			Map<String, String> g = gift(to, ts);
			return g == null ? "GetGiftStatus!Fail " + token(to) + " " + token(ts) + " NOT"
				: "Network!Free_giftDone " + token(to) + " " + token(ts) + " " + token(g.get("GIFT_STATUS"));
		}
		if ("get_boscar_data".equals(action)) {
			int award = award();
			// A round runs seven days counted from this JVM's start, not from a calendar week.
			// endAward() raises the round number without resetting that clock, so the time left in
			// a round is unchanged by it.
			long remain = AWARD_SECONDS - ((System.currentTimeMillis() - awardStart) / 1000) % AWARD_SECONDS;
			return "Boascar!Data|" + award + "|" + remain + "|" + theme(award) + "|" + theme(award - 1) + "|"
				+ prevRank(award - 1, udid) + "|du!mm!y";
		}
		if ("nominate_boscar".equals(action)) {
			nomineesOf(num(p.get("Award_Number"), award())).put(udid, p);
			return "Nominate!Done";
		}
		if ("get_vote_friend".equals(action)) {
			List<String> ids = new ArrayList<String>(nomineesOf(num(p.get("Award_Number"), award())).keySet());
			int n = num(p.get("Number"), 0);
			if (ids.size() < 2 || n <= 0) {
				return "GET!VOTE!NO!USER";
			}
			List<String> pick = new ArrayList<String>();
			Collections.shuffle(ids, random);
			for (int i = 0; i < n; i++) {
				pick.add(ids.get(i % ids.size()));
			}
			return list("GET!VOTE!USER", pick, extra ? 44 : 33, num(p.get("Award_Number"), award()));
		}
		if ("upload_vote_result".equals(action)) {
			int award = num(p.get("Award_Number"), award());
			votes(award, get(p, "Win_User"))[0]++;
			votes(award, get(p, "Lose_User"))[1]++;
			return "Vote!Done";
		}
		if ("get_prev_rank".equals(action)) {
			int prev = num(p.get("Award_Number"), award()) - 1;
			List<String> ranked = ranking(prev);
			int from = (Math.max(1, num(p.get("Number"), 1)) - 1) * RANK_PAGE;
			if (from >= ranked.size()) {
				return "GET!PREV!VOTE!NO!RANK";
			}
			return list("GET!PREV!VOTE!RANK", ranked.subList(from, Math.min(ranked.size(), from + RANK_PAGE)),
				extra ? 44 : 33, prev);
		}
		return null;
	}

	static boolean hasData(String id) {
		for (String k : blobs.keySet()) {
			if (k.startsWith(id + "/")) {
				return true;
			}
		}
		return false;
	}

	static Map<String, String> star(String udid) {
		Map<String, String> s = stars.get(udid);
		if (s == null) {
			stars.put(udid, s = new HashMap<String, String>());
		}
		return s;
	}

	static int playerNo(String udid) {
		Integer n = playerNos.get(udid);
		if (n == null) {
			playerNos.put(udid, n = 100001 + playerNos.size());
		}
		return n;
	}

	static Set<String> friendsOf(String udid) {
		Set<String> f = friends.get(udid);
		if (f == null) {
			friends.put(udid, f = new LinkedHashSet<String>());
		}
		return f;
	}

	static int likeCount(String udid) {
		Integer n = likes.get(udid);
		if (n != null) {
			return n;
		}
		Map<String, String> s = stars.get(udid);
		return s == null ? 0 : num(s.get("Like_it"), 0);
	}

	/** One value as a single space-free token, the way the client sends them. */
	static String token(String v) {
		return v == null ? "null" : v.replace(" ", "&nbsp;");
	}

	/** Fields 1..fields-1 of a star record (32 base fields, then Pet_Id, vote rate, best cloth, padding). */
	static String record(String udid, int fields) {
		return record(udid, stars.get(udid), fields, 0);
	}

	static String record(String udid, Map<String, String> s, int fields, int award) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < fields; i++) {
			String v;
			if (i <= 32) {
				String k = STAR_KEYS[i - 1];
				v = "UDID".equals(k) ? udid : "Like_it".equals(k) ? String.valueOf(likeCount(udid)) : s.get(k);
				if ("S_Name".equals(k) && v == null) {
					v = s.get("Star_Name");
				}
			} else if (i == 33) {
				v = s.get("Pet_Id");
			} else if (i == 34) {
				int[] r = voteResults.get(award + "/" + udid);
				v = String.valueOf(r == null || r[0] + r[1] == 0 ? 0 : r[0] * 100 / (r[0] + r[1]));
			} else if (i == 35) {
				v = s.get("Best_Cloth") != null ? s.get("Best_Cloth") : "-";
			} else {
				v = null;
			}
			if (i > 1) {
				sb.append(' ');
			}
			sb.append(token(v));
		}
		return sb.toString();
	}

	/** header, then per record K-1 fields and one separator; the last separator is the end marker. */
	static String list(String header, List<String> ids, int k, int award) {
		StringBuilder sb = new StringBuilder(header);
		for (int i = 0; i < ids.size(); i++) {
			String id = ids.get(i);
			Map<String, String> s = stars.get(id);
			Map<String, String> nominated = nomineesOf(award).get(id);
			if (nominated != null) {
				s = new HashMap<String, String>(s == null ? nominated : s);
				s.putAll(nominated);
			}
			sb.append(' ').append(record(id, s, k, award)).append(' ').append(i == ids.size() - 1 ? END : "|");
		}
		return sb.toString();
	}

	static String movieBook(String udid, int max) {
		List<Map<String, String>> b = books.get(udid);
		if ((b == null || b.isEmpty()) && udid.startsWith(MASTER + "_")) {
			b = books.get(MASTER);
		}
		if (b == null || b.isEmpty()) {
			return "MovieBook!GetFail";
		}
		List<Map<String, String>> sorted = new ArrayList<Map<String, String>>(b);
		Collections.sort(sorted, new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> c) {
				return get(c, "TIMESTAMP").compareTo(get(a, "TIMESTAMP"));
			}
		});
		StringBuilder sb = new StringBuilder("GET!_MOVIEBOOK");
		String[] keys = {"TYPE", "TEXT", "IMG", "TIMESTAMP", "MovieResultStar", "movieType", "LikeIt"};
		int n = Math.min(max, sorted.size());
		for (int i = 0; i < n; i++) {
			for (String k : keys) {
				sb.append(' ').append(token(sorted.get(i).get(k)));
			}
			sb.append(' ').append(i == n - 1 ? END : "|");
		}
		return sb.toString();
	}

	static String insertNetwork(Map<String, String> p) {
		String to = get(p, "GET_UDID");
		String from = get(p, "SEND_UDID");
		Map<String, String> m = new HashMap<String, String>(p);
		// The client tells mails apart by sender and time stamp, so a sender's stamps are kept distinct.
		String ts = now();
		for (Map<String, String> o : mails) {
			if (from.equals(o.get("SEND_UDID")) && o.get("TIMESTAMP").compareTo(ts) >= 0) {
				ts = String.valueOf(Long.parseLong(o.get("TIMESTAMP")) + 1);
			}
		}
		m.put("TIMESTAMP", ts);
		m.put("ISGET", "NO");
		mails.add(m);
		if ("STAR".equals(p.get("ZTYPE"))) {
			likes.put(to, likeCount(to) + 1);
			return "Network!StarDone " + token(to);
		}
		return "Network!MessageDone " + token(to);
	}

	/** Each mail is handed out once; the client keeps it until it is collected. */
	static String getNetwork(String to) {
		StringBuilder sb = new StringBuilder("GET!_MESSAGE");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : mails) {
			if (to.equals(m.get("GET_UDID")) && "NO".equals(m.get("ISGET"))) {
				out.add(m);
			}
		}
		if (out.isEmpty()) {
			return "Network!GetFail";
		}
		for (int i = 0; i < out.size(); i++) {
			Map<String, String> m = out.get(i);
			m.put("ISGET", "YES");
			for (String k : new String[] {"SEND_UDID", "SEND_NAME", "ZTYPE", "ZVAL", "TIMESTAMP"}) {
				sb.append(' ').append(token(m.get(k)));
			}
			sb.append(' ').append(i == out.size() - 1 ? END : "|");
		}
		return sb.toString();
	}

	static Map<String, String> gift(String to, String ts) {
		for (Map<String, String> g : gifts) {
			if (to.equals(g.get("GET_UDID")) && ts.equals(g.get("TIME_STAMP"))) {
				return g;
			}
		}
		return null;
	}

	static String insertGift(Map<String, String> p) {
		String to = get(p, "GET_UDID");
		if (gift(to, get(p, "TIME_STAMP")) == null) {
			Map<String, String> g = new HashMap<String, String>(p);
			g.put("GIFT_STATUS", "Sent");
			gifts.add(g);
		}
		return ("PaidGift".equals(p.get("GIFT_TYPE")) ? "Network!Paid_giftDone " : "Network!Free_giftDone ") + token(to);
	}

	/** Gifts still "Sent"; the client marks each new one "Get" with set_gift_status. */
	static String getGifts(String to, boolean air) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : gifts) {
			if (to.equals(g.get("GET_UDID")) && "Sent".equals(g.get("GIFT_STATUS"))
					&& (air || !"AIR_TICKET".equals(g.get("GIFT_TYPE")))) {
				out.add(g);
			}
		}
		if (out.isEmpty()) {
			return "Gift!GetFail";
		}
		StringBuilder sb = new StringBuilder("GET!_GIFT");
		for (int i = 0; i < out.size(); i++) {
			for (String k : new String[] {"SEND_UDID", "SEND_NAME", "TIME_STAMP", "GIFT_ID", "GIFT_TYPE"}) {
				sb.append(' ').append(token(out.get(i).get(k)));
			}
			sb.append(' ').append(i == out.size() - 1 ? END : "|");
		}
		return sb.toString();
	}

	static String saveData(Map<String, String> p, Map<String, byte[]> files) {
		String udid = get(p, "UDID");
		String type = get(p, "TYPE");
		byte[] data = files.get("data");
		if (data == null || data.length == 0 || type.length() == 0) {
			return "FAIL_" + type.toUpperCase();
		}
		blobs.put(udid + "/" + type, data);
		Integer old = dataNumbers.get(udid);
		dataNumbers.put(udid, Math.max(old == null ? 0 : old, num(p.get("Number"), 0)));
		String t = type.toUpperCase();
		if (type.endsWith("G")) {
			t = "GARLIC_" + t.substring(0, t.length() - 1);
		} else if (type.endsWith("V")) {
			t = "VENUS_" + t.substring(0, t.length() - 1);
		}
		return "OK_" + t;
	}

	//----------------------------------------------------------------------------
	// Boscar award: one round a week from the server's start; endAward() closes a round at once.

	public static synchronized void endAward() {
		awardOffset++;
	}

	static int award() {
		return 1 + awardOffset + (int) ((System.currentTimeMillis() - awardStart) / 1000 / AWARD_SECONDS);
	}

	static String theme(int award) {
		return award < 1 ? "-" : "Award " + award;
	}

	static Map<String, Map<String, String>> nomineesOf(int award) {
		Map<String, Map<String, String>> m = nominees.get(award);
		if (m == null) {
			nominees.put(award, m = new LinkedHashMap<String, Map<String, String>>());
		}
		return m;
	}

	static int[] votes(int award, String udid) {
		int[] r = voteResults.get(award + "/" + udid);
		if (r == null) {
			voteResults.put(award + "/" + udid, r = new int[2]);
		}
		return r;
	}

	/** Nominees of a round, most wins first. */
	static List<String> ranking(final int award) {
		List<String> ids = new ArrayList<String>(nomineesOf(award).keySet());
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				return votes(award, b)[0] - votes(award, a)[0];
			}
		});
		return ids;
	}

	static String prevRank(int award, String udid) {
		int i = ranking(award).indexOf(udid);
		return i < 0 ? "-" : String.valueOf(i + 1);
	}

	//----------------------------------------------------------------------------
	// billing server and purchase agent (/APP_DBIN/...)

	static String billing(String page, Map<String, String> p, byte[] body) throws Exception {
		if (page.equals("IN_ANDROID_REGIST.php")) {
			String mac = get(p, "mac");
			Integer seq = billingSeqs.get(mac);
			if (seq == null) {
				billingSeqs.put(mac, seq = 1001 + billingSeqs.size());
			}
			marketTypes.put(seq, get(p, "type"));
			StringBuilder sb = new StringBuilder().append(seq);
			for (String[] pr : PRODUCTS) {
				sb.append(',').append(pr[0]).append(',').append(pr[1]).append(',').append(pr[2]);
				if ("1".equals(p.get("desc"))) {
					sb.append(',').append(pr[3]);
				}
			}
			return sb.toString();
		}
		if (page.equals("CHARGE_KEY.php")) {
			int uid = num(p.get("uid"), -1);
			if (!billingSeqs.containsValue(uid)) {
				// An unknown uid gets an empty body. A later IN_ANDROID_PURCHASE for that uid then
				// fails with NO_KEY.
				return "";
			}
			String key = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
			chargeKeys.put(uid, new String[] {key, get(p, "mac"), get(p, "mdn")});
			return key;
		}
		if (page.equals("IN_ANDROID_PURCHASE.php")) {
			return purchase(p);
		}
		return null;
	}

	/**
	 * Checks a receipt: the key must be the one CHARGE_KEY gave this uid (used once), and the
	 * receipt must be "market|mac|mdn|code|OK[|extra]" made with it by CryptoManager.encrypt_md5
	 * for a product on the list and the mac the key was issued to. Answers "OK|code" (and records
	 * the purchase) or "FAIL|reason"; it credits nothing.
	 */
	static String purchase(Map<String, String> p) throws Exception {
		int uid = num(p.get("uid"), -1);
		String[] issued = chargeKeys.remove(uid);
		if (issued == null) {
			return "FAIL|NO_KEY";
		}
		String head = marketTypes.get(uid) + "|" + issued[1] + "|" + issued[2] + "|";
		for (String r : new String[] {p.get("raw:receipt"), get(p, "receipt")}) {
			String src = null;
			try {
				// The receipt is hex of AES/ECB/PKCS5 under MD5 of the key (CryptoManager.encrypt_md5).
				Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(issued[0].getBytes("UTF-8")), "AES"));
				byte[] d = new byte[r.length() / 2];
				for (int i = 0; i < d.length; i++) {
					d[i] = (byte) Integer.parseInt(r.substring(2 * i, 2 * i + 2), 16);
				}
				src = new String(c.doFinal(d), "UTF-8");
			} catch (Exception e) {
			}
			String[] f = src == null ? new String[0] : src.split("\\|");
			// A receipt that passes is only recorded in purchases. No coin, cash or ad-free flag
			// is stored for the player, so is_buy_ad2 stays "NO" unless code that calls this class
			// adds the player to adBuyers.
			if (f.length >= 5 && src.startsWith(head) && product(f[3]) && "OK".equals(f[4])) {
				purchases.add(issued[1] + "|" + f[3]);
				return "OK|" + f[3];
			}
		}
		return "FAIL|BAD_RECEIPT";
	}

	static boolean product(String code) {
		for (String[] pr : PRODUCTS) {
			if (pr[0].equals(code)) {
				return true;
			}
		}
		return false;
	}

	//----------------------------------------------------------------------------
	// push server, gift box

	static String push(String page, Map<String, String> p) {
		if (page.equals("gcm.php")) {
			pushTokens.put(get(p, "clientid"), get(p, "devicetoken"));
			return "OK";
		}
		if (page.equals("gcm_message.php")) {
			String to = get(p, "deviceuid");
			pushSent.add(new String[] {to, get(p, "title"), get(p, "ticker"), get(p, "msg")});
			// Sending is only recorded in pushSent and delivers nothing to any device. A real push
			// service would deliver the message, while here "OK" means only that the deviceuid
			// registered a token through gcm.php.
			return pushTokens.containsKey(to) ? "OK" : "NOT_REGISTERED";
		}
		return null;
	}

	/** A present for a device's gift box (pmid); only a test's own call puts one there. */
	public static synchronized void addPresent(String pmid, String giftCode, int giftValue) {
		List<String[]> l = presents.get(pmid);
		if (l == null) {
			presents.put(pmid, l = new ArrayList<String[]>());
		}
		l.add(new String[] {String.valueOf(++presentSeq), giftCode, String.valueOf(giftValue)});
	}

	static String giftBox(String page, Map<String, String> p) {
		List<String[]> l = presents.get(get(p, "pmid"));
		if (page.equals("getPresentList.php")) {
			StringBuilder sb = new StringBuilder("[");
			for (int i = 0; l != null && i < l.size(); i++) {
				String[] g = l.get(i);
				sb.append(i > 0 ? "," : "").append("{\"seq\":\"").append(g[0]).append("\",\"gift_code\":\"").append(g[1])
					.append("\",\"gift_value\":").append(g[2]).append('}');
			}
			return sb.append(']').toString();
		}
		if (page.equals("receive.php")) {
			for (int i = 0; l != null && i < l.size(); i++) {
				if (l.get(i)[0].equals(get(p, "seq"))) {
					String[] g = l.remove(i);
					return "OK|" + g[0] + "|" + g[1] + "|" + g[2];
				}
			}
			return "FAIL|" + get(p, "seq");
		}
		return null;
	}

	//----------------------------------------------------------------------------
	// ad server (/api/...), JSON as com.fentevik parses it; points per device_id

	static Object ad(String host, String api, Map<String, String> p) throws IOException {
		String ok = "{\"error\":{\"code\":0,\"msg\":\"success\"}";
		String user = get(p, "app_id") + "/" + get(p, "device_id");
		if (api.equals("initialize")) {
			// The session id is random and is never checked by any later request, so every ad call
			// works with or without it.
			return ok + ",\"session_id\":\"" + Long.toHexString(random.nextLong()) + "\"}";
		}
		if (api.equals("session_init")) {
			return ok + "}";
		}
		if (api.equals("featured_ad") || api.equals("banner")) {
			String id = newAd(api.equals("banner") ? 10 : 30);
			String extra = api.equals("banner")
				? ",\"banner_url\":\"https://" + (host.length() > 0 ? host : "ad-server.example") + "/api/img/" + id + ".png\"" : "";
			return ok + ",\"ad_id\":\"" + id + "\",\"type\":\"CPA\"" + extra + "}";
		}
		if (api.startsWith("img/")) {
			// Every banner image is the same plain single-colour 320x48 PNG, whatever ad id the
			// path names.
			return png(320, 48);
		}
		if (api.equals("virtual_currency/get")) {
			return ok + ",\"vc\":" + points(user) + ",\"name\":\"point\"}";
		}
		if (api.equals("virtual_currency/spend")) {
			long vc = num(p.get("vc"), 0);
			if (vc <= 0 || points(user) < vc) {
				return "{\"error\":{\"code\":5,\"msg\":\"not enough point\"},\"vc\":" + points(user) + ",\"name\":\"point\"}";
			}
			adPoints.put(user, points(user) - vc);
			return ok + ",\"vc\":" + points(user) + ",\"name\":\"point\"}";
		}
		if (api.equals("ad_complete")) {
			Matcher m = Pattern.compile("\"([^\"]+)\"").matcher(get(p, "ad_complete_list"));
			int credited = 0;
			while (m.find()) {
				Long vc = adRewards.get(m.group(1));
				if (vc != null && adsDone.add(user + "/" + m.group(1))) {
					adPoints.put(user, points(user) + vc);
					credited++;
				}
			}
			return credited > 0 || get(p, "ad_complete_list").matches("\\[\\s*\\]") ? ok + "}"
				: "{\"error\":{\"code\":3,\"msg\":\"unknown or finished ad\"}}";
		}
		if (api.equals("offerwall") || api.equals("featured_view") || api.equals("banner_click")
				|| api.equals("video_complete_view")) {
			StringBuilder sb = new StringBuilder("<html><body><h3>Offers</h3>");
			for (String id : adRewards.keySet()) {
				sb.append("<p>").append(id).append(": ").append(adRewards.get(id)).append(" point</p>");
			}
			return sb.append("<p><a href=\"newad://close\">close</a></p></body></html>").toString();
		}
		return null;
	}

	static String newAd(long vc) {
		String id = "ad" + (adRewards.size() + 1);
		adRewards.put(id, vc);
		return id;
	}

	static long points(String user) {
		Long v = adPoints.get(user);
		return v == null ? 0 : v;
	}

	static byte[] png(int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(40, 90, 160));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}
}
