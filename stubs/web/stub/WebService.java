package stub;

import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.ReadOnlyJWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

/**
 * Stand-in for the plug-in's web service and for the badge API, which can't be had here: one HTTP server on
 * 127.0.0.1 that answers from state read from a seed file (stubs/web/seed.json) and kept in memory.
 * Start: java -cp ... stub.WebService PORT SEED_FILE
 */
@SuppressWarnings("unchecked")
public class WebService implements HttpHandler {
	private static final String BADGE_API = "/systems/badgekit/";
	/** users, programs, packs, schematics, badges and instances by name; server_secret and badge_secret */
	public final JSONObject state;

	private WebService(JSONObject state) { this.state = state; }

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static WebService start(int port, String seedFile) throws Exception {
		WebService service = new WebService((JSONObject) new JSONParser().parse(new FileReader(seedFile)));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", service);
		server.start();
		System.out.println("[web] serving http://127.0.0.1:" + port + " from " + seedFile);
		return service;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String body = IOUtils.toString(exchange.getRequestBody(), "UTF-8");
		System.out.println("[web] " + method + " " + exchange.getRequestURI());
		int status = 200;
		Object answer;
		try {
			synchronized (state) {
				String authorization = exchange.getRequestHeaders().getFirst("Authorization");
				answer = path.startsWith(BADGE_API) ? badgeApi(authorization, method, path, body)
						: pluginApi(authorization, method, path, query == null ? "" : query.substring(query.indexOf('=') + 1), body);
			}
			if (answer == null) {
				status = 404;
				answer = Collections.singletonMap("error", "not found");
			}
		} catch (SecurityException e) {
			status = 401;
			answer = Collections.singletonMap("error", e.getMessage());
		} catch (Exception e) {
			status = 400;
			answer = Collections.singletonMap("error", e.toString());
		}
		byte[] out = JSONValue.toJSONString(answer).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private JSONObject map(String name) { return (JSONObject) state.get(name); }

	private static void changed(String what) { System.out.println("[web] changed: " + what); }

	/** The plug-in's API: each request carries the server secret; arg is the one query parameter's value. */
	private Object pluginApi(String authorization, String method, String path, String arg, String body) throws Exception {
		if (!("Token token=" + state.get("server_secret")).equals(authorization)) {
			throw new SecurityException("wrong server token");
		}
		String[] parts = path.split("/");
		if (path.startsWith("/api/users/")) {
			Object nickname = map("users").get(parts[3]);
			JSONObject user = new JSONObject();
			user.put("success", nickname != null);
			if (nickname != null) {
				user.put("nickname", nickname);
			}
			return user;
		}
		if (method.equals("GET") && path.matches("/api/(programs|packs)/deployed_for")) {
			Object deployed = map(parts[2]).get(arg);
			return deployed == null ? new JSONObject() : deployed;
		}
		if (method.equals("POST") && path.matches("/api/(programs|packs)/delete_all_for")) {
			changed(parts[2] + " of " + arg + " deleted: " + map(parts[2]).remove(arg));
			return Collections.singletonMap("success", true);
		}
		if (method.equals("POST") && path.equals("/api/schematics/")) {
			map("schematics").put(arg, new JSONParser().parse(body));
			changed("schematic " + arg + " stored");
			return Collections.singletonMap("success", true);
		}
		if (method.equals("GET") && path.matches("/schematics/[^/]+\\.json")) {
			return map("schematics").get(parts[2].substring(0, parts[2].length() - 5));
		}
		return null;
	}

	/** The badge API: GET badges, GET and POST badges/SLUG/instances, each with a JWT that signs the request. */
	private Object badgeApi(String authorization, String method, String path, String body) throws Exception {
		verify(authorization, method, path, body);
		String[] parts = path.substring(BADGE_API.length()).split("/");
		if (method.equals("GET") && parts.length == 1 && parts[0].equals("badges")) {
			return map("badges");
		}
		if (parts.length != 3 || !parts[0].equals("badges") || !parts[2].equals("instances")
				|| !map("badges").containsKey(parts[1])) {
			return null;
		}
		if (!map("instances").containsKey(parts[1])) {
			map("instances").put(parts[1], new JSONObject());
		}
		JSONObject instances = (JSONObject) map("instances").get(parts[1]);
		if (method.equals("GET")) {
			return instances;
		}
		JSONObject instance = (JSONObject) new JSONParser().parse(body);
		instances.put(String.valueOf(instances.size() + 1), instance);
		changed("badge " + parts[1] + " assigned to " + instance.get("email"));
		return instance;
	}

	/** The JWT must verify with the badge secret (HS256), and its method, path and body hash must match the request. */
	private void verify(String authorization, String method, String path, String body) throws Exception {
		if (authorization == null || !authorization.matches("JWT token=\".+\"")) {
			throw new SecurityException("no JWT");
		}
		SignedJWT jwt = SignedJWT.parse(authorization.substring(11, authorization.length() - 1));
		if (!jwt.verify(new MACVerifier(((String) state.get("badge_secret")).getBytes("UTF-8")))) {
			throw new SecurityException("bad JWT signature");
		}
		ReadOnlyJWTClaimsSet claims = jwt.getJWTClaimsSet();
		String hash = String.format("%064x", new BigInteger(1,
				MessageDigest.getInstance("SHA-256").digest((body.isEmpty() ? "{}" : body).getBytes("UTF-8"))));
		if (!method.equals(claims.getCustomClaim("method")) || !path.equals(claims.getCustomClaim("path"))
				|| !(claims.getCustomClaim("body") instanceof Map) || !hash.equals(((Map<?, ?>) claims.getCustomClaim("body")).get("hash"))) {
			throw new SecurityException("JWT claims do not match the request");
		}
	}
}
