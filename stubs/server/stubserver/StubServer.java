/*
 * Stand-in for the app's backend (the fixed addresses that the ConfigApp classes and the fragments name): a small
 * HTTP server on 127.0.0.1 that receives the app's absolute URLs as an HTTP proxy does (the app's proxy setting
 * http.proxyHost/http.proxyPort points at it) and answers each endpoint from the data it holds in memory, computed
 * from the request: look-ups, filters, sorting and state changes. Any other path gets a small placeholder PNG.
 * https URLs reach it as a proxy's CONNECT tunnel to its TLS side, whose certificate (for 203.0.113.10, made once a
 * run with the JDK's keytool) the device is made to trust.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	/** Merchants near the user: kind (1 decoration, 3 rescue), name, addr, tele, lat, lon. */
	public final List<Map<String, Object>> merchants = new ArrayList<>();
	/** Cars by deviceNo: lat, lon, speed, mile, status, obdtime, tele, iconurl, azimuth and dstatus (the lock, "1" armed). */
	public final Map<String, Map<String, Object>> cars = new HashMap<>();
	/** Dealers by id: tele, addr, file_path (pictures, comma-separated), lat, lon, rows (promotions). */
	public final Map<String, Map<String, Object>> dealers = new HashMap<>();
	/** Recommended products: recommendType (1 advert, 2 category picture), productType (1..5), titleImg. */
	public final List<Map<String, Object>> products = new ArrayList<>();
	/** Plate prefixes: province, city, code, and the lengths the violation query asks of the engine and chassis
	 * numbers (carenginelen, carcodelen: a length, 99 the whole number, 0 not needed). */
	public final List<Map<String, Object>> prefixes = new ArrayList<>();
	/** Purchase requests: purId, userId, content, statusId (1 pending, 2 agreed, 3 cancelled), statusName. */
	public final List<Map<String, Object>> purchases = new ArrayList<>();
	private static final Map<String, String> STATUS_NAMES = Map.of("1", "待确认", "2", "已同意", "3", "已取消");
	/** The users registered for road pushes. */
	public final Set<String> roadUsers = ConcurrentHashMap.newKeySet();
	/** Every path asked for, in order. */
	public final List<String> paths = new CopyOnWriteArrayList<>();
	/** The paths asked for over TLS, in order. */
	public final List<String> securePaths = new CopyOnWriteArrayList<>();

	private static final String PASSWORD = "stubserver";
	private static File keyStore;

	private final Gson gson = new Gson();
	private final HttpServer server;
	private final HttpsServer secure;
	private final ServerSocket proxy;

	public StubServer() throws IOException {
		merchant(1, "美途汽车装饰", "天河路 101 号", "020-3810 0001", 23.1375, 113.3244);
		merchant(1, "车尚装饰店", "江南大道 22 号", "020-3810 0002", 23.0960, 113.2700);
		merchant(1, "炫彩车饰", "白云大道 8 号", "020-3810 0003", 23.1880, 113.2700);
		merchant(3, "快捷道路救援", "中山大道 50 号", "020-3810 0101", 23.1250, 113.3800);
		merchant(3, "平安拖车救援", "广州大道 9 号", "020-3810 0102", 23.1100, 113.3200);
		merchant(3, "南方汽车急救", "机场路 77 号", "020-3810 0103", 23.1700, 113.2600);
		cars.put("D001", row("lat", 23.1375, "lon", 113.3244, "speed", 60, "mile", "12345", "status", "启动",
				"obdtime", "2026-12-16 08:30:00", "tele", "020-3810 9999", "iconurl", "/upload/logo/D001.png", "azimuth", 90,
				"dstatus", "0"));
		dealers.put("1", row("tele", "020-8888 0001", "addr", "广州市天河区黄埔大道 300 号", "lat", "23.1300", "lon", "113.3500",
				"file_path", "/upload/busi/1a.jpg,/upload/busi/1b.jpg,/upload/busi/1c.jpg", "rows", List.of(
						promotion("冬季保养八折", "2026-12-01", "1"), promotion("免费洗车", "2026-12-10", "2"),
						promotion("新车上牌", "2026-12-20", "3"))));
		dealers.put("2", row("tele", "0755-6666 0002", "addr", "深圳市福田区深南大道 88 号", "lat", "22.5431", "lon", "114.0579",
				"file_path", "/upload/busi/2a.jpg", "rows", List.of(promotion("轮胎特价", "2026-11-11", "4"),
						promotion("空调清洗", "2026-11-20", "5"))));
		products.add(row("recommendType", "1", "productType", "1", "titleImg", "/upload/ad/1.jpg"));
		products.add(row("recommendType", "1", "productType", "3", "titleImg", "/upload/ad/2.jpg"));
		for (int type = 1; type <= 5; type++) {
			products.add(row("recommendType", "2", "productType", String.valueOf(type), "titleImg", "/upload/type/" + type + ".jpg"));
		}
		prefixes.add(row("province", "广东省", "city", "广州市", "code", "粤A", "carenginelen", "6", "carcodelen", "99"));
		prefixes.add(row("province", "广东省", "city", "深圳市", "code", "粤B", "carenginelen", "0", "carcodelen", "6"));
		prefixes.add(row("province", "北京市", "city", "北京市", "code", "京A", "carenginelen", "99", "carcodelen", "0"));
		purchase("u1", "求购 2018 款朗逸一辆", "1");
		purchase("u1", "求购 17 寸轮毂一套", "1");
		purchase("u1", "求购行车记录仪", "2");
		purchase("u2", "求购儿童安全座椅", "1");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		secure.createContext("/", this::handle);
		secure.start();
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			try {
				while (true) {
					Socket client = proxy.accept();
					daemon(() -> relay(client));
				}
			} catch (IOException closed) {
			}
		});
	}

	/** Starts a server and points the app's proxy setting (http and https) at it. */
	public static StubServer start() throws IOException {
		StubServer stub = new StubServer();
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(stub.proxy.getLocalPort()));
		}
		return stub;
	}

	public void stop() {
		server.stop(0);
		secure.stop(0);
		close(proxy);
	}

	/** The server's key and certificate for 203.0.113.10, made with the JDK's keytool once a run, which the device trusts. */
	private static synchronized SSLContext sslContext() throws IOException {
		try {
			if (keyStore == null) {
				File file = File.createTempFile("stubserver", ".p12");
				file.delete();
				file.deleteOnExit();
				Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
						"-alias", "server", "-keyalg", "RSA", "-dname", "CN=203.0.113.10", "-ext", "san=ip:203.0.113.10",
						"-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
						.inheritIO().start();
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
				keyStore = file;
				// the device trusts it from now on (before any TLS context here takes the default trust)
				System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
				System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
				System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keyStore)) {
				keys.load(in, PASSWORD.toCharArray());
			}
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(managers.getKeyManagers(), null, null);
			return context;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** One proxy connection: a CONNECT is answered and tunnelled to the TLS side, any other request goes to the plain side. */
	private void relay(Socket client) {
		try {
			InputStream in = client.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					close(client);
					return;
				}
				head.write(b);
			}
			boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
			Socket target = new Socket(InetAddress.getLoopbackAddress(), (connect ? secure : server).getAddress().getPort());
			if (connect) {
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			} else {
				target.getOutputStream().write(head.toByteArray());
			}
			daemon(() -> pipe(target, client));
			pipe(client, target);
		} catch (IOException e) {
			close(client);
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException closed) {
		} finally {
			close(from);
			close(to);
		}
	}

	private static void close(Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException ignored) {
		}
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		thread.start();
	}

	public static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	private static Map<String, Object> promotion(String title, String time, String id) {
		return row("title", title, "time", time, "file_path", "/upload/ad/p" + id + ".jpg", "content",
				"http://203.0.113.10/promotion.do?id=" + id);
	}

	private void purchase(String userId, String content, String statusId) {
		purchases.add(row("purId", "P" + (purchases.size() + 1), "userId", userId, "content", content, "statusId", statusId,
				"statusName", STATUS_NAMES.get(statusId)));
	}

	private void merchant(int kind, String name, String addr, String tele, double lat, double lon) {
		merchants.add(row("kind", String.valueOf(kind), "name", name, "addr", addr, "tele", tele, "lat", lat, "lon", lon));
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		paths.add(path);
		if (exchange instanceof HttpsExchange) {
			securePaths.add(path);
		}
		Object reply;
		synchronized (this) {
			reply = answer(path, params);
		}
		byte[] bytes = reply instanceof byte[] ? (byte[]) reply
				: reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object answer(String path, Map<String, String> p) {
		switch (path) {
		case "/loadCarCircumBusiServiceList.do":
			return row("rows", nearby(p.get("kind"), p.get("lat"), p.get("lon")));
		case "/appBusi.do":
			return p.get("busiId") == null ? null : dealers.get(p.get("busiId"));
		case "/appDIY.do":
			return row("body", row("results", products));
		case "/loadChePaiCodeList.do":
			return row("rows", prefixes);
		case "/getViolationQueryCondition.do":
			for (Map<String, Object> prefix : prefixes) {
				if (prefix.get("code").equals(p.get("carnumberprefix"))) {
					return row("body", row("result", "1", "carenginelen", prefix.get("carenginelen"), "carcodelen",
							prefix.get("carcodelen")));
				}
			}
			return row("body", row("result", "0"));
		case "/appLoadCustPurOrdersList.do":
			List<Map<String, Object>> mine = new ArrayList<>();
			for (Map<String, Object> purchase : purchases) {
				if (purchase.get("userId").equals(p.get("userId"))) {
					mine.add(purchase);
				}
			}
			int size = Integer.parseInt(p.get("rows")), from = (Integer.parseInt(p.get("page")) - 1) * size;
			return row("rows", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
		case "/appChangePruOrderStatus.do":
			for (Map<String, Object> purchase : purchases) {
				if (purchase.get("purId").equals(p.get("purId")) && STATUS_NAMES.containsKey(p.get("statusId"))) {
					purchase.put("statusId", p.get("statusId"));
					purchase.put("statusName", STATUS_NAMES.get(p.get("statusId")));
					return row("body", row("result", "1"));
				}
			}
			return row("body", row("result", "0"));
		case "/appOutInRoad.do":
			if ("in".equals(p.get("flag"))) {
				roadUsers.add(p.get("userId"));
			} else {
				roadUsers.remove(p.get("userId"));
			}
			return row("body", row("result", 1));
		case "/appGPSCarInfo.do":
			return carInfo(cars.get(p.get("deviceNo")), "1".equals(p.get("mode")));
		case "/appQDstatus.do":
			Map<String, Object> car = cars.get(p.get("deviceNo"));
			return row("body", car == null ? row() : row("dstatus", car.get("dstatus")));
		case "/appSendCommand.do":
			return List.of(row("reply", command(cars.get(p.get("deviceNo")), p.get("commandtype"), p.get("parameter"))));
		default:
			return PNG;
		}
	}

	/** The car's status; in LBS mode (cell towers) its position is known to about a kilometre. */
	private Map<String, Object> carInfo(Map<String, Object> car, boolean lbs) {
		if (car == null) {
			return null;
		}
		Map<String, Object> info = new LinkedHashMap<>(car);
		if (lbs) {
			info.put("lat", Math.round((Double) car.get("lat") * 100) / 100.0);
			info.put("lon", Math.round((Double) car.get("lon") * 100) / 100.0);
		}
		return info;
	}

	/** Carries out a command on the car and says how it went. */
	private String command(Map<String, Object> car, String type, String parameter) {
		if (car == null) {
			return "设备不存在，指令发送失败";
		}
		switch (String.valueOf(type)) {
		case "arm":
			car.put("dstatus", "1");
			return "设防成功";
		case "disarm":
			car.put("dstatus", "0");
			return "撤防成功";
		case "sm":
			if (parameter == null || !parameter.matches("\\d+")) {
				return "里程值无效";
			}
			car.put("mile", parameter);
			return "里程校正成功";
		default:
			return "不支持的指令";
		}
	}

	/** The merchants of that kind, nearest to lat/lon first (as held when no position is sent). */
	private List<Map<String, Object>> nearby(String kind, String lat, String lon) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> m : merchants) {
			if (m.get("kind").equals(kind)) {
				found.add(m);
			}
		}
		if (lat != null && lon != null) {
			double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
			found.sort(Comparator.comparingDouble(m -> distance(la, lo, (Double) m.get("lat"), (Double) m.get("lon"))));
		}
		return found;
	}

	/** Great-circle distance in km. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 12742 * Math.asin(Math.sqrt(a));
	}
}
