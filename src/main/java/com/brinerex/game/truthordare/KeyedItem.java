package com.brinerex.game.truthordare;

import java.io.Serializable;

public class KeyedItem implements Serializable {

	/**
	 * Returns the item whose getKey() matches the given key
	 * 
	 * @param <T>
	 * @param items
	 *            items to match against
	 * @param key
	 *            key of the item to find
	 * @return the item that matches the key or null if not found
	 */
	public static final <T extends KeyedItem> T findByKey(final T[] items, final String key) {
		// Returns the first match; a null key matches nothing, but an item with a null key throws.
		for (final T i : items) {
			if (i.getKey().equals(key)) {
				return i;
			}
		}
		return null;
	}

	private String key;
	private String label;

	/**
	 * name is not stored. Subclasses pass (name, key, label), which gives the right key only
	 * because they pass equal name and key strings.
	 */
	public KeyedItem(final String key, final String name, final String label) {
		this.key = key;
		this.label = label;
	}

	/**
	 * @return the key identifying this item
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the readable name of this item
	 */
	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		// Lists show the label, for example "Truth" rather than "TRUTH".
		return getLabel();
	}
}
