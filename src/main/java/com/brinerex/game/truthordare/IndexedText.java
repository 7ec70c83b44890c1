/*
 * Pairs a text with an index; getKey appends the index to AppUtils.KEY_PREFIX, and the
 * one-argument constructor leaves the index at 0.
 */
package com.brinerex.game.truthordare;

public class IndexedText {
	public int index;
	public String text;

	public IndexedText(int index, final String text) {
		this(text);
		this.index = index;
	}

	public IndexedText(final String text) {
		this.text = text;
	}

	public String getKey() {
		return AppUtils.KEY_PREFIX + index;
	};

	@Override
	public String toString() {
		return text;
	}
}
