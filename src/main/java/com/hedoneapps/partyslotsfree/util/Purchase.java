/*
 * Parses one purchase JSON and keeps the text for toString: productId gives the SKU and
 * purchaseToken the consume token, and a missing key throws JSONException, which IabHelper turns
 * into BAD_RESPONSE.
 */
package com.hedoneapps.partyslotsfree.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	String mSku, mToken, mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
