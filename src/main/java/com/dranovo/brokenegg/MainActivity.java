/*
 * A one-screen tapping game. Each tap on the main button counts a counter down from one million
 * and shows the number until it reaches zero, then cycles through ten chick pictures. A second
 * handler steps the screen background through four colours, and a third opens a Play Store page.
 * onCreate loads a bottom banner and a full-screen interstitial; the interstitial is shown at
 * fixed points in the counting and colour cycles and is reloaded after each close. The counter is
 * written to private shared preferences in onPause, then read back and redrawn in onResume, so
 * progress survives leaving the app.
 */
package com.dranovo.brokenegg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    Uri address; //адрес для перехода на сайт
    Intent action;
    /**
     * Shown value. It starts at 1000000 on a first run and is replaced in onResume by any saved
     * value; once it reaches zero it stays between 0 and -9.
     */
    private int i = 1000000; //счетчик для кнопки
    /**
     * Taps since the last red background. Between calls it is 0 to 3, so every fourth tap lands in
     * the red branch.
     */
    private int k = 0; //счетчик для цвета фона
    private InterstitialAd mInterstitialAd; //показ баннера
    private SharedPreferences mSettings; //для сохранения значения счетчика
    /**
     * The file name and key are shared by onPause, which writes the counter, and onResume, which
     * reads it back.
     */
    public static final String APP_PREFERENCES = "mysettings"; //для сохранения значения счетчика
    public static final String APP_PREFERENCES_COUNTER = "counter"; //для сохранения значения счетчика
    private TextView mTextView; //для вывода на экран значения счетчика
    private RelativeLayout mRelativeLayout; //для экранного фона

    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked before super.onCreate, so turning the device does not rebuild the
        // activity.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//запрет поворота экрана
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this); //межстраничный баннер
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); //межстраничный баннер
        // The first interstitial is requested here; until it finishes loading, isLoaded is false
        // and the show points below only log.
        mInterstitialAd.loadAd(new AdRequest.Builder().build()); //межстраничный баннер

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);//для сохранения данных

        mTextView = findViewById(R.id.textView); //id текста для вывода на экран

        //для рекламного баннера внизу экрана
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mRelativeLayout = findViewById(R.id.relative); //id для смены фона

        button = findViewById(R.id.imageView); //id кнопки

        // After each close the same InterstitialAd requests a new ad, so a later show point can
        // find one loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //загружаем новый баннер
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void onClickColor(View view) { //метод для изменения фона приложения
        // Pre-increment: taps 1 to 3 give yellow, green and blue; the fourth tap sees k == 4, sets
        // red, resets k to 0 and tries the interstitial.
        if (++k == 1) {
            mRelativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow));
        } else if (k == 2) {
            mRelativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
        } else if (k == 3) {
            mRelativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            mRelativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            k = 0;

            //открываем баннер
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        }
    }

    /**
     * View.setBackground, used on the button, exists from API 16, which is why the annotation is
     * needed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) { //метод для вывода информации в TextView

        // i counts down from 1000000 and is shown as a number while positive. From 0 to -9 each
        // tap shows the next chick frame. After -9 the next tap lands on 0 again and the ten
        // frames repeat; i stays -9 meanwhile, so a saved -9 restores chick9.
        i = (i == -9) ? 0 : i - 1; //уменьшаем каждый вызов переменной i на 1

        //делаем показ каждые 9006 cчетов
        if (i % 9006 == 0) {
            // From 1000000 the first multiple of 9006 is 999666 (9006 × 111), reached on the 334th
            // tap, and later ones follow every 9006 taps. i == 0 also matches, so an ad is tried
            // on each return to the first chick frame. Java's % keeps the sign, so -9 % 9006 is -9
            // and the other chick frames never match here.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }

        // The ten frames share one text and differ only in drawable; onResume repeats this ladder
        // to redraw a restored value.
        if (i == 0) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick0));
        } else if (i == -1) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick1));
        } else if (i == -2) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick2));
        } else if (i == -3) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick3));
        } else if (i == -4) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick4));
        } else if (i == -5) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick5));
        } else if (i == -6) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick6));
        } else if (i == -7) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick7));
        } else if (i == -8) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick8));
        } else if (i == -9) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick9));

            //открываем баннер
            if (mInterstitialAd.isLoaded()) {
                // Together with the modulo check above, this means that in the chick loop an ad is
                // tried at 0 and again at -9.
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {
            // Any value outside 0 to -9, normally a positive count, is shown as plain digits.
            mTextView.setText(String.valueOf(i));
        }
    }

    public void onClickGame(View view) { //метод для перехода на сайт с другими играми
        // ACTION_VIEW with this store URI hands the page to whichever installed app handles it,
        // such as the store app or a browser.
        address = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
        action = new Intent(Intent.ACTION_VIEW, address);
        startActivity(action);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onResume() {
        super.onResume();
        //восстанавливаем сохранённое значение i
        if (mSettings.contains(APP_PREFERENCES_COUNTER)) {
            // The 0 default is not reached, since contains was checked first; with no saved key, i
            // keeps its field value of 1000000.
            i = mSettings.getInt(APP_PREFERENCES_COUNTER, 0);
            mTextView.setText(String.valueOf(i));
        }

        // This runs even without a saved value, so the first launch shows 1000000 as text and a
        // restored frame value gets its picture back.
        if (i == 0) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick0));
        } else if (i == -1) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick1));
        } else if (i == -2) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick2));
        } else if (i == -3) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick3));
        } else if (i == -4) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick4));
        } else if (i == -5) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick5));
        } else if (i == -6) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick6));
        } else if (i == -7) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick7));
        } else if (i == -8) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick8));
        } else if (i == -9) {
            mTextView.setText("Your mood...");
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.chick9));
        } else {
            mTextView.setText(String.valueOf(i));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //запоминаем значение i при выходе из приложения
        SharedPreferences.Editor editor = mSettings.edit();
        // onPause runs each time the activity leaves the foreground, so the latest count is
        // stored; apply queues the write without blocking this callback.
        editor.putInt(APP_PREFERENCES_COUNTER, i); //сохраняем значение переменной i
        editor.apply();
    }
}
