/*
 * Application subclass that, when the app process starts, activates Yandex AppMetrica with the API
 * key from string resources and turns on automatic activity tracking.
 */
package net.mibelix.guns.backpack;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import net.mibelix.backpack.mod.R;

public class AppMetrica extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(
                getResources().getString(R.string.app_metrica));

        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
