/*
 * Shows a web page in a WebView, using the "url" and "title" extras of the launching intent, with
 * JavaScript and built-in zoom turned on and ArticleWebViewClient handling page loads. Back steps
 * through the page history before closing the screen, and the up arrow goes to the parent. Pause
 * and resume are reported to the MobclickAgent analytics library.
 */
package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends ActionBarActivity {

    private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// The starting intent must carry extras, because getExtras is dereferenced directly.
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		setTitle(bundle.getString("title"));
		this.webView = (WebView)findViewById(R.id.webView);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.loadUrl(url);  

		this.webView.setWebViewClient(new ArticleWebViewClient(this));  
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_web_view, menu);
		return true;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps one page back while history allows it and otherwise finishes the screen;
        // returning true in both cases stops the default back handling from also running.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;
		// The settings item is consumed without doing anything.
		case R.id.action_settings:
			break;	
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
