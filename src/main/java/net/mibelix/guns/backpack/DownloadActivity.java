/*
 * Screen that copies the "download" asset tree to external storage and then lets the user move on.
 * Its single button first starts the copy; once AssetCopyTask reports success through the
 * TasksListener callbacks, the button is retagged NEXT and opens RatingActivity instead. Each
 * click requests storage permission if it is missing and proceeds only once write permission is
 * granted. An interstitial is preloaded in onCreate and shown after a successful copy, with a
 * StartApp ad as fallback when it has not loaded.
 */
package net.mibelix.guns.backpack;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.mibelix.backpack.mod.R;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener, TasksListener {

    private ProgressBar progressBar;
    private  TextView progressText;
    private Button nextButton;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Both storage permissions are requested together under request code 1, but only the write
     * permission is checked afterwards.
     */
    private static String[] permissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources()
         	    .getString(R.string.format_inter));
        AdRequest adRequestInter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInter);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        initViews();
    }

    private void initViews() {
        progressBar = findViewById(R.id.progressDownload);
        progressText = findViewById(R.id.progressText);
        nextButton = findViewById(R.id.button5);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
            // The request is asynchronous, so the check below runs before the user answers, and a
            // click that raises the dialog does nothing further.
            requestStoragePermission();

            int stored = checkWritePermission();

            if (stored == PackageManager.PERMISSION_GRANTED) {
                // Compared by reference; this matches because onFinish sets the same string
                // literal, which Java interns.
                if (v.getTag() == "NEXT"){
                    startActivity(new Intent(DownloadActivity.this, RatingActivity.class));
                }
                else if (v.getId() == R.id.button5) {
                    // The tag check must come first because the button keeps this id after
                    // success; without it, a later click would start another copy.
                    new AssetCopyTask(DownloadActivity.this).execute("download");
                }
            }
        }

    private void requestStoragePermission() {
        int stored = checkWritePermission();
        if (stored != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onTaskStart() {
        progressText.setText("0%");
        progressText.setVisibility(View.VISIBLE);
        // Disabled during the copy so a second task cannot be started.
        nextButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    @Override
    public void onFinish(boolean copied) {
        progressBar.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        // On failure the button stays a copy trigger, so the user can retry.
        if (!copied) {
            nextButton.setEnabled(true);
            Toast.makeText(DownloadActivity.this,
                    getResources().getString(R.string.install_failed),
                    Toast.LENGTH_LONG).show();
            return;
        }
        nextButton.setText(R.string.next);
        nextButton.setTag("NEXT");
        nextButton.setEnabled(true);
        Toast.makeText(DownloadActivity.this,
                getResources().getString(R.string.install_success),
                Toast.LENGTH_LONG).show();
        if(interstitialAd.isLoaded())
            interstitialAd.show();
        else StartAppAd.showAd(DownloadActivity.this);
    }

    private int checkWritePermission() {
        return ActivityCompat.checkSelfPermission(DownloadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
