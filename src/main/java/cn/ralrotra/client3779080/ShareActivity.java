package cn.ralrotra.client3779080;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Offers a page's title and link to the apps that share text, then closes. */
public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("Title");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + getIntent().getStringExtra("Url"));
        startActivity(Intent.createChooser(send, title));
        finish();
    }
}
