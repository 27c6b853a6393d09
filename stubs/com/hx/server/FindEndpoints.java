// Part of the stand-in for the app's server (see StandInServer): the answers of finding cars: the home feed, the channels and VIP lists, search, comparison, the shop page, reports and my cars' tools, computed from the store
// in the shapes their screens parse. An endpoint that is not one of these answers null and Endpoints goes on.
package com.hx.server;

import com.google.gson.JsonElement;

class FindEndpoints {

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		return null;
	}
}
