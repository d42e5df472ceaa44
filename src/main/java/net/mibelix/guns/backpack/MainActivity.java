/*
 * Entry screen that starts the ad and push-notification SDKs and runs the ad-consent flow.
 * initSdks sets up StartApp and AdMob, OneSignal is configured next, and then a consent form is
 * built and the consent status is requested. A form is built only while the stored "pc pers"
 * preference is false, and it is loaded and shown only when the update reports a status other than
 * personalized or non-personalized for a user in the EEA or of unknown location. Closing the form
 * stores whether the user chose personalized ads, and go_next opens GalleryActivity.
 */
package net.mibelix.guns.backpack;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;

import net.mibelix.backpack.mod.R;

public class MainActivity extends AppCompatActivity {
    
    /**
     * Built by showConsentForm and loaded and shown by the listeners; stays null if the stored
     * preference was already true at each build attempt.
     */
    private ConsentForm consentForm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initSdks();
        OneSignal.startInit(MainActivity.this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        // Builds the form early without loading it; the default branch below rebuilds it before
        // loading.
        showConsentForm("https://www.google.com/about/company/user-consent-policy.html");
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Outside the EEA the status is ignored and no form is shown.
                if(consentInformation.isRequestLocationInEeaOrUnknown()) {
                    // User's consent status successfully updated.
                    switch (consentStatus) {
                        case NON_PERSONALIZED:
                        {
                            // Non-personalized consent needs no further action here.
                            break;
                        }
                        case PERSONALIZED:
                        {
                            // Personalized consent is passed on to StartApp, with the current time
                            // as the consent timestamp.
                            StartAppSDK.setUserConsent(MainActivity.this,
                                    "ACCESS_FINE_LOCATION",
                                    System.currentTimeMillis(),
                                    true);
                            break;
                        }
                        default:
                        {
                            // Any other status rebuilds and loads the form; showing happens in
                            // onConsentFormLoaded, and the return skips the log below.
                            showConsentForm("https://www.google.com/about/company/user-consent-policy.html");
                            if(consentForm != null)  consentForm.load();
                            return;
                        }
                    }
                    Log.e("Main", consentStatus.toString());
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.e("Main", errorDescription);
            }
        });
    }

    private void showConsentForm(String url) {
        if(!isPersonalized()){
            URL privacyUrl = null;
            try {
                // A malformed URL is only logged, which leaves privacyUrl null for the builder.
                privacyUrl = new URL(url);
            } catch (MalformedURLException e) {
                Log.e("Main", e.getLocalizedMessage());
            }

            consentForm = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            // Consent form loaded successfully.
                            if(consentForm != null)  consentForm.show();
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                            // Consent form error.
                            Toast.makeText(MainActivity.this, errorDescription, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onConsentFormOpened() {
                            // Consent form opened successfully.
                        }

                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Consent form closed.
                            if(consentStatus == ConsentStatus.PERSONALIZED){
                                // Any status other than PERSONALIZED, including one that comes
                                // with an ad-free preference, stores false.
                                setPersonalized(true);
                            } else {
                                setPersonalized(false);
                            }
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
        }
    }

    /**
     * Written asynchronously with apply; isPersonalized reads the same key and defaults to false
     * when it was never set.
     */
    public void setPersonalized(boolean personalized){
        PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
                .edit()
                .putBoolean("pc pers", personalized)
                .apply();
    }

    public boolean isPersonalized(){
        return PreferenceManager
                .getDefaultSharedPreferences(MainActivity.this)
                .getBoolean("pc pers", false);
    }

    public void go_next(View v) {
        startActivity(new Intent(MainActivity.this, GalleryActivity.class));
    }

    public  void initSdks() {
        StartAppSDK.init(MainActivity.this,
                getString(R.string.startapp_id), true);
        // Automatic StartApp interstitials are turned off, so StartApp ads appear only where the
        // activities call showAd.
        StartAppAd.disableAutoInterstitial();
        MobileAds.initialize(MainActivity.this, getResources()
                .getString(R.string.admob_app_id));
    }
}
