// Stand-in for the Facebook Audience Network SDK (not available here): plain placeholder behaviour.
package com.facebook.ads;

/**
 * What loadAd needs: here only the listener. One type for every ad kind; L is the listener type
 * that kind takes. Made with ad.buildLoadAdConfig().withAdListener(l).build().
 */
public final class LoadAdConfig<L> {
    final L listener;

    private LoadAdConfig(L listener) {
        this.listener = listener;
    }

    public static final class Builder<L> {
        private L listener;

        Builder() {
        }

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
