/*
 * Builds the main menu with Buy Coins and More Games. Buy Coins opens a new coins layer as a child
 * of this one and stores it on the activity; More Games defers to the activity.
 */
package com.hedoneapps.partyslotsfree.Layers;

import com.hedoneapps.partyslotsfree.common.Macros;
import com.jalnoLor.pharaohslotsfree.VegasSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;

public class MainMenuLayer extends CCLayer {
	public MainMenuLayer() {
		CCMenu menu = CCMenu.menu(CCMenuItemFont.item("Buy Coins", this, "buyCoins"),
				CCMenuItemFont.item("More Games", this, "moreGames"));
		menu.setPosition(480 * Macros.SCALE_X, 320 * Macros.SCALE_Y);
		addChild(menu);
	}

	/**
	 * Works only once the director's view belongs to the game's activity, since the cast relies on
	 * it.
	 */
	static VegasSlotsActivity activity() {
		return (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
	}

	public void buyCoins(Object sender) {
		activity().buyCoinLayer = new CoinsView();
		addChild(activity().buyCoinLayer);
	}

	public void moreGames(Object sender) {
		activity().moreGames();
	}
}
