// Stand-in for the consent SDK's form: a plain dialog with the options that the builder offered.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form: there is nothing to fetch, so it has loaded at once. */
    public void load() {
        Log.i("ConsentForm", "load");
        builder.listener.onConsentFormLoaded();
    }

    /** Shows the form; the choice goes to the listener and to ConsentInformation. */
    public void show() {
        Log.i("ConsentForm", "show");
        final List<ConsentStatus> statuses = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        if (builder.personalized) {
            statuses.add(ConsentStatus.PERSONALIZED);
            labels.add("Personalized ads");
        }
        if (builder.nonPersonalized) {
            statuses.add(ConsentStatus.NON_PERSONALIZED);
            labels.add("Non-personalized ads");
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads consent")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    ConsentInformation.getInstance(builder.context).setConsentStatus(statuses.get(which));
                    builder.listener.onConsentFormClosed(statuses.get(which), false);
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {

        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        /**
         * The privacy URL is ignored here, while the real builder uses it as the privacy-policy
         * link inside the form.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
