package com.brinerex.game.truthordare;

/**
 * Fake R file for custom attributes.
 */

@SuppressWarnings("unused")
public final class Attrs {
  /**
   * Index 0 holds buttonColor, so styled-attribute lookups read it at index 0.
   */
  public static final int[] ATTRS = new int[] { R.attr.buttonColor };
}
