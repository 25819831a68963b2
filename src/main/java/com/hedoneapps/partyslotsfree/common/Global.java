/*
 * Process-wide flags for bought coin packs, all false until code sets them.
 */
package com.hedoneapps.partyslotsfree.common;

public class Global {
	public static boolean isPurchasedCOIN_1000, isPurchasedCOIN_3200, isPurchasedCOIN_8000, isPurchasedCOIN_20000, isPurchasedCOIN_80000, isPurchasedCOIN_200000;
}
