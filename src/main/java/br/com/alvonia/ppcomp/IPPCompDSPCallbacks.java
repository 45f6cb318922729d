package br.com.alvonia.ppcomp;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Display callbacks of the pinpad: texts (with the flags saying what they mean), clearing the
 * screen, and menus.
 */
public interface IPPCompDSPCallbacks {

	void Text(long flags, String text1, String text2);

	void Clear();

	/**
	 * A menu with this title starts; flags go in and out through the AtomicLong.
	 */
	int MenuStart(String title, AtomicLong flags);

	/**
	 * Shows the items and returns the one chosen.
	 */
	int MenuShow(long flags, List<String> items, int timeout);
}
