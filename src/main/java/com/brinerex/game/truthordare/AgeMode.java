package com.brinerex.game.truthordare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed set of game modes; each carries the drawable used for its button.
 */
public class AgeMode extends KeyedItem {
	public static final AgeMode KIDS_MODE = new AgeMode("KIDS", "KIDS", "Kids", true, R.drawable.childmodebtnef);
	public static final AgeMode TEEN_MODE = new AgeMode("TEEN", "TEEN", "Teen", true, R.drawable.teenmodebtnef);
	public static final AgeMode ADULT_MODE = new AgeMode("ADULT", "ADULT", "Adult", true, R.drawable.adultmodebtnef);

	private static final AgeMode[] ALL_MODES = { KIDS_MODE, TEEN_MODE, ADULT_MODE };

	public static AgeMode fromKey(String key) {
		// Returns null when no mode has the key; keys are compared with equals, so case matters.
		return KeyedItem.findByKey(AgeMode.values(), key);
	}

	public static AgeMode[] values() {
		return ALL_MODES;
	}

	/**
	 * @return the modes that are always shown or enabled through their preference key
	 */
	public static List<AgeMode> visibleModes(Context context) {
		List<AgeMode> modes = new ArrayList<AgeMode>();
		for (AgeMode mode : AgeMode.values()) {
			// All three modes are built with alwaysShown true, so each is listed whatever its
			// preference holds.
			if (mode.alwaysShown || PrefUtils.getBoolean(context, mode.prefKey())) {
				modes.add(mode);
			}
		}
		return modes;
	}
	
	private String prefKey() {
		// For example, TEEN_MODE reads the key "KEY_SHOW_TEEN".
		return "KEY_SHOW_" + getKey();
	}

	private boolean alwaysShown = true;

	public int iconRes;

	//Modes that are not always shown are only listed when their "KEY_SHOW_" preference is set
	private AgeMode(final String name, final String key, final String label, boolean alwaysShown, int iconRes) {
		super(name, key, label);

		this.alwaysShown = alwaysShown;
		this.iconRes = iconRes;
	}
}
