// Part of the stand-in for the app's server (see StandInServer): the in-memory store of what the app sends.
// Users and their password hashes, login codes and tokens, cars, favourites, uploaded files, and one
// collection per other kind of record (subscriptions, clues, wanted-car requests, evaluations, staff,
// contracts ...), each keyed by id in the order it was created.
package com.hx.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class Store {

	static class Upload {
		final String type;
		final byte[] data;

		Upload(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	/** users by mobile (the app's account is its phone number) */
	final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	/** mobile of a user by its login name (accounts registered with a name and password) */
	final Map<String, String> loginNames = new HashMap<String, String>();
	/** issued login token by mobile */
	final Map<String, String> tokens = new HashMap<String, String>();
	/** last login code sent to a phone */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** cars by id */
	final Map<String, JsonObject> cars = new LinkedHashMap<String, JsonObject>();
	/** favourite car ids by mobile, in the order they were added */
	final Map<String, LinkedHashSet<String>> favorites = new HashMap<String, LinkedHashSet<String>>();
	/** favourite dealers' user ids (收藏商家, 关注) by mobile, in the order they were added */
	final Map<String, LinkedHashSet<String>> favoriteDealers = new HashMap<String, LinkedHashSet<String>>();
	/** uploaded files by their path on this server */
	final Map<String, Upload> uploads = new HashMap<String, Upload>();
	/** every other kind of record: collection name -> id -> record */
	final Map<String, Map<String, JsonObject>> collections = new HashMap<String, Map<String, JsonObject>>();
	/** the data the server is configured with, by kind (TradeEndpoints seeds banks, inspection places, articles ...) */
	final Map<String, List<JsonObject>> configured = new HashMap<String, List<JsonObject>>();

	private long nextId = 1000;

	synchronized String newId() {
		return String.valueOf(++nextId);
	}

	Map<String, JsonObject> collection(String name) {
		Map<String, JsonObject> c = collections.get(name);
		if (c == null) {
			c = new LinkedHashMap<String, JsonObject>();
			collections.put(name, c);
		}
		return c;
	}

	LinkedHashSet<String> favoritesOf(String mobile) {
		LinkedHashSet<String> f = favorites.get(mobile);
		if (f == null) {
			f = new LinkedHashSet<String>();
			favorites.put(mobile, f);
		}
		return f;
	}

	LinkedHashSet<String> favoriteDealersOf(String mobile) {
		LinkedHashSet<String> f = favoriteDealers.get(mobile);
		if (f == null) {
			f = new LinkedHashSet<String>();
			favoriteDealers.put(mobile, f);
		}
		return f;
	}
}
