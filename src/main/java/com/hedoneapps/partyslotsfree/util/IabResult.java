/*
 * Pairs a billing response code with a message; success means exactly the OK code, so every store
 * error and every negative helper code counts as failure.
 */
package com.hedoneapps.partyslotsfree.util;

import static com.android.vending.billing.IInAppBillingService.BILLING_RESPONSE_RESULT_OK;

public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
