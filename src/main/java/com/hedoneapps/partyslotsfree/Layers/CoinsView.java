/*
 * Builds the coin shop: a label with the stored coin balance, then a menu holding Close and one
 * item per product, each tagged with its index. A product tap turns that tag into a store SKU,
 * records it in the session manager and hands the buy to the activity. Close only detaches the
 * layer.
 */
package com.hedoneapps.partyslotsfree.Layers;

import com.hedoneapps.partyslotsfree.common.Macros;
import com.hedoneapps.partyslotsfree.common.SharedPref;
import com.jalnoLor.pharaohslotsfree.SessionManager;
import com.jalnoLor.pharaohslotsfree.VegasSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CoinsView extends CCLayer {
	/**
	 * PRODUCTS and SKUS are parallel: index i labels and buys the same item, so both arrays must
	 * keep one order and length.
	 */
	private static final String[] PRODUCTS = { "1000 Coins", "3200 Coins", "8000 Coins", "20000 Coins", "80000 Coins", "200000 Coins", "Remove Ads" };
	private static final String[] SKUS = { "coins1000", "coins3200", "coins8000", "coins20k", "coins80k", "coins200k", "removeads" };

	public CoinsView() {
		CCLabel balance = CCLabel.makeLabel("Coins: " + SharedPref.getIntValue("coins", 0), "DroidSans", 32);
		addChild(balance);
		CCMenu menu = CCMenu.menu(CCMenuItemFont.item("Close", this, "close"));
		for (int i = 0; i < PRODUCTS.length; i++) {
			CCMenuItemFont item = CCMenuItemFont.item(PRODUCTS[i], this, "buy");
			item.setTag(i);
			menu.addChild(item);
		}
		menu.setPosition(480 * Macros.SCALE_X, 300 * Macros.SCALE_Y);
		addChild(menu);
	}

	public void buy(Object sender) {
		// E.g. tapping 3200 Coins (tag 1) stores the package prefix plus coins3200, which the
		// posted Runnable reads back when it runs.
		SessionManager.setSKUToBePurchased("com.jalnolor.pharaohslotsfree." + SKUS[((CCNode) sender).getTag()]);
		VegasSlotsActivity activity = MainMenuLayer.activity();
		// menu callbacks run on the engine's thread: buy on the main one
		activity.handlerIAP.post(new Runnable() {
			public void run() {
				activity.actuallyBuyProduct(SessionManager.getSKUToBePurchased());
			}
		});
	}

	public void close(Object sender) {
		removeFromParentAndCleanup(true);
	}
}
