// Stand-in for the consent SDK's form listener.
package com.google.ads.consent;

public interface ConsentFormListener {

    /** The form loaded. */
    void a();

    /** The form failed. */
    void a(String errorDescription);

    /** The form opened. */
    void b();

    /** The form closed with a choice. */
    void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
