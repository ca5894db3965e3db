/*
 * Talks to a remote badge service over HTTP to look up and award badges. Every request goes
 * through sendRequest, which builds the GET or POST, signs an HS256 JWT naming the method, path
 * and a SHA-256 hash of the JSON body, and returns the raw response text.
 * getBadgeInstanceForPlayer lists a badge's instances and matches one by email, while
 * assignBadgeToPlayer posts a new instance. The base URL and signing secret come from system
 * properties read once when the class loads, so they must be set before it is first used.
 */
package com.zalrifen.badge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Map;

import net.minidev.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class BadgeHandler{

	/**
	 * Relative paths are appended directly, so the value needs its trailing slash, as the default
	 * has.
	 */
	public static final String BADGEAPI_URL = System.getProperty("badgeapi.url", "http://badges.example/systems/badgekit/");
	/**
	 * Has no default and must be given as a system property, since every token is signed with its
	 * bytes.
	 */
	public static final String BADGEAPI_SECRET = System.getProperty("badgeapi.secret");

	public static JsonElement getBadgeInstanceForPlayer(Badge b, String playerName){
		try{
			String jsonString = sendRequest(Verb.GET, "badges/" + b.getSlug() + "/instances");
	        
			final Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonElement jelem = gson.fromJson(jsonString, JsonElement.class);
			JsonObject jobj = jelem.getAsJsonObject();

			// Each non-null value is read as an instance object. A match is an email equal to the
			// name itself or to the name plus the players domain suffix, which is how
			// assignBadgeToPlayer builds addresses.
			for(Map.Entry<String, JsonElement> entry : jobj.entrySet()){
				if(!entry.getValue().isJsonNull()){
					String email = entry.getValue().getAsJsonObject().get("email").getAsString();
					if(email.equals(playerName) || email.equals(playerName.concat("@players.example"))){
						return entry.getValue();
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Null means no match, or that the request or parsing failed; callers cannot tell these
		// apart.
		return null;
	}

	public static boolean assignBadgeToPlayer(Badge b, String playerEmail){
		// A bare player name gets the players domain suffix; a value that already holds @ is sent
		// unchanged.
		if(!playerEmail.contains("@")){
			playerEmail = playerEmail.concat("@players.example");
		}

		JsonObject jObj = new JsonObject();
		jObj.addProperty("email", playerEmail);
		try{
			sendRequest(Verb.POST, "badges/" + b.getSlug() + "/instances", jObj);
			// True only means no exception was thrown; the response body is not checked.
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	public static String sendRequest(Verb v, String path, JsonObject data) throws Exception{
		HttpRequestBase requestBase = null;
		switch(v){
		case GET:
			requestBase = new HttpGet(BADGEAPI_URL + path);
			break;
		case POST:
			requestBase = new HttpPost(BADGEAPI_URL + path);
			((HttpPost) requestBase).setEntity(new StringEntity(data == null ? "{}" : data.toString(), ContentType.APPLICATION_JSON));
			break;
		}

		// The request is authorised by a signed JWT that carries a SHA-256 hash of the body
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		// The hash covers the same text sent as the POST body, using "{}" when data is null, so
		// GETs also sign a hash of "{}".
		md.update((data == null ? "{}" : data.toString()).getBytes());
		byte[] byteData = md.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byteData.length; i++) {
			// Adding 0x100 forces three hex digits and substring(1) drops the leading 1, giving
			// two lowercase digits per byte; for example, 0x0a becomes "10a" and then "0a".
			sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
		}

		JSONObject claimsObj = new JSONObject();
		claimsObj.put("key", "master");
		// Expiry is the current time in milliseconds plus 500.
		claimsObj.put("exp", new Date().getTime() + 500);
		claimsObj.put("method", v.name());
		// Built from a fixed prefix rather than from BADGEAPI_URL, so changing the URL's path does
		// not change the signed path.
		claimsObj.put("path", "/systems/badgekit/" + path);
		JSONObject bod = new JSONObject();
		bod.put("alg", "sha256");
		bod.put("hash", sb.toString());
		claimsObj.put("body", bod);

		JWTClaimsSet claimsSet = JWTClaimsSet.parse(claimsObj);
	

		JWSHeader header = new JWSHeader(JWSAlgorithm.HS256);
		header.setType(new JOSEObjectType("JWT"));
		SignedJWT signedJWT = new SignedJWT(header, claimsSet);
		JWSSigner signer = new MACSigner(BADGEAPI_SECRET.getBytes());
		signedJWT.sign(signer);

		// The serialized token is wrapped as token="..." in the Authorization header.
		requestBase.setHeader("Authorization", "JWT token=\"" + signedJWT.serialize() + "\"");

		// The client is closed when the block ends; the body is read fully before that and
		// returned as text whatever the status code.
		try(CloseableHttpClient httpclient = HttpClients.createDefault()){
			CloseableHttpResponse resp = httpclient.execute(requestBase);
			StringWriter writer = new StringWriter();
			IOUtils.copy(resp.getEntity().getContent(), writer);
			return writer.toString();
		}
	}

	public static String sendRequest(Verb v, String path) throws Exception{
		return sendRequest(v, path, null);
	}

	/**
	 * Manual check that fetches and parses the badge list, then awards the first-mod badge to a
	 * sample player.
	 */
	public static void main(String[] args){
		try {
			String json = sendRequest(Verb.GET, "badges");
			final Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonElement jelem = gson.fromJson(json, JsonElement.class);
			jelem.getAsJsonObject();
			assignBadgeToPlayer(Badge.RUN_YOUR_MOD, "examplePlayer");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
