/*
 * Full-screen activity that shows one web page chosen by the string passed in the launching Intent
 * under the name "key". onCreate first checks for an active network; with none it only shows a
 * toast and leaves the WebView unloaded. Otherwise it shows a progress dialog, URL-decodes the
 * key, appends it to the site root and loads it with JavaScript enabled. The inner WebViewClient
 * keeps later link clicks inside the same WebView and closes the dialog when a page finishes.
 * Back-key presses go to XZBManager while its inspect() returns true.
 */
package com.example.jjy.guess;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.xzbdf.xz.XZBManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * Created only on the network path in onCreate and cancelled in onPageFinished, so it stays
     * null when there is no network and no page loads.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 定义全屏参数

        String key = getIntent().getStringExtra("key");

        //先判断网络状况
        if(!isnetwork())
            Toast.makeText(WebActivity.this,"没网还想玩我？(╯‵□′)╯︵┻━┻ ",Toast.LENGTH_SHORT).show();
        else{
            //加个齿轮来等待加载
            pd = new ProgressDialog(WebActivity.this);
            pd.setMessage("正在加载╮(￣▽￣)╭");
            pd.show();

            //载入网页(萌娘百科移动版)
            webView = (WebView) findViewById(R.id.webView);
            //启用Javascript
            webView.getSettings().setJavaScriptEnabled(true);
            try {
                // Decoding turns percent escapes and '+' back into characters, e.g. "Fate%2FZero"
                // becomes "Fate/Zero", which is then appended after the site root.
                String urlparam = URLDecoder.decode(key, "utf-8");
                String url = "http://m.moegirl.org/" + urlparam;
                System.out.println(url);
                webView.loadUrl(url);
            } catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
            //避免从webview跳转到其他浏览器
            webView.setWebViewClient(new MyWebViewClient());
        }
    }

    //判断有无网络
    private Boolean isnetwork(){
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isAvailable.
        return networkInfo != null && networkInfo.isAvailable();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true marks the request as handled,
            // so links open inside the WebView instead of an outside browser app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including later link navigations, so the first load
            // closes the dialog and later calls find it already dismissed.
            pd.cancel();
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event){
        // Consuming the back key-down while inspect() is true stops the default back handling from
        // starting, so the matching key-up below can pass the press to XZBManager.
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp ( int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect()) {
            // The result of onBackPress decides whether the key-up counts as handled; in the else
            // branch the activity's normal back behaviour runs.
            return XZBManager.onBackPress();
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
