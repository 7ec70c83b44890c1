// Stand-in for an interstitial mediation SDK, kept under its obfuscated names (not available here): plain placeholder behaviour.
package d.c.d.t1;

import d.c.d.q1.c_2;

/** Hears what happens to the mediation interstitial (set with g0.f). */
public interface l {
    /** Loaded: ready to show. */
    void k();

    /** Load failed. */
    void a(c_2 error);

    /** Opened. */
    void i();

    /** Shown. */
    void h();

    /** Closed; the ad must be loaded again before the next show. */
    void g();

    /** Show failed. */
    void f(c_2 error);

    /** Clicked. */
    void c();
}
