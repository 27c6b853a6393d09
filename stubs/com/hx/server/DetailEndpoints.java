// Part of the stand-in for the app's server (see StandInServer): the answers of the car detail: its dealer, offers and ratings, computed from the store
// in the shapes their screens parse. An endpoint that is not one of these answers null and Endpoints goes on.
package com.hx.server;

import com.google.gson.JsonElement;

class DetailEndpoints {

	static JsonElement answer(Store s, String base, StandInServer.Request r, String me) {
		return null;
	}
}
