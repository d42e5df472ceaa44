/*
 * Rating screen where the user picks stars once, and a rating of 4 or more opens the app's store
 * listing through a market: link. A button opens the system downloads view, a banner ad is loaded,
 * and a "rate" analytics event is logged when the screen is created.
 */
package net.mibelix.guns.backpack;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.mibelix.backpack.mod.R;

public class RatingActivity extends AppCompatActivity implements RatingBar.OnRatingBarChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        RatingBar ratingBar = findViewById(R.id.rating);
        ratingBar.setOnRatingBarChangeListener(this);

        Button downloadsButton = findViewById(R.id.button4);
        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
            }
        });

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("rate", bundle);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float stars, boolean fromUser) {
        Log.i("[RATING]",stars + "");
        // Stars are truncated, so 3.5 becomes 3 and does not open the store.
        int rating = (int) stars;
        if(rating >= 4){
            String url = "market://details?id=" + getPackageName();
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(url));
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Log.e("[RATING]", e.toString());
            }
        }
        // Makes the bar read-only after the first change, so the rating cannot be altered again.
        ratingBar.setIsIndicator(true);
    }
}
