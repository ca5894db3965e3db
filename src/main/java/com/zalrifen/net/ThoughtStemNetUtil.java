/*
 * Talks to the HTTP server named by the base_url config value. sendGet and sendPost open a new
 * client per call, send server_secret in a token Authorization header, and return the body as a
 * string, or null when there is no body or anything throws. The helpers build endpoint URLs from
 * base_url and a player or schematic name. The JSON getters parse that string with json-simple and
 * also return null on failure. loadConfig must run first so that the secret is set.
 */
package com.zalrifen.net;

import com.zalrifen.ThoughtStem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ThoughtStemNetUtil {
	public static String url;

	public static String server_id;
	public static String server_secret;

	// Makes a get request and returns the response as a string
	public static String sendGet(String url) {

		// try-with-resources closes the client, and its connections with it, after each request.
		try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
			HttpGet httpget = new HttpGet(url);

			// Before loadConfig runs, this sends the literal text Token token=null.
			httpget.setHeader("Authorization", "Token token=" + server_secret);
			httpget.setHeader("Content-Type", "application/json");

			HttpResponse response = httpclient.execute(httpget);

			HttpEntity entity = response.getEntity();
			// Status codes are not checked, so the body of an error response is returned like any
			// other.
			if (entity == null) {
				return null;
			}

			InputStream instream = entity.getContent();
			try {

				StringWriter writer = new StringWriter();
				// This IOUtils.copy overload decodes with the platform default charset.
				IOUtils.copy(instream, writer);
				String theString = writer.toString();

				System.out.println("GET request returned: " + theString);

				return theString;
			} finally {
				instream.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// Makes a post request and returns the response as a string
	public static String sendPost(String url, String data, boolean use_json_content_type) {
		System.out.println("Logging " + data);

		try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
			HttpPost httppost = new HttpPost(url);

			httppost.setHeader("Authorization", "Token token=" + server_secret);

			// createSchematic passes false, so its body is sent without this header.
			if (use_json_content_type) {
				httppost.setHeader("Content-Type", "application/json");
			}

			// StringEntity(String) encodes the body as ISO-8859-1 text.
			StringEntity json = new StringEntity(data);

			System.out.println("POST request returned: " + json.getContent());

			httppost.setEntity(json);

			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return null;
			}

			StringWriter writer = new StringWriter();

			InputStream instream = entity.getContent();
			IOUtils.copy(instream, writer);
			String theString = writer.toString();
			instream.close();

			return theString;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Writes the response only if it parses as a JSON array; a null or unparsable response throws
	 * first, so no file is created. The schems directory must already exist.
	 */
	public static void fetchSchematic(String schematicName) {
		String response = ThoughtStemNetUtil
				.sendGet(ThoughtStem.PLUGIN.getConfig().getString("base_url") + "/schematics/" + schematicName + ".json");

		try {
			JSONParser p = new JSONParser();
			JSONArray json = (JSONArray) p.parse(response);

			File schemDir = new File("schems");
			File schemFile = new File(schemDir, schematicName + ".ltmschem");
			// Rejects names that resolve outside schems: for example, ../config throws and nothing
			// is written.
			if (!schemFile.getCanonicalFile().toPath().startsWith(schemDir.getCanonicalFile().toPath())) {
				throw new IOException("Schematic path is outside the schems directory: " + schematicName);
			}

			PrintWriter out = new PrintWriter(schemFile);

			out.print(response);

			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The response is discarded; only an exception during the request leaves a trace, as a printed
	 * stack trace.
	 */
	public static void deleteModsFor(String player_name) {
		sendPost(
				ThoughtStem.PLUGIN.getConfig().getString("base_url") + "/api/programs/delete_all_for?mc_name="
						+ player_name,
				"{}", true);
	}

	public static void deletePacksFor(String player_name) {
		sendPost(
				ThoughtStem.PLUGIN.getConfig().getString("base_url") + "/api/packs/delete_all_for?mc_name="
						+ player_name,
				"{}", true);
	}

	/**
	 * A response that is a JSON array fails the cast, which is caught and yields null.
	 */
	public static JSONObject getScriptJSONFor(String player_name) {
		String response = ThoughtStemNetUtil.sendGet(ThoughtStem.PLUGIN.getConfig().getString("base_url")
				+ "/api/programs/deployed_for?mc_name=" + player_name);

		try {
			JSONParser p = new JSONParser();
			return (JSONObject) p.parse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static JSONObject getPackJSONFor(String player_name) {
		String response = ThoughtStemNetUtil.sendGet(ThoughtStem.PLUGIN.getConfig().getString("base_url")
				+ "/api/packs/deployed_for?mc_name=" + player_name);

		try {
			JSONParser p = new JSONParser();
			return (JSONObject) p.parse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static JSONObject getAccountInfoFor(String player_name) {
		String response = ThoughtStemNetUtil
				.sendGet(ThoughtStem.PLUGIN.getConfig().getString("base_url") + "/api/users/" + player_name);

		try {
			JSONParser p = new JSONParser();
			return (JSONObject) p.parse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the server's raw response body, or null on failure.
	 */
	public static String createSchematic(String name, String json) {
		return ThoughtStemNetUtil.sendPost(
				ThoughtStem.PLUGIN.getConfig().getString("base_url") + "/api/schematics/?name=" + name, json, false);
	}

	/**
	 * Every helper rereads base_url, while url is fixed from the values present at load time.
	 */
	public static void loadConfig() {
		server_id = ThoughtStem.PLUGIN.getConfig().getString("server_id");
		server_secret = ThoughtStem.PLUGIN.getConfig().getString("server_secret");
		url = ThoughtStem.PLUGIN.getConfig().getString("base_url") + "/api_keys/" + server_id + "/api_key_logs";
	}
}
