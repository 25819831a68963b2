/*
 * Maps each SKU to its owned Purchase, filled by IabHelper through the package-private map;
 * getPurchase gives null for a SKU not owned.
 */
package com.hedoneapps.partyslotsfree.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
