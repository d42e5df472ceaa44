// Stand-in for the consent SDK's status update listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The status was updated. */
    void a(ConsentStatus consentStatus);

    /** The update failed. */
    void a(String errorDescription);
}
